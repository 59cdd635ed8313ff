package unnamed;

/** An entry that opens another scenario page (mdl, identity, upload). */
public final class ScenarioRef extends ModeSource implements ScenarioItem {
    public ScenarioRef(String mode) {
        super(mode);
    }
}
