package unnamed;

/** A registration that can be removed. */
public interface Disposable {
    void dispose();
}
