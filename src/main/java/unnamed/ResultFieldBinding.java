/*
 * Looks up each view of a result text field layout once from its root and keeps the references in
 * final fields. Nested rows are wrapped in their own bindings: ZoneRowBinding for the main, MRZ
 * and barcode rows, FieldRowBinding for the comparison rows.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralnevio.dr.fullauthrfid.R;

/** The views of results_text_data_field_layout: a field's main row and its expandable details. */
public final class ResultFieldBinding implements Result {
    /**
     * The inflated layout itself; ResultFieldViewHolder passes it to its base class and takes its
     * Context from it.
     */
    public final View root;
    public final ZoneRowBinding mainRow;
    public final View contentLayout;
    public final RelativeLayout expandedContainer;
    public final ZoneRowBinding mrzRow;
    public final ZoneRowBinding barcodeRow;
    public final LinearLayout visualContainer;
    public final LinearLayout rfidContainer;
    public final FieldRowBinding mrzVisualCompare;
    public final FieldRowBinding mrzBarcodeCompare;
    public final FieldRowBinding mrzRfidCompare;
    public final FieldRowBinding barcodeVisualCompare;
    public final FieldRowBinding barcodeRfidCompare;
    public final FieldRowBinding rfidVisualCompare;

    /**
     * root must contain every id below; findViewById returns null for a missing id, and that null
     * is stored or handed to the wrapping binding.
     */
    public ResultFieldBinding(View root) {
        this.root = root;
        mainRow = new ZoneRowBinding(root.findViewById(R.id.mainRow));
        contentLayout = root.findViewById(R.id.contentLayout);
        expandedContainer = root.findViewById(R.id.expandedContainer);
        mrzRow = new ZoneRowBinding(root.findViewById(R.id.mrzRow));
        barcodeRow = new ZoneRowBinding(root.findViewById(R.id.barcodeRow));
        visualContainer = root.findViewById(R.id.visualContainer);
        rfidContainer = root.findViewById(R.id.rfidContainer);
        // One comparison row for each pair of the four sources named in the ids, six pairs in all.
        mrzVisualCompare = new FieldRowBinding(root.findViewById(R.id.mrzVisualCompare));
        mrzBarcodeCompare = new FieldRowBinding(root.findViewById(R.id.mrzBarcodeCompare));
        mrzRfidCompare = new FieldRowBinding(root.findViewById(R.id.mrzRfidCompare));
        barcodeVisualCompare = new FieldRowBinding(root.findViewById(R.id.barcodeVisualCompare));
        barcodeRfidCompare = new FieldRowBinding(root.findViewById(R.id.barcodeRfidCompare));
        rfidVisualCompare = new FieldRowBinding(root.findViewById(R.id.rfidVisualCompare));
    }
}
