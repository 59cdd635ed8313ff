package unnamed;

public class ProtoListBase {
}
