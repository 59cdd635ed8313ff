package unnamed;

public class ProtoWrapper {
}
