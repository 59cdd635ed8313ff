package com.ralnevio.documentreader.demo.billing;

import unnamed.BaseActivity;

/**
 * Common base type for paid-feature screens; adds nothing to BaseActivity.
 */
public abstract class RegPaidFeaturesActivity extends BaseActivity {

}
