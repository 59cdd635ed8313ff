package unnamed;

/** Told when a pager's page scrolls, settles or is selected; each method does nothing unless overridden. */
public abstract class PageChangeCallback {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
