/*
 * Shows a vertical list of items: onCreateView inflates the layout binding, wraps the subclass's
 * buildItems result in an ItemListAdapter and attaches it with a LinearLayoutManager, then
 * onViewCreated applies optional arguments to the list's top padding and bottom-inset handling.
 * Every view access goes through getBinding, so those steps depend on onCreateView having run
 * first.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.documentreader.demo.compatx.RegRecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class BaseListFragment extends BaseFragment {
    public RecyclerViewLayoutBinding binding;
    public int scrollOffset;
    public boolean isPaddingApplied;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Dereferencing the inflater makes a null argument fail here with a NullPointerException
        // before anything is built.
        layoutInflater.getClass();
        this.binding = RecyclerViewLayoutBinding.inflate(layoutInflater, null);
        ItemListAdapter listAdapter = new ItemListAdapter(buildItems());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(listAdapter);
        return getBinding().rootView;
    }

    @Override
    public final void onViewCreated(View view) {
        view.getClass();
        Bundle bundle = this.arguments;
        if (bundle != null) {
            // Only the top padding is replaced; for example topPadding 48 sets top to 48 and keeps
            // left, right and bottom as they were.
            if (bundle.containsKey("topPadding")) {
                int i = bundle.getInt("topPadding", 0);
                RegRecyclerView regRecyclerView = getBinding().recyclerView;
                regRecyclerView.setPadding(regRecyclerView.getPaddingLeft(), i, regRecyclerView.getPaddingRight(), regRecyclerView.getPaddingBottom());
            }
            // What matters is whether the key is present: an absent key leaves the insets listener
            // untouched, while false actively removes it.
            if (bundle.containsKey("applyBottomInsets")) {
                setBottomInsetsEnabled(bundle.getBoolean("applyBottomInsets"));
            }
        }
    }

    public final RecyclerViewLayoutBinding getBinding() {
        RecyclerViewLayoutBinding recyclerViewLayoutBinding = this.binding;
        if (recyclerViewLayoutBinding != null) {
            return recyclerViewLayoutBinding;
        }
        CommonHelpers.throwUninitializedProperty("binding");
        // Reached only if the helper returns; throwing null raises a NullPointerException, so this
        // method never returns null.
        throw null;
    }

    /**
     * When enabled, a window-insets listener is installed on the list; when disabled, the listener
     * is removed and the bottom padding is reset to 0, with the other three sides kept.
     */
    public final void setBottomInsetsEnabled(boolean z) {
        if (z) {
            RegRecyclerView regRecyclerView = getBinding().recyclerView;
            DebugLogger debugLogger = new DebugLogger(2);
            WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
            ViewCompatListener.setWindowInsetsListener(regRecyclerView, debugLogger);
            return;
        }
        RegRecyclerView regRecyclerView2 = getBinding().recyclerView;
        WeakHashMap weakHashMap2 = ViewCompatHelper.viewMap;
        ViewCompatListener.setWindowInsetsListener(regRecyclerView2, null);
        RegRecyclerView regRecyclerView3 = getBinding().recyclerView;
        regRecyclerView3.setPadding(regRecyclerView3.getPaddingLeft(), regRecyclerView3.getPaddingTop(), regRecyclerView3.getPaddingRight(), 0);
    }

    /**
     * Called on each onCreateView, so every recreated view gets a freshly built list.
     */
    public abstract ArrayList buildItems();
}
