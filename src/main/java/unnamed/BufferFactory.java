/*
 * Builds CoreInfo objects that each get a new SynchronizedPool of the requested size plus the one
 * Defaults instance that every call shares.
 */
package unnamed;

public abstract class BufferFactory {

    public static final Defaults bufferPool = new Defaults(24);
    
    public static CoreInfo create(int maxPool, ValueSupplier creator) {
        SynchronizedPool poolInstance = new SynchronizedPool(maxPool);
        return new CoreInfo(poolInstance, creator, bufferPool, 18);
    }
}
