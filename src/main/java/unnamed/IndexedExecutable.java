/*
 * When executed, reports the scan target to the owning connection's core at position index + 1
 * with the flag false, and returns null.
 */
package unnamed;

public final class IndexedExecutable implements Task
{
    public final BleConnection owner;

    public final ScanTarget target;

    public final int index;

    public
    IndexedExecutable(BleConnection owner, ScanTarget target, int index)
    {
        this.owner = owner;
        this.target = target;
        this.index = index;
    }


    @Override
    public
    Object
    execute()
    {
        CoreInfo coreInfo = ((CoreInfo)owner.core);
        coreInfo.deliverResult(target, this.index + 1, false);
        return null;
    }
}
