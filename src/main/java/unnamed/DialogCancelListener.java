/*
 * One click listener for three dialogs, told apart by kind, with owner and extra cast as that kind
 * needs. Every branch ends by dismissing the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

/**
 * A dialog button by kind: 0 cancels a running face match (the results screen, its scenario),
 * 1 takes the PIN typed on the RFID screen and goes on reading, 2 confirms resetting all settings.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public DialogCancelListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ((ResultsActivityTabbed) owner).onFaceMatchResult(2, (FaceResult) extra);
                break;
            case 1: {
                RfidActivity activity = (RfidActivity) owner;
                // extra is the PIN field: its text becomes the RFID scenario's password before
                // finishEvents is posted false.
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.password = ((EditText) extra).getText().toString();
                activity.viewModel.finishEvents.postState(Boolean.FALSE);
                break;
            }
            // Every kind other than 0 and 1 lands here, so the owner must be an ItemViewHolder or
            // the cast throws.
            default: {
                ItemViewHolder holder = (ItemViewHolder) owner;
                // Clears the whole "preferences" file in private mode; apply writes the change in
                // the background.
                holder.context.getSharedPreferences("preferences", 0).edit().clear().apply();
                // Logs a Reset_Settings event with a Cancel parameter of 0.
                AnalyticsEvents.log(FirebaseAnalytics.getInstance(holder.context), "Reset_Settings", new EventParam("Cancel", 0));
                break;
            }
        }
        dialog.dismiss();
    }
}
