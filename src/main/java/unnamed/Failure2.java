package unnamed;

/** A failed value: it holds the exception. */
public final class Failure2 {
    public final Throwable exception;

    public Failure2(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final String toString() {
        return "Failed(" + exception + ")";
    }
}
