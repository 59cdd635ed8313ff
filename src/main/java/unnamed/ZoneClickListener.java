/*
 * Each listener is built for one holder and one zone. A click picks that zone's row from the
 * holder's binding. It then shows a dialog titled by the main row's title, with that row's value
 * as its message.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ralnevio.dr.fullauthrfid.R;

/** Shows the value of a field's MRZ (zone 0) or barcode (zone 1) row in full. */
public final class ZoneClickListener implements View.OnClickListener {
    public final ResultFieldViewHolder holder;
    public final Context context;
    public final int zone;

    public ZoneClickListener(ResultFieldViewHolder holder, Context context, int zone) {
        this.holder = holder;
        this.context = context;
        this.zone = zone;
    }

    @Override
    public final void onClick(View view) {
        // Any zone other than 0 picks the barcode row.
        ZoneRowBinding row = zone == 0 ? holder.binding.mrzRow : holder.binding.barcodeRow;
        new AlertDialog.Builder(context)
                .setTitle(holder.binding.mainRow.titleText.getText())
                .setMessage(row.valueText.getText())
                .setPositiveButton(R.string.strOK, null)
                .show();
    }
}
