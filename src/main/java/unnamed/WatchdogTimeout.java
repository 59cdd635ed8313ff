package unnamed;

/**
 * A timeout that acts on the stream it guards when it runs out: timedOut says what happens. The
 * guarded sink and source keep their own calls.
 */
public abstract class WatchdogTimeout extends IoTimeout {
    public abstract void timedOut();

    public final DataSink sink(DataSink sink) {
        return sink;
    }

    public final DataSource source(DataSource source) {
        return source;
    }
}
