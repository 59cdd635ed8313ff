package unnamed;

public class ProtoArrayList {
}
