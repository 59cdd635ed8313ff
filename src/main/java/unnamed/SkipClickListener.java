package unnamed;

import android.view.View;

import com.ralnevio.documentreader.api.RfidActivity;

/** The skip button of the chip reading screen: reading stops and the screen closes (code 3). */
public final class SkipClickListener implements View.OnClickListener {
    public final RfidActivity activity;
    public final int kind;

    public SkipClickListener(RfidActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.cancelReading();
    }
}
