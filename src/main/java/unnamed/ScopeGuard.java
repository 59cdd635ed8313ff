package unnamed;

/** Held while a runnable runs; release frees it. */
public interface ScopeGuard {
    void release();
}
