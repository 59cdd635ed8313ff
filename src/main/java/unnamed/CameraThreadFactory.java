package unnamed;

import java.util.concurrent.ThreadFactory;

/** Names the camera's worker threads; priority is the thread priority offset below normal. */
public class CameraThreadFactory implements ThreadFactory {
    public final int priority;

    public CameraThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "CameraThread");
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Thread.NORM_PRIORITY - priority));
        return thread;
    }
}
