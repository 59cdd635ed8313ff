package unnamed;

/** A rule identified by its id. */
public abstract class RuleBase {
    public final int id;

    public RuleBase(int id) {
        this.id = id;
    }
}
