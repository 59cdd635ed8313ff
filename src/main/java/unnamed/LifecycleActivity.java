package unnamed;

/** An activity whose lifecycle registry others read. */
public abstract class LifecycleActivity extends BaseActivity3 {
}
