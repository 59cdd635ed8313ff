/*
 * Handles a dialog button click, with the behaviour fixed by the mode given at construction; both
 * branches dismiss the dialog first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralnevio.documentreader.demo.SettingsAuthenticatorActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FragmentOwner owner;

    public DialogClickListener(FragmentOwner fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Any nonzero mode launches SettingsAuthenticatorActivity through the owner's settings
        // launcher with ignoreIsReady set to true, and does nothing more when l() returns null.
        if (this.mode != 0) {
            ContextKey[] keys = FragmentOwner.keys;
            dialog.dismiss();
            Context context = this.owner.l();
            if (context != null) {
                this.owner.settingsLauncher.a(new Intent(context, SettingsAuthenticatorActivity.class).putExtra("ignoreIsReady", true));
                return;
            }
            return;
        }
        // Mode 0 finishes the owner's activity, skipping that when h() returns null.
        ContextKey[] keys = FragmentOwner.keys;
        dialog.dismiss();
        Activity activity = this.owner.h();
        if (activity != null) {
            activity.finish();
        }
    }
}
