package unnamed;

/** A menu entry that opens the scenario page of a mode (mdl, identity, upload). */
public class ModeSource implements MenuSource {
    public final String mode;

    public ModeSource(String mode) {
        this.mode = mode;
    }
}
