/*
 * Holds a WorkGenerationalId, rejecting null through getClass() at construction.
 */
package unnamed;

public final class SourceHolder
{
    public final WorkGenerationalId id;

    public SourceHolder(WorkGenerationalId id)
    {
        id.getClass();
        this.id = id;
    }
}
