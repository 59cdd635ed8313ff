/*
 * Handles a long press on a row of the saved-logs list: a dialog titled with the log's name offers
 * to delete it. Confirming deletes the log's files, removes the item from the fragment's list and
 * redraws that list.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.dr.fullauthrfid.R;

/** A long press on a saved log asks whether to delete it, and deletes it when confirmed. */
public final class LogLongClickListener implements AdapterView.OnItemLongClickListener {
    public final SendLogsListFragment fragment;

    public LogLongClickListener(SendLogsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final LogsItem item = (LogsItem) parent.getItemAtPosition(position);
        new AlertDialog.Builder(view.getContext())
                .setTitle(item.name)
                .setPositiveButton(R.string.ui_Delete, (dialog, which) -> {
                    // Files are removed before the entry, so the list never shows a log whose
                    // files remain unasked.
                    DocReaderUtils.deleteRecursively(item.path);
                    fragment.logEntries.remove(item);
                    fragment.refreshLogList();
                })
                .setNegativeButton(R.string.strCancelButton, null)
                .show();
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
