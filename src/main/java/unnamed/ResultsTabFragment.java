/*
 * Builds the text results tab as a vertical list. Each time the view is created, it inflates the
 * layout, copies the text fields of ResultsHolder's current document into a new list and hands
 * that list to a MultiTypeAdapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/** The text results tab: the text fields of the current document, valid ones first. */
public final class ResultsTabFragment extends BaseFragment {
    public RecyclerViewLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null parent means the inflated layout is not attached here; the returned root is
        // what the fragment shows.
        binding = RecyclerViewLayoutBinding.inflate(inflater, null);
        DocumentResult doc = ResultsHolder.getCurrentDocument();
        // With no current document or no text result, the list is empty rather than null. The copy
        // means later changes to the document's field list do not reach the adapter.
        ArrayList fields = doc != null && doc.textResult != null ? new ArrayList(doc.textResult.fields) : new ArrayList();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new MultiTypeAdapter(requireContext(), fields));
        return binding.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the destroyed view tree from being held until the next
        // onCreateView.
        binding = null;
    }
}
