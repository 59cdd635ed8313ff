package unnamed;

/** Completes a waiting result once; later calls are ignored. */
public class Completer {
    public Object value;
    public boolean completed;

    public synchronized boolean complete(Object value) {
        if (completed) return false;
        this.value = value;
        completed = true;
        notifyAll();
        return true;
    }
}
