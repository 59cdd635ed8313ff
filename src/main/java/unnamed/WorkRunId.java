/*
 * Identifies a run by work spec id and generation, comparing both in equals and hashCode so it can
 * serve as a map key.
 */
package unnamed;

/**
 * Names a run of background work: its work spec id and generation.
 */
public final class WorkRunId {
    public final String workSpecId;
    public final int generation;

    public WorkRunId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof WorkRunId && ((WorkRunId) other).workSpecId.equals(workSpecId) && ((WorkRunId) other).generation == generation;
    }

    @Override
    public final int hashCode() {
        // For an id hash h and generation 2 this gives h*31+2, so the same id with different
        // generations hashes apart.
        return workSpecId.hashCode() * 31 + generation;
    }

    @Override
    public final String toString() {
        // Prints the name WorkGenerationalId, not this class's name.
        return "WorkGenerationalId(workSpecId=" + workSpecId + ", generation=" + generation + ")";
    }
}
