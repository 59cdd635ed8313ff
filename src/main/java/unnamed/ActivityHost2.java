package unnamed;

/** The activity that hosts a UI fragment. */
public abstract class ActivityHost2 extends OwnerActivity {
}
