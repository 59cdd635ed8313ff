package unnamed;

/** The continuation of a caller suspended until a lifecycle is destroyed. */
public interface ResumableContinuation extends Resumable {
}
