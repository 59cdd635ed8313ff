/*
 * Bottom sheet that shows a title above a list of strings, passes the tapped item to a callback
 * and then closes itself. onCreateView inflates the layout, looks up the drag handle, list and
 * title views, and keeps the list and title in binding. It also wires the list adapter to
 * customOnClick. onCreateDialog builds the dialog, picks a window helper by platform level and
 * sets two flags on it from the night-mode bit.
 */
package unnamed;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.textview.MaterialTextView;
import com.ralnevio.documentreader.demo.adapters.BSStringItem;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.List;

public final class StringListBottomSheet extends BaseBottomSheetFragment {
    public BindingHolder binding;
    public final String title;
    public final List items;
    public final ItemClickCallback listener;
    /**
     * Read only when the adapter is built in onCreateView, so any change must happen before the
     * view is created.
     */
    public boolean selectable;

    public StringListBottomSheet(String title, List items, ItemClickCallback listener) {
        super();
        this.title = title;
        this.items = items;
        this.listener = listener;
        this.selectable = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One inflater is kept per fragment and created on first use.
        LayoutInflater layoutInflater = cachedLayoutInflater;
        if (layoutInflater == null) {
            layoutInflater = createLayoutInflater(null);
            cachedLayoutInflater = layoutInflater;
        }
        View inflated = layoutInflater.inflate(R.layout.bottom_sheet, null, false);
        LinearLayout linearLayout = (LinearLayout) inflated;
        // id tracks the view currently being looked up, so the error below names the first
        // required view that was missing.
        int id = R.id.dragHandle;
        BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) ConstraintUtils.findChildViewById(inflated, R.id.dragHandle);
        if (dragHandle != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ConstraintUtils.findChildViewById(inflated, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.title;
                MaterialTextView materialTextView = (MaterialTextView) ConstraintUtils.findChildViewById(inflated, R.id.title);
                if (materialTextView != null) {
                    binding = new BindingHolder(linearLayout, recyclerView, materialTextView);
                    materialTextView.setText(title);
                    RecyclerView list = (RecyclerView) binding.second;
                    // The adapter calls back into customOnClick through this reference, passing
                    // one BSStringItem.
                    FunctionReference onItemClick = new FunctionReference(1, this, StringListBottomSheet.class, "customOnClick",
                            "customOnClick(Lcom/ralnevio/documentreader/demo/adapters/BSStringItem;)V", 0, 1);
                    list.setAdapter(new BSStringAdapter(items, selectable, onItemClick));
                    LinearLayout root = (LinearLayout) binding.first;
                    PreDrawListener.add(root, new LayoutTask(root, this, root, 2));
                    return (LinearLayout) binding.first;
                }
            }
        }
        // Reached only when a required view is absent; the message gives the resource name of that
        // view's id.
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
        return null;
    }

    /** A click on a row: the listener gets the row's item and the sheet closes. */
    public final void customOnClick(BSStringItem item) {
        listener.onItemClick(item);
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog() {
        Dialog dialog = new BaseBottomSheetDialog(requireContext(), theme);
        dialog.setOnShowListener(new SheetShowListener(this));
        Window window = dialog.getWindow();
        if (window != null) {
            // Masks uiMode with 48 and compares the result with 32, which is true when night mode
            // is on; both flags below are then set false, and in day mode both are true.
            boolean isLightTheme = (getResources().getConfiguration().uiMode & 48) == 32;
            window.getDecorView();
            DocReaderUtils docReaderUtils;
            // Helpers are chosen from newest to oldest: API 35, then API 30, then API 26, and a
            // base version for anything older.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                docReaderUtils = new InsetsControllerApi35(window);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                docReaderUtils = new InsetsControllerApi30(window);
            } else {
                docReaderUtils = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O? new InsetsControllerApi26(window):new InsetsControllerBase(window);
            }
            docReaderUtils.setCaptureEnabled(!isLightTheme);
            docReaderUtils.setAnimationEnabled(!isLightTheme);
        }
        return dialog;
    }
}
