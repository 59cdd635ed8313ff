/*
 * Holds one ObjectPool, built with 24 when the holder is created.
 */
package unnamed;

public final class PoolHolder2 {

    public final ObjectPool pool = new ObjectPool(24);
}
