package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.DelegatingCallback;
import unnamed.ResultsPagerAdapter;
import unnamed.ViewPagerSync;

/**
 * The results screen's tabs as its setupTabs links them to its pager (the screen itself opens only behind the
 * reader's initialisation, so the test builds the same parts on it).
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsTabsTest {
    @Test
    public void tabsFollowThePagerAndThePagerTheTabs() {
        ResultsActivityTabbed activity = Robolectric.buildActivity(ResultsActivityTabbed.class).create().get();
        ResultsPagerAdapter adapter = new ResultsPagerAdapter(activity, false);
        adapter.addTab(10, "Overall");
        adapter.addTab(60, "Checks");
        TabLayout tabs = new TabLayout(activity);
        ViewPager2 pager = new ViewPager2(activity);
        ViewPagerSync sync = new ViewPagerSync(tabs, pager, new DelegatingCallback(20, adapter));
        try {
            sync.attach();
            fail("attached before the pager has an adapter");
        } catch (IllegalStateException expected) {
        }
        pager.setAdapter(adapter);
        sync.attach();

        assertEquals(2, tabs.getTabCount());
        assertEquals("Overall", tabs.getTabAt(0).getText().toString());
        assertEquals("Checks", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        tabs.selectTab(tabs.getTabAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        try {
            sync.attach();
            fail("attached twice");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("already"));
        }
    }
}
