/*
 * Builds the settings footer in code: a full-width, centred TextView that shows the installed
 * package's versionName.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The footer of a settings list: the app's version. */
public final class TextBinding implements Result {
    public final View root;

    public TextBinding(TextView root) {
        this.root = root;
    }

    public static TextBinding create(Context context) {
        TextView text = new TextView(context);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.CENTER);
        // The same 24 dp padding is set on all four sides.
        int pad = BaseViewHolder.dp(context, 24);
        text.setPadding(pad, pad, pad, pad);
        // If the package lookup throws NameNotFoundException, the footer is still returned, just
        // without a version text.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            text.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new TextBinding(text);
    }
}
