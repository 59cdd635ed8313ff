package unnamed;

/** The process params as a type: {@link ReaderConfig2} is the one kind. */
public abstract class ProcessParams {
}
