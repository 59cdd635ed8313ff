package unnamed;

/** A scenario menu item's action that opens a reading mode ("mdl", "identity", "upload"). */
public class ModeAction {
    public final String mode;

    public ModeAction(String mode) {
        this.mode = mode;
    }
}
