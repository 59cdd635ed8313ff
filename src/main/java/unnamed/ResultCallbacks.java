package unnamed;

/** Completes a future from outside: with a value, or with the failure (onError and onFailure are the same). */
public class ResultCallbacks {
    public ListenableFuture future;
    public Object result;
    public Throwable failure;
    public boolean done;

    public synchronized boolean onSuccess(Object value) {
        if (done) return false;
        done = true;
        result = value;
        notifyAll();
        return true;
    }

    public synchronized boolean onFailure(Throwable t) {
        if (done) return false;
        done = true;
        failure = t;
        notifyAll();
        return true;
    }

    public boolean onError(Throwable t) {
        return onFailure(t);
    }
}
