package unnamed;

/** An entry of a recognition request message. */
public final class RecognitionItem {
}
