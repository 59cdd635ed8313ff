/*
 * Full-screen help dialog that shows buttons for the steps still needed before a Bluetooth device
 * can be used: turning on Bluetooth, granting the scan permission and turning on location.
 * onCreateView inflates the layout, fills the texts and wires the buttons. updateButtonVisibility
 * then hides every button whose condition is already met, and callers can run it again to refresh.
 * The host activity is adopted as the dismiss listener when it implements that interface.
 * onDismiss forwards to it until onDestroyView drops the reference.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.dr.fullauthrfid.R;

public class BluetoothHelpDialogFragment extends DialogFragmentBase {
    public Button enableBtButton;
    public Button enableLocationButton;
    public DialogInterface.OnDismissListener dismissListener;
    public Button permissionButton;

    /**
     * Colors only the first character of the text by applying the span over [0, 1). The text must
     * hold at least one character, or setSpan throws. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
     * typed at either edge is not colored.
     */
    public final void applyPurpleSpan(TextView textView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        spannableStringBuilder.setSpan(new ColorSpan(getContext().getResources().getColor(R.color.reg_purple)), 0, 1, 33);
        textView.setText(spannableStringBuilder);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        // Only an activity that implements OnDismissListener is kept. Otherwise the field stays
        // null and dismissal is not forwarded.
        if (activity instanceof DialogInterface.OnDismissListener) {
            this.dismissListener = (DialogInterface.OnDismissListener) activity;
        }
        ReaderFacade.instance().getClass();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (FragmentManagerBase.isLoggingEnabled(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2132083000");
        }
        // Style and theme are set in onCreate so they are in place before the dialog is built from
        // them.
        this.style = 0;
        this.theme = R.style.FullScreenDialogStyle;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.help_bt_device_fragment, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.instructionTxt);
        TextView textView2 = (TextView) inflate.findViewById(R.id.bleEnableTxt);
        TextView textView3 = (TextView) inflate.findViewById(R.id.torchOnPhoneTxt);
        TextView textView4 = (TextView) inflate.findViewById(R.id.torchOnTxt);
        Button button = (Button) inflate.findViewById(R.id.enableBtBtn);
        this.enableBtButton = button;
        ReaderFacade instance = ReaderFacade.instance();
        Context context = inflate.getContext();
        instance.getClass();
        button.setText(context.getString(R.string.strEnableBluetooth));
        // Each button gets its own ClickListener, tagged 0 to 3, with 3 used for the skip button
        // below.
        this.enableBtButton.setOnClickListener(new ClickListener(this, 0));
        Button button2 = (Button) inflate.findViewById(R.id.permissionBtn);
        this.permissionButton = button2;
        ReaderFacade instance2 = ReaderFacade.instance();
        Context context2 = inflate.getContext();
        instance2.getClass();
        button2.setText(context2.getString(R.string.strAllowUsingBluetooth));
        this.permissionButton.setOnClickListener(new ClickListener(this, 1));
        Button button3 = (Button) inflate.findViewById(R.id.enableLocationBtn);
        this.enableLocationButton = button3;
        ReaderFacade instance3 = ReaderFacade.instance();
        Context context3 = inflate.getContext();
        instance3.getClass();
        button3.setText(context3.getString(R.string.strEnableLocation));
        this.enableLocationButton.setOnClickListener(new ClickListener(this, 2));
        // Must run only after all three button fields are assigned, because updateButtonVisibility
        // dereferences each of them.
        updateButtonVisibility();
        ((ImageButton) inflate.findViewById(R.id.skipHelpBtn)).setOnClickListener(new ClickListener(this, 3));
        ReaderFacade instance4 = ReaderFacade.instance();
        Context context4 = inflate.getContext();
        instance4.getClass();
        textView.setText(context4.getString(R.string.strMakeSure));
        ReaderFacade instance5 = ReaderFacade.instance();
        Context context5 = inflate.getContext();
        instance5.getClass();
        textView2.setText(context5.getString(R.string.strBluetoothEnabled));
        // Runs after setText because the span is built on the text currently in the view.
        applyPurpleSpan(textView2);
        ReaderFacade instance6 = ReaderFacade.instance();
        Context context6 = inflate.getContext();
        instance6.getClass();
        textView3.setText(context6.getString(R.string.strAuthenticatorAttached));
        applyPurpleSpan(textView3);
        ReaderFacade instance7 = ReaderFacade.instance();
        Context context7 = inflate.getContext();
        instance7.getClass();
        textView4.setText(context7.getString(R.string.strAuthenticatorTurnedOn));
        applyPurpleSpan(textView4);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference means the fragment no longer holds the activity once its view is
        // gone. A later dismissal is then not forwarded.
        this.dismissListener = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            // The base class handles the dismissal first, then the activity is told, if one was
            // adopted.
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public final void onResume() {
        this.called = true;
        View view = getView();
        // Before onCreateView or after the view is destroyed there is no view, so the flags are
        // skipped.
        if (view == null) {
            return;
        }
        // The system UI visibility flags are applied to the root view again on every resume.
        view.setSystemUiVisibility(5894);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The dialog and its window exist only after super.onStart, so the layout is stretched to
        // match the parent here. A missing dialog or window is skipped.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public final void updateButtonVisibility() {
        // A detached fragment has no activity to query, so the buttons keep their current
        // visibility.
        if (getActivity() == null) {
            return;
        }
        Activity activity = getActivity();
        BluetoothManager bluetoothManager;
        BluetoothAdapter adapter;
        // A missing BluetoothManager or adapter counts as disabled, so the enable button stays
        // visible.
        boolean bluetoothEnabled = activity != null
                && (bluetoothManager = (BluetoothManager) activity.getSystemService("bluetooth")) != null
                && (adapter = bluetoothManager.getAdapter()) != null && adapter.isEnabled();
        // 8 is View.GONE and 0 is View.VISIBLE, so each button appears only while its condition is
        // unmet.
        this.enableBtButton.setVisibility(bluetoothEnabled ? 8 : 0);
        this.enableLocationButton.setVisibility(DeviceUtils.isLocationEnabled(getActivity()) ? 8 : 0);
        // From Android 12 (API S) the button tracks BLUETOOTH_SCAN. On earlier versions it tracks
        // ACCESS_FINE_LOCATION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.permissionButton.setVisibility(FieldCopier.hasPermission(getActivity(), "android.permission.BLUETOOTH_SCAN") ? 8 : 0);
        } else {
            this.permissionButton.setVisibility(FieldCopier.hasPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") ? 8 : 0);
        }
    }
}
