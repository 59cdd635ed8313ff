/*
 * Routes clicks from many screens through one listener. The constructor stores a kind code and a
 * target, and onClick casts the target to the type that kind expects and acts on it. A mismatched
 * kind and target throws ClassCastException only when the click happens. Any kind not handled by
 * its own case falls to the default, which toggles a switch row.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.documentreader.demo.SendLogsActivity;
import com.ralnevio.documentreader.demo.SettingsDebugActivity;
import com.ralnevio.documentreader.demo.SettingsExpectedChecksActivity;
import com.ralnevio.documentreader.demo.SettingsImageQAActivity;
import com.ralnevio.documentreader.demo.Help.onboarding.MainFragmentOnBoarding;
import com.ralnevio.documentreader.demo.billing.PremiumPurchaseActivity;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;

/** One click listener for several screens: kind picks the action and target is its object. */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // A check row with an image: the header shows or hides the image.
                SimpleImageHolder holder = (SimpleImageHolder) target;
                // The row expands when its section is GONE or INVISIBLE. The arrow turns to 90
                // degrees when open and back to 0 when closed.
                boolean expand = holder.imageLayout.getVisibility() != View.VISIBLE;
                holder.imageLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
                holder.arrowImage.setRotation(expand ? 90 : 0);
                return;
            }
            case 1: {
                OcrHolder holder = (OcrHolder) target;
                // This is the same toggle as kind 0, for an OCR row's expandable layout.
                boolean expand = holder.expandableLayout.getVisibility() != View.VISIBLE;
                holder.expandableLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
                holder.arrowImage.setRotation(expand ? 90 : 0);
                return;
            }
            case 2: {
                UiListener listener = ((BaseUiFragment) target).uiListener;
                // Nothing happens while the fragment has no listener. A listener that is set must
                // be a BaseCaptureActivity, or the cast fails.
                if (listener != null) {
                    ((BaseCaptureActivity) listener).onCloseClick();
                }
                return;
            }
            case 5:
                // The downloaded update is applied by starting the screen again.
                ((MainActivity) target).recreate();
                return;
            case 6: {
                MainFragmentOnBoarding fragment = (MainFragmentOnBoarding) target;
                ViewPager2 pager = (ViewPager2) fragment.binding.root;
                // Example: with pageCount 3, a tap on page 1 moves to page 2. A tap on page 2
                // gives next 3, which is not below 3, so the view model closes the onboarding.
                int next = pager.getCurrentItem() + 1;
                if (next < fragment.pageCount) {
                    pager.setCurrentItem(next);
                } else {
                    fragment.viewModel.close();
                }
                return;
            }
            // Opens the system NFC settings screen, as kind 14 also does from the RFID screen.
            case 8:
                ((MdlReadActivity) target).startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                return;
            case 10:
                ((PremiumPurchaseActivity) target).finish();
                return;
            case 11:
                ((PurchaseListener) target).restorePurchases();
                return;
            case 14:
                ((RfidActivity) target).startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                return;
            case 15: {
                ReaderUiFragment fragment = (ReaderUiFragment) target;
                // The tapped view's id tells the activity which capture orientation to use.
                // Nothing happens when the fragment has no activity.
                if (fragment.captureActivity != null) {
                    fragment.captureActivity.setOrientationCapture(view.getId());
                }
                return;
            }
            case 16:
                ((ContactSalesDialog) target).dismiss();
                return;
            case 19: {
                SettingsDebugActivity activity = (SettingsDebugActivity) target;
                activity.startActivity(new Intent(activity, SendLogsActivity.class));
                return;
            }
            case 20: {
                SettingsImageQAActivity activity = (SettingsImageQAActivity) target;
                activity.startActivity(new Intent(activity, SettingsExpectedChecksActivity.class));
                return;
            }
            case 21:
                // A tap on the row selects its radio button.
                ((ItemBinding) target).secondaryView.performClick();
                return;
            default: {
                // A tap on a switch row flips its switch.
                ItemViewHolder holder = (ItemViewHolder) target;
                ((MaterialSwitch) ((SwitchBinding) holder.holder).switchView).toggle();
                return;
            }
        }
    }
}
