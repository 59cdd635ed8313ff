package unnamed;

/** Builds a {@link ScanResultProto} from its default instance. */
public final class ScanResultBuilder extends ViewModelWrapper {
    public ScanResultBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
