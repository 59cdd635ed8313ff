package unnamed;

/** Builds a {@link ProtoMessage2} from its default instance. */
public final class ProtoMessage2Builder extends ViewModelWrapper {
    public ProtoMessage2Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
