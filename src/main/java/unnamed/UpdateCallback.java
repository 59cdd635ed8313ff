package unnamed;

/** Told of the app update's install state; the update requester holds it. */
public interface UpdateCallback {
}
