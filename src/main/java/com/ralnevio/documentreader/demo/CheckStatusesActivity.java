/*
 * Shows five verification checks in a RegRecyclerView, one row per check, each built from an
 * ItemData of its passed icon, its title and its failed icon. The got-it button only closes the
 * screen.
 */
package com.ralnevio.documentreader.demo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.documentreader.demo.compatx.RegRecyclerView;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseActivity;
import unnamed.ItemData;
import unnamed.MultiTypeAdapter;

/** Explains the verification statuses of a result: each check with its passed and failed icon. */
public final class CheckStatusesActivity extends BaseActivity {
    /**
     * The request code a caller can use when it starts this screen for a result.
     */
    public static final int REQUEST_CODE = 1003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MainMenu_Item_Title_VerificationStatuses);
        setContentView(R.layout.verification_statuses_popup_instructions);
        RegRecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Rows appear in this order. Arrays.asList is copied into an ArrayList, so the adapter
        // gets a list it can grow.
        list.setAdapter(new MultiTypeAdapter(new ArrayList(Arrays.asList(
                new ItemData(R.drawable.reg_status_general_ok, R.string.strOverallResult, R.drawable.reg_status_general_fail),
                new ItemData(R.drawable.reg_check_ok, R.string.strScenarioNameDocType, R.drawable.reg_check_fail),
                new ItemData(R.drawable.reg_status_compare_ok, R.string.strDoFaceMatching, R.drawable.reg_status_compare_fail),
                new ItemData(R.drawable.reg_status_liveness_ok, R.string.strLivenessCheck, R.drawable.reg_status_liveness_fail),
                new ItemData(R.drawable.reg_status_age_ok_custom_age, R.string.strAgeVerification, R.drawable.reg_status_age_fail_custom_age))), 1));
        // Tapping got it only finishes the activity; no result is set here.
        findViewById(R.id.got_it).setOnClickListener(v -> finish());
    }
}
