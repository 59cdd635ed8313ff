package unnamed;

/** A settings activity that can send the user to the app's system settings. */
public abstract class FragmentNavigator2 extends FragmentNavigator {
}
