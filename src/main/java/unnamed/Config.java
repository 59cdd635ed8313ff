package unnamed;

import java.util.concurrent.Executor;

/** A task's result, as the Tasks helpers and the await code read it. {@link UpdateInfoTask} is the implementation. */
public abstract class Config {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();

    public abstract void addListener(ExecutorTaskListener listener);

    public Config addOnSuccessListener(Executor executor, SuccessListener listener) {
        addListener(new ExecutorTaskListener(executor, listener));
        return this;
    }

    public Config addOnFailureListener(Executor executor, FailureListener listener) {
        addListener(new ExecutorTaskListener(executor, listener));
        return this;
    }

    public Config addOnCanceledListener(Executor executor, CancelListener listener) {
        addListener(new ExecutorTaskListener(executor, listener));
        return this;
    }
}
