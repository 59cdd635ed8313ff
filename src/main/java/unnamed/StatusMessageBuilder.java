package unnamed;

/** Builds a {@link StatusMessage} from its default instance. */
public class StatusMessageBuilder {
    public final StatusMessage instance;

    public StatusMessageBuilder(StatusMessage instance) {
        this.instance = instance;
    }
}
