/*
 * Builds the RFID tab in code: a scroll view that holds one selectable monospace text view. The
 * text is filled once, from the current document's rfidData, when the view is created.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/** The RFID tab of the results: the data read from the chip of the current document. */
public final class DetailsTabFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        TextView text = new TextView(inflater.getContext());
        text.setTypeface(Typeface.MONOSPACE);
        text.setTextIsSelectable(true);
        DocumentResult doc = ResultsHolder.getCurrentDocument();
        // With no current document or no RFID data the text is left empty, instead of showing
        // "null".
        Object rfid = doc != null ? doc.rfidData : null;
        text.setText(rfid != null ? rfid.toString() : "");
        scroll.addView(text);
        return scroll;
    }
}
