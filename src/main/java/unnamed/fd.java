package unnamed;

/** A fragment transaction under the short names the face capture screen calls: l replaces, g commits. */
public final class fd extends FragmentTransaction {
    public fd(FragmentManager manager) {
        super(manager);
    }

    public fd l(int containerId, ScanFragmentBase fragment, String tag) {
        replace(containerId, fragment, tag);
        return this;
    }

    public int g(boolean allowStateLoss, boolean now) {
        return commit(allowStateLoss, now);
    }
}
