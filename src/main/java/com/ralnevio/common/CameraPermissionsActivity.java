/*
 * Acts as a gate in front of another activity: it checks that the device has a camera and that
 * camera permission is granted, asking for it if needed, then starts the target activity named in
 * its own intent and closes itself. The target intent is rebuilt from the launching intent each
 * time, and flags describing a failure are added before forwarding.
 */
package com.ralnevio.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.KeyEventUtils;
import unnamed.Logger2;

public class CameraPermissionsActivity extends Activity {

	@Nullable
	public final Intent buildTargetIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras == null)
            return null;

        // Null is returned when the intent has no extras or no class name under this key; callers
        // then finish without launching anything.
        String className = getIntent().getStringExtra("camActivityType");
        if (className == null)
            return null;

        Class<?> cls;

        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger2.error(e.getMessage());
            return null;
        }

        Intent intent = new Intent(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Only Boolean, Integer, Parcelable and String extras are copied; values of other types,
        // such as longs or arrays, are dropped. The class-name extra itself is forwarded too.
        for (String key : extras.keySet()) {
            Object obj = extras.get(key);
            if (obj instanceof Boolean) {
                intent.putExtra(key, (boolean) obj);
            } else if (obj instanceof Integer) {
                intent.putExtra(key, (int) obj);
            } else if (obj instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) obj);
            } else if (obj instanceof String) {
                intent.putExtra(key, (String) obj);
            }
        }

        return intent;
    }

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent mIntent = buildTargetIntent();
		PackageManager pm = this.getApplicationContext().getPackageManager();

		if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && !pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
			if (mIntent != null) {
				mIntent.putExtra("AnyCameraAvailable", false);
				startActivity(mIntent);
			}
			finish();
		} else if (KeyEventUtils.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
			Logger2.debug("OnResume: Asking permissions");
			// The request code 1100 must match the check in onRequestPermissionsResult, otherwise
			// the result is ignored and this activity is not finished.
			KeyEventUtils.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1100);
		} else {
			Logger2.debug("OnResume: Permissions granted");
			if (mIntent != null) {
                startActivity(mIntent);
            }
			finish();
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1100) {
            Intent mIntent = buildTargetIntent();
			// An empty result array counts as a denial; a granted result adds no flag at all.
			if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (mIntent != null)
                    mIntent.putExtra("PermissionGranted", false);
			}

			if (mIntent != null)
                startActivity(mIntent);

			finish();
		}
	}

}
