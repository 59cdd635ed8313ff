/*
 * Shows one saved log folder and lets the user share it zipped. When the view is built, logPath
 * and fileSize fill a title line over a sorted list of the folder's file names, with a report
 * button at the bottom. The button calls sendLog, which shows a modal progress dialog, keeps it in
 * dialog and starts a worker thread. The worker zips the folder and hands the archive to
 * shareArchive, which offers it to other apps through LogArchiveProvider.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One saved log: the files of its folder and their total size, and a button that zips the folder
 * (off the main thread, with a progress dialog) and shares the archive.
 */
public final class LogDetailFragment extends ScanFragmentBase {
    /**
     * Read when the view is built; with no path the title is empty and the list shows nothing.
     */
    public String logPath;
    public long fileSize;
    public boolean fromList;
    public Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code rather than inflated: a vertical column of title, list and button.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        File folder = logPath != null ? new File(logPath) : null;
        title.setText((folder != null ? folder.getName() : "") + " (" + Formatter.formatShortFileSize(inflater.getContext(), fileSize) + ")");
        root.addView(title);
        ArrayList<String> names = new ArrayList<>();
        // listFiles gives null when the path is not a readable directory, so that case leaves the
        // list empty.
        File[] files = folder != null ? folder.listFiles() : null;
        if (files != null) {
            // Files sort by path, which within one folder means by name.
            Arrays.sort(files);
            for (File file : files) {
                names.add(file.getName());
            }
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        // Zero height with weight 1 lets the list take all the space the title and button leave.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        Button send = new Button(inflater.getContext());
        send.setText(R.string.strReportLogs);
        send.setOnClickListener(v -> sendLog());
        root.addView(send);
        return root;
    }

    /** Zips the log folder on a worker thread; the archive is then shared. */
    public void sendLog() {
        ProgressDialog progress = new ProgressDialog(requireContext());
        progress.setMessage(getString(R.string.strSending));
        progress.setCancelable(false);
        progress.show();
        dialog = progress;
        // The worker calls shareArchive with the archive it made.
        new Thread(new MultiTaskRunnable(11, this, (ActionHandler) this::shareArchive)).start();
    }

    public void shareArchive(Object archive) {
        // The worker may finish after the fragment is detached; startActivity would then throw.
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/zip");
        // uriFor keeps only the file name, so the provider serves the archive only if it lies
        // directly in its log folder.
        intent.putExtra(Intent.EXTRA_STREAM, LogArchiveProvider.uriFor((File) archive));
        // The grant lets the chosen app open the content address without its own access to the
        // provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.strReportLogs)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps a still-showing dialog from outliving the view that owns its
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
