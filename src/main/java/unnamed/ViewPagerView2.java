package unnamed;

/**
 * Marks the sections of a background operation for tracing.
 */
public final class ViewPagerView2 {
}
