package unnamed;

public class ProtoList {
}
