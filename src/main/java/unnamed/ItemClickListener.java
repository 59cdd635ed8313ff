package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * The graphic results tab: the document's graphic fields with their titles. The images are read
 * off the main thread; the placeholder spins until they are shown. A tapped image opens in the
 * image dialog.
 */
public final class ItemClickListener extends BaseFragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ArrayList fields = new ArrayList();
    public View placeholderView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerViewLayoutBinding binding = RecyclerViewLayoutBinding.inflate(inflater, null);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(binding.rootView);
        placeholderView = new ProgressBar(inflater.getContext());
        root.addView(placeholderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fields = ResultsHolder.getGraphicFields();
        GraphicResultsAdapter adapter = new GraphicResultsAdapter();
        adapter.context = inflater.getContext();
        adapter.listener = this;
        adapter.layoutMode = 1;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.recyclerView.setAdapter(adapter);
        new Thread(new MultiTaskRunnable(4, this, adapter)).start();
        return root;
    }

    /** Opens the image dialog on the tapped field. */
    public final void showImage(int position) {
        ImageDialog dialog = new ImageDialog(0);
        dialog.imageItems = fields;
        dialog.imagePosition = position;
        dialog.build(getContext()).show();
    }
}
