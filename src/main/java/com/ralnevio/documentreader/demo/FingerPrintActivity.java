package com.ralnevio.documentreader.demo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import unnamed.BaseActivity;

/**
 * Stand-in for the fingerprint scanning screen: there is no finger scanner, so the screen closes
 * without a result when its scanner reports (message 1).
 */
public final class FingerPrintActivity extends BaseActivity {
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            finish();
        }
        return true;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
    }
}
