package unnamed;

/**
 * Sets up the tab that ViewPagerSync made for a page: its title or custom view.
 */
public interface TabConfigurationCallback {
    void configureTab(TabHandle tab, int position);
}
