package unnamed;

/**
 * Names a run of background work: its work spec id and generation.
 */
public final class d92 {
    public final String workSpecId;
    public final int generation;

    public d92(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof d92 && ((d92) other).workSpecId.equals(workSpecId) && ((d92) other).generation == generation;
    }

    @Override
    public final int hashCode() {
        return workSpecId.hashCode() * 31 + generation;
    }

    @Override
    public final String toString() {
        return "WorkGenerationalId(workSpecId=" + workSpecId + ", generation=" + generation + ")";
    }
}
