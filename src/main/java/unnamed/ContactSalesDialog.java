/*
 * Builds the popup's views in code as one vertical column: the close button at the trailing edge,
 * then the image, title, body and primary button. The constructor sets no text, image or click
 * handler; the views are public fields for other code to fill, and config is only stored here.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "contact sales" popup of the results screen: an image, a title, a text, the button that
 * opens the configured link and a close button.
 */
public final class ContactSalesDialog extends Dialog {
    public final PopupConfig config;
    public final ImageButton closeButton;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView bodyText;
    public final Button primaryButton;

    public ContactSalesDialog(Activity activity, PopupConfig config) {
        super(activity);
        this.config = config;
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // Sixteen dp of padding on every side, converted to pixels by BaseViewHolder.dp.
        int pad = BaseViewHolder.dp(activity, 16);
        column.setPadding(pad, pad, pad, pad);
        closeButton = new ImageButton(activity);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END rather than RIGHT puts the close button on the trailing side in right-to-left
        // layouts too.
        closeParams.gravity = Gravity.END;
        column.addView(closeButton, closeParams);
        imageView = new ImageView(activity);
        // Lets the image view take the bounds of its drawable's aspect ratio when it is scaled.
        imageView.setAdjustViewBounds(true);
        column.addView(imageView);
        titleText = new TextView(activity);
        column.addView(titleText);
        bodyText = new TextView(activity);
        column.addView(bodyText);
        primaryButton = new Button(activity);
        column.addView(primaryButton);
        // Runs after all the children have been added to the column.
        setContentView(column);
    }
}
