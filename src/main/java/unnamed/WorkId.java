package unnamed;

/** The id of a work spec and its generation. */
public final class WorkId extends WorkGenerationalId {
    public WorkId(String workSpecId, int generation) {
        super(workSpecId, generation);
    }
}
