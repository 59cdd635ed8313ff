package unnamed;

/** A continuation that the waker resumes. */
public interface Resumable extends Continuation {
}
