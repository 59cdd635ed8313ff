package com.ralnevio.documentreader.demo.billing;

import android.os.Bundle;

import com.ralnevio.documentreader.api.ReaderFacade;

import unnamed.ActionBarCompat;
import unnamed.BaseActivity;

/**
 * Common base type for paid-feature screens; gives its screens their action bar.
 */
public abstract class RegPaidFeaturesActivity extends BaseActivity {
    /** Whether the reader was initialized when the screen was created. */
    public boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = ReaderFacade.instance().D();
    }

    public final ActionBarCompat getCompatActionBar() {
        return new ActionBarCompat(getActionBar());
    }
}
