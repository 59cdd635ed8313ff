package unnamed;

import android.os.Process;

/** A worker thread of a named factory: daemon when the factory says so, at background priority. */
public final class FactoryThread extends Thread {
    public final NamedThreadFactory factory;

    public FactoryThread(NamedThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        this.factory = factory;
        setDaemon(factory.daemon);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
