package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Two listeners in one. As a layout listener (built with an index and the views of a group) it
 * keeps the texts of the group at one size, the smallest any of them has. As a click listener of
 * the Bluetooth help dialog, kind 0 asks to turn Bluetooth on, 1 asks for the scan permission, 2
 * opens the location settings and 3 closes the dialog.
 */
public final class ClickListener implements View.OnClickListener, View.OnLayoutChangeListener {
    public final int index;
    public final View[] views;
    public final BluetoothHelpDialogFragment fragment;

    public ClickListener(int index, View[] views) {
        this.index = index;
        this.views = views;
        this.fragment = null;
    }

    public ClickListener(BluetoothHelpDialogFragment fragment, int kind) {
        this.index = kind;
        this.views = null;
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        float smallest = Float.MAX_VALUE;
        for (View other : views) {
            if (other instanceof TextView) {
                smallest = Math.min(smallest, ((TextView) other).getTextSize());
            }
        }
        for (View other : views) {
            if (other instanceof TextView && ((TextView) other).getTextSize() != smallest) {
                ((TextView) other).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallest);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        switch (index) {
            case 0:
                activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                return;
            case 1:
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}
                        : new String[]{"android.permission.ACCESS_FINE_LOCATION"};
                activity.requestPermissions(permissions, 1);
                return;
            case 2:
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            default:
                fragment.dismiss();
                return;
        }
    }
}
