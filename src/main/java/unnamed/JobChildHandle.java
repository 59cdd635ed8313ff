package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Holds a job's registration on its parent; handles reads and sets it. */
public abstract class JobChildHandle {
    public static final AtomicReferenceFieldUpdater<JobChildHandle, Object> handles =
            AtomicReferenceFieldUpdater.newUpdater(JobChildHandle.class, Object.class, "parentHandle");

    public volatile Object parentHandle;
}
