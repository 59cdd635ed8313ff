package unnamed;

/**
 * RunnableTask2 under the name the verification statuses demo's sizing (DispatchRunnable) posts: kind 10 shows the
 * demo's icon and content once its list has its height.
 */
public class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        new RunnableTask2(kind, target).run();
    }
}
