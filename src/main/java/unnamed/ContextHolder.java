package unnamed;

/** Something that runs in a coroutine context. */
public interface ContextHolder {
    ParentContext getSource();
}
