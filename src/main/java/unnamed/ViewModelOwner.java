package unnamed;

/** An owner of view models whose saved state handles are kept for it. */
public interface ViewModelOwner extends StateOwner {
}
