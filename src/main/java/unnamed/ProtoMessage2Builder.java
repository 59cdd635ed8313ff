package unnamed;

public class ProtoMessage2Builder {
}
