/*
 * Lists log folders found under Regula/tmp in the app's external files directory and lets the user
 * open or clear them. A builds the entries once at creation, P binds the empty-text view and calls
 * refreshLogList to show either the list or that text. d0 opens a LogDetailFragment for a tapped
 * row, and the clear-all menu item asks for confirmation first.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SendLogsListFragment extends BaseFragment2 {
    public TextView emptyView;
    public File logsDir;
    public ArrayList logEntries;
    public LogsListAdapter adapter;
    public final LogLongClickListener longClickListener = new LogLongClickListener(this);

    @Override
    public final void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        this.logEntries = new ArrayList();
        // h() is used without a check here, so the fragment must be attached to an activity when A
        // runs.
        File file = new File(h().getExternalFilesDir(null), "Regula/tmp");
        this.logsDir = file;
        if (file.exists()) {
            File[] listFiles = this.logsDir.listFiles();
            // Entries appear in the order ComparatorHelper(9) gives the folder's children.
            Arrays.sort(listFiles, new ComparatorHelper(9));
            for (File file2 : listFiles) {
                // Only subfolders become entries; plain files directly in the folder are ignored.
                if (file2.isDirectory()) {
                    LogsItem logsItem = new LogsItem();
                    logsItem.name = file2.getName();
                    logsItem.path = file2.getPath();
                    File[] matchingFiles = file2.listFiles(new ImageFileFilter(2));
                    if (matchingFiles.length > 0) {
                        // The thumbnail is decoded from the last file accepted by
                        // ImageFileFilter(2), in listFiles order; a folder with no match keeps no
                        // thumbnail.
                        logsItem.thumbnail = BitmapFactory.decodeFile(matchingFiles[matchingFiles.length - 1].getAbsolutePath());
                    }
                    long size = DocReaderUtils.getDirectorySize(file2);
                    // Folders with a total size of zero are left out, so they never reach the
                    // list.
                    if (size != 0L) {
                        logsItem.size = size;
                        this.logEntries.add(logsItem);
                    }
                }
            }
        }
        // When entries exist and O is not yet set, O is set and, if t() holds and u() does not,
        // the host's options menu is invalidated so it is built again.
        if (this.logEntries.size() > 0 && !O) {
            O = true;
            if (t() && !u()) {
                E.t.invalidateOptionsMenu();
            }
        }
    }

    @Override
    public final void B(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.report_logs_menu, menu);
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.send_logs_list_fragment, container, false);
    }

    @Override
    public final boolean I(MenuItem item) {
        // Only the clear-all item is handled: Delete goes to DialogClickHandler(5, this), Cancel
        // to DialogButtonListener(2), and false is returned even after the dialog is shown.
        if (item.getItemId() != R.id.logs_clear_all) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(h(), R.style.RegAlertDialog);
        builder.setNegativeButton(R.string.strCancelButton, new DialogButtonListener(2));
        builder.setPositiveButton(R.string.ui_Delete, new DialogClickHandler(5, this));
        builder.setTitle(R.string.strRemoveAllLogsAlert);
        builder.setMessage(R.string.strClearLogsFolder);
        builder.show();
        return false;
    }

    @Override
    public final void P(View view) {
        c0();
        // emptyView must be found before refreshLogList, which shows it when there are no entries.
        this.emptyView = (TextView) view.findViewById(R.id.emptyTv);
        refreshLogList();
    }

    @Override
    public final void d0(ListView l, int position) {
        LogDetailFragment logDetailFragment = new LogDetailFragment();
        // The tapped row's path and size go to the detail fragment, with fromList set to true.
        logDetailFragment.logPath = ((LogsItem) l.getItemAtPosition(position)).path;
        logDetailFragment.fileSize = ((LogsItem) l.getItemAtPosition(position)).size;
        logDetailFragment.fromList = true;
        // A host that is not a FragmentNavigator throws ClassCastException here; a null host is
        // skipped.
        FragmentNavigator fragmentNavigator = (FragmentNavigator) h();
        if (fragmentNavigator != null) {
            fragmentNavigator.openFragment(logDetailFragment, true);
        }
    }

    public final void refreshLogList() {
        c0();
        ListView listView = this.o0;
        // Each call with entries builds a new adapter over the same logEntries list.
        if (this.logEntries.size() > 0) {
            this.adapter = new LogsListAdapter(R.layout.send_logs_list_item, h(), this.logEntries);
            listView.setAdapter(this.adapter);
            listView.setOnItemLongClickListener(this.longClickListener);
            listView.setFooterDividersEnabled(false);
            listView.setDivider(null);
            // A single entry gets no divider; two or more get the primary divider drawable and a
            // transparent overscroll footer.
            if (this.logEntries.size() > 1) {
                listView.setOverscrollFooter(new ColorDrawable(0));
                listView.setDivider(o().getDrawable(R.drawable.reg_divider_primary));
                return;
            }
            return;
        }
        // With no entries the list is hidden, the empty text is shown and Z(false) is called.
        listView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        Z(false);
    }
}
