/*
 * Shows the RFID settings screen as a tab row over a ViewPager2 and saves two reader settings when
 * paused. onCreate returns early when the reader facade's D() check is false. Otherwise it
 * inflates the layout, checks each required view, sets the content, gives the pager an adapter
 * built from the fragment registry and lifecycle tracker, and links the tabs to the pager. onPause
 * stores the reader's process parameters and RFID scenario as strings in the "preferences" shared
 * preferences.
 */
package com.ralnevio.documentreader.demo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.WeakHashMap;

import unnamed.BackendConfig;
import unnamed.BaseActivity;
import unnamed.BottomSheetPagerAdapter;
import unnamed.DelegatingCallback;
import unnamed.ConstraintUtils;
import unnamed.FragmentRegistry;
import unnamed.LayoutBinding;
import unnamed.LifecycleTracker;
import unnamed.ViewCompatHelper;
import unnamed.ViewSupport;
import unnamed.WindowInsetsHelper;

public final class SettingsRFIDActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public LayoutBinding binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check is false, nothing is inflated or set as content, and binding stays null.
        if (!ReaderFacade.instance().D()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.activity_rfid_settings, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int id = R.id.rfid_layout;
        if ((ConstraintLayout) ConstraintUtils.findChildViewById(view, R.id.rfid_layout) != null) {
            id = R.id.separator;
            View separator = ConstraintUtils.findChildViewById(view, R.id.separator);
            if (separator != null) {
                id = R.id.tabs;
                TabLayout tabs = (TabLayout) ConstraintUtils.findChildViewById(view, R.id.tabs);
                if (tabs != null) {
                    id = R.id.toolbar;
                    if ((MaterialToolbar) ConstraintUtils.findChildViewById(view, R.id.toolbar) != null) {
                        id = R.id.viewPager;
                        ViewPager2 pager = (ViewPager2) ConstraintUtils.findChildViewById(view, R.id.viewPager);
                        if (pager != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            // rfid_layout and toolbar are only checked for presence. The binding
                            // keeps the root, separator, tabs and pager.
                            binding = new LayoutBinding(root, separator, tabs, pager);
                            setContentView(root);
                            setTitle(R.string.strRFID);

                            ViewPager2 viewPager = (ViewPager2) binding.extra;
                            FragmentRegistry fragments = getFragmentRegistry();
                            LifecycleTracker lifecycle = this.lifecycleTracker;
                            viewPager.setAdapter(new BottomSheetPagerAdapter(fragments, lifecycle));
                            TabLayout tabLayout = (TabLayout) binding.bottom;
                            ViewPager2 viewPager2 = (ViewPager2) binding.extra;
                            // The pager is given its adapter before the tabs are attached to it;
                            // attach() is the final setup step.
                            new BackendConfig(tabLayout, viewPager2, new DelegatingCallback(25, this)).attach();
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any of the five checked views is missing; id names the first one not found.
        ViewSupport.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        // Every menu item, whatever its ID, is handled as a back press.
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void applyWindowInsets() {
        ConstraintLayout view = (ConstraintLayout) binding.root;
        ViewSupport listener = new ViewSupport(4);
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        WindowInsetsHelper.setInsetsListener(view, listener);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Mode 0 opens the private "preferences" file, the same file for every call.
        SharedPreferences sharedPreferences = getSharedPreferences("preferences", 0);
        sharedPreferences.getClass();
        String str = ReaderFacade.instance().processParams.i();
        String str2 = ReaderFacade.instance().rfidScenario.d();
        str2.getClass();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Both values are written in one editor under the keys "processParams" and "rfidScenario";
        // apply() commits them asynchronously.
        edit.putString("processParams", str).putString("rfidScenario", str2);
        edit.apply();
    }
}
