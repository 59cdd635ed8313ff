package unnamed;

/** A flash in progress and the listener told when it stops. */
public class FlashController {
    public final BleCallback listener;

    public FlashController(BleCallback listener) {
        this.listener = listener;
    }
}
