// Stand-in for Play services' resolution activity; Play services are not rebuilt.
package com.google.android.gms.common.api;

import android.app.Activity;

public class GoogleApiActivity extends Activity {
}
