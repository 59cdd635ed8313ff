/*
 * Handles long presses for two kinds of target chosen by kind. Kinds 0 and 1 run the same steps on
 * a result adapter: they tell its listener once, then switch the adapter to selection mode and
 * redraw it. Any other kind treats the target as the tabbed results activity, logs a visit event
 * and shows a dialog listing verification statuses.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.documentreader.demo.CheckStatusesActivity;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;
import com.ralnevio.documentreader.demo.compatx.RegRecyclerView;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.Locale;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // The target's type depends on kind, so a wrong pairing fails at the cast below with
        // ClassCastException.
        switch (kind) {
            case 0: {
                ScanResultAdapter adapter = (ScanResultAdapter) target;
                ResultListener listener = adapter.listener;
                // The listener is only told when no callback is active, so a second long press
                // during selection does not start another.
                if (listener != null && listener.activeCallback == null) {
                    listener.onLongPress();
                }

                adapter.selectionMode = true;
                adapter.refresh();
                // Returning true consumes the press so no normal click follows it.
                return true;
            }
            case 1: {
                ScanResultAdapter adapter = (ScanResultAdapter) target;
                ResultListener listener = adapter.listener;
                if (listener != null && listener.activeCallback == null) {
                    listener.onLongPress();
                }

                adapter.selectionMode = true;
                adapter.refresh();
                return true;
            }
            default: {
                ResultsActivityTabbed tabbed = (ResultsActivityTabbed) target;
                int packedint = ResultsActivityTabbed.DEFAULT_CODE;
                // The visit event is logged before the popup is built, so it is recorded even if
                // the view lookup below fails.
                AnalyticsUtils.runOnExecutor(tabbed, "Visit_Verification_Statuses", new DebugLogger(17));

                View inflate = tabbed.getLayoutInflater().inflate(R.layout.verification_statuses_popup, null, false);
                // The recycler view is required; without it no dialog is shown and the failure
                // branch runs instead.
                RegRecyclerView rv = (RegRecyclerView) ConstraintUtils.findView(inflate, R.id.recyclerView);
                if (rv != null) {
                    ConstraintLayout cl = (ConstraintLayout) inflate;
                    int packedint3 = CheckStatusesActivity.REQUEST_CODE;
                    DataSlot.setupRecycler(rv);
                    AlertDialog.Builder textView = new AlertDialog.Builder(tabbed, R.style.RegAlertDialog).setTitle(tabbed.getString(R.string.MainMenu_Item_Title_VerificationStatuses));
                    String string = tabbed.getString(R.string.strGotIt);
                    // Each getClass call dereferences the value, so a null string or locale throws
                    // NullPointerException here instead of later.
                    string.getClass();
                    Locale localeToUseFor = Locale.getDefault();
                    localeToUseFor.getClass();
                    String upperCase = string.toUpperCase(localeToUseFor);
                    upperCase.getClass();
                    AlertDialog create = textView.setNegativeButton(upperCase, null).setView(cl).show();
                    // Button index -2 is the negative button set just above, recoloured after show
                    // because the button exists only once the dialog is shown.
                    create.getButton(-2).setTextColor(tabbed.getColor(R.color.regLabelSecondary));
                    Window window = create.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(tabbed.getDrawable(R.drawable.reg_rounded));
                    }
                } else {
                    // The message names the missing view by its resource name.
                    Checks.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.recyclerView)));
                }
                // This branch returns false, so the long press is not consumed after the popup
                // opens.
                return false;
            }
        }
    }
}
