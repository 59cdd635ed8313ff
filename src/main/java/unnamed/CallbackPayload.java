package unnamed;

/** What a remote call hands back to its callback. */
public class CallbackPayload {
}
