/*
 * Abstract Job type that holds one static BarcodeSection shared by every subclass, built with 10.
 */
package unnamed;

public abstract class PoolHolder implements Job {
    public static final BarcodeSection pool = new BarcodeSection(10);
}
