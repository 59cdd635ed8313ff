package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The backend settings of a session; the same object also links the backend settings' tabs to
 * their pages, and stops the session's work when capture stops.
 */
public class BackendConfig extends BackendParams {
    public ViewPagerSync tabs;
    public boolean stopped;

    public BackendConfig(String url) {
        super(url);
    }

    public BackendConfig(TabLayout tabLayout, ViewPager2 pager, TabConfigurationCallback callback) {
        this.tabs = new ViewPagerSync(tabLayout, pager, callback);
    }

    public void attach() {
        tabs.attach();
    }

    public void stop() {
        stopped = true;
    }
}
