package unnamed;

/** Builds a {@link RecognitionRequest} from its default instance. */
public final class RecognitionRequestBuilder extends OptionControllerBase {
    public RecognitionRequestBuilder(OptionsBase defaultInstance) {
        super(defaultInstance);
    }
}
