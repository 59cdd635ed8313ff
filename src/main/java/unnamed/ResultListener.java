package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.documentreader.demo.compatx.RegRecyclerView;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The saved scan results screen: the result folders under ScanResults, grouped by their month
 * folder in ScanResultAdapter. A tap on a row opens the result, a long press starts selecting, and
 * the delete button then deletes what is selected.
 */
public class ResultListener extends ScanFragmentBase {
    /** The saved results by month folder: result folder names per folder. */
    public HashMap results = new HashMap();
    public ScanResultAdapter resultsAdapter;
    /** The delete button once selecting has started, else null. */
    public Object activeCallback;
    public View deleteButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scan_results_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        refresh();
        resultsAdapter = new ScanResultAdapter(getHostContext(), results, this);
        RegRecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getHostContext()));
        list.setAdapter(resultsAdapter);
        deleteButton = view.findViewById(R.id.deleteBtn);
        deleteButton.setOnClickListener(v -> new AlertDialog.Builder(getHostContext(), R.style.RegAlertDialog)
                .setTitle(R.string.ui_Delete)
                .setNegativeButton(R.string.strCancelButton, null)
                .setPositiveButton(R.string.ui_Delete, new DialogClickHandler(3, this))
                .show());
    }

    /** Reloads the saved results from storage. */
    public void refresh() {
        results.clear();
        File[] months = new File(getHostContext().getExternalFilesDir(null), "ScanResults").listFiles(File::isDirectory);
        for (File month : months != null ? months : new File[0]) {
            String[] names = month.list();
            if (names != null && names.length > 0) {
                Arrays.sort(names);
                results.put(month.getName(), new ArrayList<>(Arrays.asList(names)));
            }
        }
    }

    /** A long press starts selecting results: the delete button shows. */
    public void onLongPress() {
        deleteButton.setVisibility(View.VISIBLE);
        activeCallback = deleteButton;
    }

    /** Deletes the folders left empty under a folder; the folder itself stays. */
    public static void clearDirectory(File directory) {
        File[] files = directory.listFiles(File::isDirectory);
        if (files == null) return;
        for (File file : files) {
            clearDirectory(file);
            file.delete();
        }
    }
}
