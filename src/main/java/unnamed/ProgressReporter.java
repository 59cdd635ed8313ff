package unnamed;

/** Shown the progress of a running operation. */
public interface ProgressReporter {
    void updateProgress(int progress);
}
