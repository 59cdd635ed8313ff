package unnamed;

public class ProtoOps {
}
