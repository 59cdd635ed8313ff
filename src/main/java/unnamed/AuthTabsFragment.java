/*
 * Builds its layout in code, a tab strip above a pager. onViewCreated groups the current
 * document's authenticity check groups by page, publishes that list to ScanStateHelper.pageList
 * and gives the pager one AuthListFragment per page. BackendConfig then links the tabs to the
 * pager through a DelegatingCallback. onDestroyView drops the view references.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * The security checks of the results, one tab per document page: each page lists its
 * authenticity checks (AuthListFragment with its page_index), each tab shows "Page N".
 */
public class AuthTabsFragment extends BaseFragment {
    public TabLayout tabs;
    public ViewPager2 pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabs = new TabLayout(inflater.getContext());
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pager = new ViewPager2(inflater.getContext());
        // A height of 0 with weight 1 makes the pager fill all the space left below the tabs.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return root;
    }

    @Override
    public void onViewCreated(View view) {
        // The pages' lists read their groups from pageList: the current document's check groups by page index.
        final ArrayList pages = new ArrayList();
        DocumentResult document = ScanStateHelper.getCurrentDocument();
        if (document != null && document.authenticity != null) {
            for (Object group : document.authenticity.groups) {
                // A negative pageIndex is counted as page 0. The list is padded with empty
                // ResultPage entries up to the needed index, so a single group on page 2 gives
                // three pages, the first two empty.
                int page = Math.max(((ElementGroup) group).pageIndex, 0);
                while (pages.size() <= page) {
                    pages.add(new ResultPage());
                }
                ((ResultPage) pages.get(page)).results.add(group);
            }
        }
        // Set before the adapter is attached, so the list is in place when the pager creates its
        // pages.
        ScanStateHelper.pageList = pages;
        pager.setAdapter(new PageFragmentAdapter(getChildManager(), getLifecycle()) {
            @Override
            public int getCount() {
                // The count is the number of pages found; it is zero when there is no current
                // document or it has no authenticity, which leaves the pager and the tabs empty.
                return pages != null ? pages.size() : 0;
            }

            @Override
            public ScanFragmentBase createFragment(int position) {
                AuthListFragment page = new AuthListFragment();
                Bundle args = new Bundle();
                // The position is the page's index in the pages list built above.
                args.putInt("page_index", position);
                page.setArguments(args);
                return page;
            }
        });
        new BackendConfig(tabs, pager, new DelegatingCallback(22, this)).attach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the references so the destroyed views are not held while the fragment instance
        // lives on.
        tabs = null;
        pager = null;
    }
}
