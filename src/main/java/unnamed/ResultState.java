package unnamed;

/** A scan's state as its screen shows it; finished tells whether the scan has ended. */
public abstract class ResultState {
    public final boolean finished;

    public ResultState(boolean finished) {
        this.finished = finished;
    }
}
