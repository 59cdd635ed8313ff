package com.ralnevio.documentreader.demo;

import android.os.Bundle;

import com.ralnevio.dr.fullauthrfid.R;

import unnamed.BaseActivity;

/** Explains the verification statuses of a result. */
public final class CheckStatusesActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MainMenu_Item_Title_VerificationStatuses);
        setContentView(R.layout.verification_statuses_popup_instructions);
    }
}
