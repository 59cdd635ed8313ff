package unnamed;

/** An owner that keeps a saved state registry. */
public interface SavedStateOwner extends Lifecycle {
}
