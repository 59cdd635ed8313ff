/*
 * Age verification settings screen that shows an empty list in a RecyclerView. On pause it saves
 * the reader's process parameters and RFID scenario to the "preferences" file, the same way the
 * other settings screens do.
 */
package com.ralnevio.documentreader.demo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

import unnamed.ActivityHost;
import unnamed.ContinuationUtils;
import unnamed.ListAdapter;
import unnamed.RecyclerViewLayoutBinding;

public final class SettingsAgeVerificationActivity extends ActivityHost {

    public RecyclerViewLayoutBinding binding;
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An early return leaves preferences null; the base closes the screen then, so onPause is not reached.
        if (!this.initPassed) {
            return;
        }
        RecyclerViewLayoutBinding inflate = RecyclerViewLayoutBinding.inflate(getLayoutInflater(), null);
        binding = inflate;
        setContentView(inflate.rootView);
        setTitle(R.string.strAgeVerification);
        SharedPreferences sharedPreferences = getSharedPreferences("preferences", 0);
        sharedPreferences.getClass();
        preferences = sharedPreferences;
        // The adapter gets a new empty list, so the screen shows no rows.
        ArrayList arrayList = new ArrayList();
        RecyclerViewLayoutBinding recyclerViewLayoutBinding = binding;
        if (recyclerViewLayoutBinding != null) {
            recyclerViewLayoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecyclerViewLayoutBinding recyclerViewLayoutBinding2 = binding;
            if (recyclerViewLayoutBinding2 != null) {
                recyclerViewLayoutBinding2.recyclerView.setAdapter(new ListAdapter(arrayList));
            } else {
                ContinuationUtils.reportMissing("binding");
                throw null;
            }
        } else {
            ContinuationUtils.reportMissing("binding");
            throw null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any selected menu item, including the up button, closes the screen as a back press.
        menuItem.getClass();
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            ContinuationUtils.reportMissing("pref");
            throw null;
        }
        // Serialises the reader's process parameters to JSON and saves them together with the RFID
        // scenario; apply() writes to disk in the background.
        String jsonString = ReaderFacade.instance().processParams.toJsonString();
        String rfidScenario = ReaderFacade.instance().rfidScenario.getRfidScenario();
        rfidScenario.getClass();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("processParams", jsonString).putString("rfidScenario", rfidScenario);
        editor.apply();
    }
}
