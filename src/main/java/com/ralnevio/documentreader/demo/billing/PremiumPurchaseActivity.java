/*
 * Shows the premium purchase screen with a teaser carousel and dot tabs. onCreate finishes the
 * activity when it is being restored, but still goes on to build the screen. It inflates the
 * layout, checks ten required views in order, keeps six of them including the root in a binding,
 * hides the action bar, wires two button clicks, and sets up the teaser pager with its dots. The
 * teaser adapter's auto scroll starts in onResume, and its posted callback is removed in onPause,
 * so scrolling runs only while the screen is resumed.
 */
package com.ralnevio.documentreader.demo.billing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralnevio.documentreader.demo.views.LockableNestedScrollView;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ClickHandler;
import unnamed.ConstraintUtils;
import unnamed.ActionBarCompat;
import unnamed.LayoutBinding;
import unnamed.PurchaseListener;
import unnamed.TeaserPagerAdapter;
import unnamed.ViewSupport;

public final class PremiumPurchaseActivity extends RegPaidFeaturesActivity {
    public static final int DEFAULT_TAB = 0;
    public LayoutBinding binding;


    /**
     * Built once per activity and handed to the click handler set on the binding's top button.
     */
    public final PurchaseListener purchaseListener = new PurchaseListener(4, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only marks the activity to close. The rest of onCreate still runs, so the
        // layout is built even in this case.
        if (savedInstanceState != null) {
            finish();
        }
        View rootView = getLayoutInflater().inflate(R.layout.activity_premium_purchase, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int id = R.id.buttonsLayout;
        if ((ConstraintLayout) ConstraintUtils.findChildViewById(rootView, R.id.buttonsLayout) != null) {
            id = R.id.closeButton;
            ImageButton closeButton = (ImageButton) ConstraintUtils.findChildViewById(rootView, R.id.closeButton);
            if (closeButton != null) {
                id = R.id.restoreBtn;
                AppCompatButton restoreBtn = (AppCompatButton) ConstraintUtils.findChildViewById(rootView, R.id.restoreBtn);
                if (restoreBtn != null) {
                    id = R.id.scrollView;
                    LockableNestedScrollView scrollView = (LockableNestedScrollView) ConstraintUtils
                            .findChildViewById(rootView, R.id.scrollView);
                    if (scrollView != null) {
                        id = R.id.subscribeBtn;
                        if ((AppCompatButton) ConstraintUtils.findChildViewById(rootView, R.id.subscribeBtn) != null) {
                            id = R.id.tabs;
                            if ((TabLayout) ConstraintUtils.findChildViewById(rootView, R.id.tabs) != null) {
                                id = R.id.teaserTabDots;
                                TabLayout teaserTabDots = (TabLayout) ConstraintUtils.findChildViewById(rootView,
                                        R.id.teaserTabDots);
                                if (teaserTabDots != null) {
                                    id = R.id.teaserViewPager;
                                    ViewPager teaserViewPager = (ViewPager) ConstraintUtils.findChildViewById(rootView,
                                            R.id.teaserViewPager);
                                    if (teaserViewPager != null) {
                                        id = R.id.topPart;
                                        if ((ConstraintLayout) ConstraintUtils.findChildViewById(rootView, R.id.topPart) != null) {
                                            id = R.id.viewPager;
                                            if ((ViewPager) ConstraintUtils.findChildViewById(rootView, R.id.viewPager) != null) {
                                                ConstraintLayout layout = (ConstraintLayout) rootView;
                                                // Six of the ten checked views are kept;
                                                // buttonsLayout, subscribeBtn, tabs, topPart and
                                                // viewPager are only checked for presence.
                                                binding = new LayoutBinding(layout, closeButton, restoreBtn, scrollView,
                                                        teaserTabDots, teaserViewPager);
                                                setContentView(layout);
                                                ActionBarCompat actionBar = getCompatActionBar();
                                                actionBar.getClass();
                                                actionBar.hide();
                                                LayoutBinding view = binding;
                                                ((ImageButton) view.root).setOnClickListener(new ClickHandler(10, this));

                                                view = binding;
                                                ((ImageButton) view.root).bringToFront();

                                                view = binding;
                                                ((AppCompatButton) view.top).setOnClickListener(new ClickHandler(11, purchaseListener));

                                                // The teaser adapter starts with an empty page list,
                                                // and the pager is passed to the adapter as well.
                                                ArrayList pages = new ArrayList<>();

                                                view = binding;
                                                ViewPager pager = (ViewPager) view.extra;
                                                pager.setAdapter(new TeaserPagerAdapter(pages, pager));

                                                view = binding;
                                                ((ViewPager) view.extra).setCurrentItem(1);

                                                view = binding;
                                                TeaserPagerAdapter teaserAdapter = (TeaserPagerAdapter) ((ViewPager) view.extra).getAdapter();

                                                view = binding;
                                                ((TabLayout) view.bottom).setupWithViewPager(teaserAdapter.pager);
                                                ArrayList<View> tabs = ((TabLayout) view.bottom).getTouchables();
                                                tabs.getClass();
                                                Iterator<View> iterator = tabs.iterator();
                                                while (iterator.hasNext()) {
                                                    View tab = iterator.next();
                                                    // Every touchable tab is disabled, so the dots only
                                                    // show position and cannot be tapped to switch
                                                    // pages.
                                                    tab.setEnabled(false);
                                                }
                                                // When looping, the first tab and the tab at
                                                // items.size() + 1 are hidden. For example, with 3
                                                // items the children at index 0 and index 4 are
                                                // hidden, leaving the three dots between them.
                                                if (teaserAdapter.looping) {
                                                    // The tab layout's first child is cast to the
                                                    // LinearLayout that holds the individual tab views.
                                                    View linearLayout = ((TabLayout) view.bottom).getChildAt(0);
                                                    linearLayout.getClass();
                                                    View view2 = ((LinearLayout) linearLayout).getChildAt(0);
                                                    view2.setVisibility(View.GONE);
                                                    view2 = ((LinearLayout) linearLayout).getChildAt(teaserAdapter.items.size() + 1);
                                                    view2.setVisibility(View.GONE);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the ten checked views is missing; id names the first one not found.
        ViewSupport.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The null check covers a pager that has no adapter set.
        TeaserPagerAdapter adapter = (TeaserPagerAdapter) ((ViewPager) binding.extra).getAdapter();
        if (adapter != null) {
            adapter.startAutoScroll();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        TeaserPagerAdapter teaserPagerAdapter = (TeaserPagerAdapter) ((ViewPager) binding.extra).getAdapter();
        if (teaserPagerAdapter != null) {
            // Removes the pending auto-scroll callback from the adapter's handler. Scrolling then
            // stops until onResume starts it again.
            teaserPagerAdapter.handler.removeCallbacks(teaserPagerAdapter.autoScroller);
        }
    }
}
