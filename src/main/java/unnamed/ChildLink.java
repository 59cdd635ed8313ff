package unnamed;

/** The parent's side of a link to a child job. */
public interface ChildLink extends CompletionHandle {
    boolean childCancelled(Throwable cause);
}
