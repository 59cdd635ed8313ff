/*
 * Carries out a dialog button action picked by the code given at construction, and casts target to
 * the type that case needs. Codes 0, 1 and 4 open the system app-details screen for the host's
 * package. Code 2 cancels an RFID read, 3 deletes selected scan results and rebuilds the list, and
 * 5 deletes saved logs. Any other code logs an analytics event.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;

import java.io.File;
import java.util.ArrayList;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the case in onClick, and must match the real type of target, or the cast there
     * throws ClassCastException.
     */
    public final int which;

    public final Object target;

    public DialogClickHandler(int i, Object o) {
        which = i;
        target = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Switches on the field, not on the parameter of the same name; that parameter is the
        // button or item Android reports and is ignored.
        switch (this.which) {
            case 0: {
                BaseActivity2 baseActivity2 = (BaseActivity2) target;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

                // A package URI carrying this app's package name makes the settings screen open
                // this app's details page.
                intent.setData(Uri.fromParts("package", baseActivity2.getPackageName(), null));
                baseActivity2.startActivity(intent);
                break;
            }

            case 1: {
                FragmentNavigator2 fragmentNavigator = (FragmentNavigator2) target;
                Intent intent1 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent1.setData(Uri.fromParts("package", fragmentNavigator.getPackageName(), null));
                fragmentNavigator.startActivity(intent1);
                break;
            }

            case 2: {
                RfidActivity activity = (RfidActivity) target;
                int ignored = RfidActivity.INITIAL_STATE;
                activity.cancelReading();
                break;
            }
            case 3: {
                ResultListener resultListener = (ResultListener) target;
                ScanResultAdapter adapter = resultListener.resultsAdapter;
                adapter.getClass();
                // Copies the selected keys so the loop works on a snapshot; each key names a
                // folder under ScanResults in the external files directory.
                ArrayList keys = new ArrayList<>(adapter.selectedKeys);
                int n = keys.size();

                for (int i = 0; i < n; i++) {
                    String directory = (String) keys.get(i);
                    DocReaderUtils.deleteRecursively(new File(resultListener.getHostContext().getExternalFilesDir(null), StringHelpers.concat("ScanResults/", directory)).getPath());
                }

                keys.clear();
                Context context = resultListener.getHostContext();
                if (context != null) {
                    ResultListener.clearDirectory(new File(context.getExternalFilesDir(null), "ScanResults"));
                }
                resultListener.refresh();
                // Groups are cleared before populateGroups so results are not added twice, then
                // the display list is rebuilt from them before the adapter refresh.
                resultListener.resultsAdapter.groups.clear();
                resultListener.resultsAdapter.populateGroups(resultListener.results);
                resultListener.resultsAdapter.rebuildDisplayList();
                resultListener.resultsAdapter.refresh();
                break;
            }

            case 4: {
                ScenarioFragment scenarioFragment = (ScenarioFragment) target;
                ContextKey[] contextKeyArray = ScenarioFragment.delegatedProperties;
                dialog.dismiss();
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", scenarioFragment.requireHostContext().getPackageName(), null));
                scenarioFragment.launchIntent(intent2);
                break;
            }
            case 5: {
                SendLogsListFragment sendLogsListFragment = (SendLogsListFragment) target;
                // Deletes only when the entry list exists, while the dialog is dismissed either
                // way.
                if (sendLogsListFragment.logEntries != null) {
                    DocReaderUtils.deleteRecursively(sendLogsListFragment.logsDir.getPath());
                    sendLogsListFragment.logEntries.clear();
                    sendLogsListFragment.adapter.notifyDataSetChanged();
                    sendLogsListFragment.refreshLogList();
                }
                dialog.dismiss();
                break;
            }
            default:
                // Any code other than 0 to 5 lands here and records a Reset_Settings event with a
                // Cancel value of 1.
                AnalyticsEvents.log(FirebaseAnalytics.getInstance(((ItemViewHolder) target).context), "Reset_Settings", new EventParam("Cancel", 1));
                break;
        }
    }
}
