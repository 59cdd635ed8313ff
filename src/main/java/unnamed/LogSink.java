package unnamed;

/** A logger that takes one line at a time. */
public interface LogSink {
    void log(String message);
}
