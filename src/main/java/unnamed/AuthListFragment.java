/*
 * Fragment that shows one page of scan results in a list. onCreateView inflates the layout, checks
 * its required children and stores the root, progress view and list in binding, which
 * onDestroyView clears. onResume reads the page index from the arguments, takes that page from the
 * shared ScanStateHelper.pageList, and attaches a ResultsAdapter whose metadata display follows a
 * flag read from SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.documentreader.demo.compatx.RegRecyclerView;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

public final class AuthListFragment extends BaseFragment {
    /**
     * The preferences are created on the first getValue and reused afterwards; the lazy uses
     * synchronized mode.
     */
    public final LazyValue preferencesLazy = DialogFactory.lazy(LazyMode.SYNCHRONIZED, new ActivityWrapper(this, 1));
    public RecyclerViewLayoutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.auth_list_view_fragment, viewGroup, false);
        // i tracks the id being checked, so the exception below names the first required child
        // that was not found.
        int i = R.id.noDataTV;
        if (((TextView) ConstraintUtils.findChildViewById(inflate, R.id.noDataTV)) != null) {
            i = R.id.progressBar;
            ConstraintLayout constraintLayout = (ConstraintLayout) ConstraintUtils.findChildViewById(inflate, R.id.progressBar);
            if (constraintLayout != null) {
                i = R.id.resultsListView;
                RegRecyclerView regRecyclerView = (RegRecyclerView) ConstraintUtils.findChildViewById(inflate, R.id.resultsListView);
                if (regRecyclerView != null) {
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                    this.binding = new RecyclerViewLayoutBinding(constraintLayout2, constraintLayout, regRecyclerView);
                    constraintLayout2.getClass();
                    return constraintLayout2;
                }
            }
        }
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Sets the base class's called flag and drops binding, which stays null until the next
        // onCreateView.
        called = true;
        this.binding = null;
    }

    @Override
    public final void onResume() {
        // Needs onCreateView to have run: getClass on a null binding throws a NullPointerException
        // here.
        RecyclerViewLayoutBinding recyclerViewLayoutBinding = binding;
        recyclerViewLayoutBinding.getClass();
        recyclerViewLayoutBinding.rootView.setVisibility(View.VISIBLE);
        if (this.arguments != null) {
            // page_index must be a valid index into pageList; for example, index 2 needs at least
            // three pages, or get throws IndexOutOfBoundsException.
            int i = this.arguments.getInt("page_index");
            ArrayList alignMessage = ScanStateHelper.pageList;
            if (alignMessage != null) {
                // An empty list returns here, leaving rootView visible and no layout manager set;
                // a null list skips the adapter but still reaches the layout setup below.
                if (alignMessage.isEmpty()) {
                    return;
                }
                ResultPage resultPage = (ResultPage) alignMessage.get(i);
                ArrayList arrayList = resultPage.results;
                Context context = getHostContext();
                boolean showMetadata = DocReaderUtils.shouldShowMetadata((SharedPreferences) preferencesLazy.getValue());
                ResultsAdapter alignMessage2 = new ResultsAdapter(context, arrayList, showMetadata);
                RecyclerViewLayoutBinding recyclerViewLayoutBinding2 = this.binding;
                recyclerViewLayoutBinding2.getClass();
                recyclerViewLayoutBinding2.recyclerView.setAdapter(alignMessage2);
            }
            RecyclerViewLayoutBinding recyclerViewLayoutBinding2 = this.binding;
            recyclerViewLayoutBinding2.getClass();
            Context context2 = getHostContext();
            recyclerViewLayoutBinding2.recyclerView.setLayoutManager(new LinearLayoutManager(context2));
            recyclerViewLayoutBinding2 = this.binding;
            recyclerViewLayoutBinding2.getClass();
            recyclerViewLayoutBinding2.rootView.setVisibility(View.GONE);
        }
    }
}
