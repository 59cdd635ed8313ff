package unnamed;

/** The reader's processing params as recognition requests carry them; {@link ReaderConfig2} holds them all. */
public abstract class ProcessParams {
}
