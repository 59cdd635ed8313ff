package unnamed;

/** The id of a work spec and its generation. */
public final class GenerationalWorkId extends WorkGenerationalId {
    public GenerationalWorkId(String workSpecId, int generation) {
        super(workSpecId, generation);
    }
}
