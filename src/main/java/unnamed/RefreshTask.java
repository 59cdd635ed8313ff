package unnamed;

/** Work posted to run later on the main thread. */
public interface RefreshTask {
    void execute();
}
