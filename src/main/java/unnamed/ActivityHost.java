package unnamed;

/** A settings activity that hosts fragments. */
public abstract class ActivityHost extends FragmentNavigator {
}
