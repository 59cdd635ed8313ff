package unnamed;

/** What a remote service hands back when a call finished; the callback passes it on as its result. */
public class CallbackPayload {
}
