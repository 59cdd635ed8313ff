package unnamed;

/** Told when the reader core has initialized (an {@link InitCompletion}). */
public interface InitReceiver extends InitCompletion {
}
