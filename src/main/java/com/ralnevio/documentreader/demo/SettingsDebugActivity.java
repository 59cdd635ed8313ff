/*
 * Builds the debug settings screen as a RecyclerView list, and when the screen is paused it writes
 * two reader parameters back to preferences. onCreate adds rows to one list in display order and
 * hands that list to a ListAdapter. Each toggle row pairs a value reader with a
 * DebugSettingToggleHandler, and the handler's integer argument selects the setting it changes.
 * The RFID session toggle is added only when ScanStateHelper.isSessionReady() returns true.
 * onPause uses the prefs field that onCreate assigns.
 */
package com.ralnevio.documentreader.demo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActivityGetter;
import unnamed.Binding;
import unnamed.ClickHandler;
import unnamed.DebugSettingToggleHandler;
import unnamed.EmptyTaskHelper;
import unnamed.FooterItem;
import unnamed.FragmentNavigator;
import unnamed.HeaderItem;
import unnamed.ListAdapter;
import unnamed.Position;
import unnamed.ScanStateHelper;
import unnamed.ToggleItem;
import unnamed.ValueGetter;

/**
 * Displays settings related to debug functions
 */
public final class SettingsDebugActivity extends FragmentNavigator {
    public static final int unusedIndex = 0;
    public Binding binding;
    /**
     * Holds the private "preferences" file, which is opened in onCreate and written in onPause.
     */
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class reports that initialization did not pass, nothing below runs, so
        // binding and prefs stay null and no list is built.
        if (!initPassed) return;

        // The inflated binding supplies the root view used as the content view and the
        // recyclerView that shows the list.
        binding = Binding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setTitle(R.string.strDebugSettings);

        prefs = getSharedPreferences("preferences", MODE_PRIVATE);

        // Rows appear in the order they are added, with an EmptyTaskHelper entry placed between
        // each pair of consecutive rows.
        ArrayList items = new ArrayList<>();
        // A null-titled header starts the first group; a second header at the "Show metadata"
        // toggle starts the next group.
        items.add(new HeaderItem(null));

        // Position.TOP here and Position.BOTTOM on the "report logs" action mark the ends of the
        // first group, and the rows between them pass null.
        items.add(new ToggleItem(
                R.string.strSaveLogs,
                new ValueGetter(23),
                new DebugSettingToggleHandler(this, 3),
                null,
                Position.TOP,
                R.string.strSaveLogsDesc,
                8));
        items.add(new EmptyTaskHelper());
        items.add(new ToggleItem(
                R.string.strSaveImages,
                new ValueGetter(24),
                new DebugSettingToggleHandler(this, 4),
                null,
                null,
                R.string.strSaveImagesDesc,
                24));
        items.add(new EmptyTaskHelper());
        items.add(new ToggleItem(
                R.string.strSaveCroppedImages,
                new ValueGetter(25),
                new DebugSettingToggleHandler(this, 5),
                null,
                null,
                R.string.strSaveCroppedImagesDesc,
                24));
        items.add(new EmptyTaskHelper());
        // The RFID session toggle and the EmptyTaskHelper after it are added or skipped together,
        // so the list still has exactly one EmptyTaskHelper between rows either way.
        if (ScanStateHelper.isSessionReady()) {
            items.add(new ToggleItem(
                    R.string.strSaveRFIDSession,
                    new ValueGetter(26),
                    new DebugSettingToggleHandler(this, 0),
                    null,
                    null,
                    R.string.strSaveRFIDSessionDesc,
                    24));
            items.add(new EmptyTaskHelper());
        }
        // Closes the first group; it takes a ClickHandler instead of a value reader and a toggle
        // handler.
        items.add(new ActionItem(
                R.string.strReportLogs,
                Position.BOTTOM,
                true,
                R.string.strReportLogsDesc, new ClickHandler(19, this)));

        items.add(new HeaderItem(null));
        // Rows in this group read their state through ActivityGetter(this, n) instead of
        // ValueGetter, and they use toggle handlers 1 and 2.
        items.add(new ToggleItem(
                R.string.strShowMetadataInfo,
                new ActivityGetter(this, 0),
                new DebugSettingToggleHandler(this, 1),
                null,
                Position.TOP,
                null,
                40));
        items.add(new EmptyTaskHelper());
        items.add(new ToggleItem(
                R.string.strCompleteScenariosList,
                new ActivityGetter(this, 1),
                new DebugSettingToggleHandler(this, 2),
                null,
                Position.BOTTOM,
                null,
                40));

        // A FooterItem ends the list after the last group.
        items.add(new FooterItem());


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new ListAdapter(items));
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including the toolbar up arrow, triggers back navigation first, and
        // then the base class result is returned.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences preferences = prefs;
        // Reads the current processParams and rfidScenario strings from the ReaderFacade singleton
        // and stores them under keys with the same names.
        String processParams = ReaderFacade.instance().processParams.i();
        String rfidScenario = ReaderFacade.instance().rfidScenario.d();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("processParams", processParams).putString("rfidScenario", rfidScenario);
        // apply() saves both strings in one commit, written asynchronously, so onPause does not
        // wait on disk.
        editor.apply();
    }
}
