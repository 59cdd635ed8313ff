/*
 * Runs when a dialog is dismissed and decides whether to show a contact-sales popup described by a
 * remotely fetched JSON string. The JSON is parsed into a PopupConfig, and any parse error drops
 * the popup. A stored scan count and per-link flags in shared preferences then decide whether the
 * dialog is built and wired. Its image comes from BitmapCache or a background load, and a
 * follow-up task is posted after 2000 ms. The activity's dialog field is always overwritten with
 * the new dialog or null.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ContactSalesDismissListener implements DialogInterface.OnDismissListener {

    public final ResultsActivityTabbed activity;

    public ContactSalesDismissListener(ResultsActivityTabbed activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ContactSalesDialog contactSalesDialog = null;
        // A null or empty config skips everything, and activity.dialog becomes null.
        final String extras = RemoteSettingsSync.fetchRemoteString("ContactSalesPopUp");
        if (extras != null && !extras.isEmpty()) {
            Handler handler = BitmapCache.handler;
            // The device language code selects the message block, falling back to "en" below when
            // no block exists for it.
            String translation = Locale.getDefault().getLanguage();
            final ResultsActivityTabbed resultsActivity =
                    ContactSalesDismissListener.this.activity;
            final Resources resources = resultsActivity.getResources();
            // The night-mode bits select the "dark_mode" or "light_mode" image.
            int nightModeFlags = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            PopupConfig popupConfig = null;
            try {
                popupConfig = new PopupConfig();
                JSONObject obj = new JSONObject(extras);

                JSONObject messages = obj.getJSONObject("values");
                JSONObject images = obj.getJSONObject("images");

                JSONObject rules = obj.getJSONObject("rules");
                // A missing scan_number gives -1, which stops the popup below.
                popupConfig.scanNumber = rules.optInt("scan_number", -1);
                // The get* calls throw when a required key is missing; the catch below then
                // discards the whole config.
                popupConfig.repeatWhenReached = obj.getBoolean("repeat_when_rule_reach");

                JSONObject myMessages = messages.optJSONObject(translation);

                if (myMessages == null)
                    myMessages = messages.getJSONObject("en");

                popupConfig.buttonText = myMessages.getString("button");
                popupConfig.text = myMessages.optString("text");
                // The "description" entry is used when "text" is absent or empty.
                if (popupConfig.text.isEmpty())
                    popupConfig.text = myMessages.optString("description");
                popupConfig.title = myMessages.optString("title");

                JSONObject buttonLink = obj.getJSONObject("button_link");
                popupConfig.buttonLink = buttonLink.getString("android");

                switch (nightModeFlags) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        popupConfig.imageUrl = images.getString("dark_mode");
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        popupConfig.imageUrl = images.getString("light_mode");
                        break;
                }
            } catch (Exception ignored) {
                popupConfig = null;
            }

            if (popupConfig != null && popupConfig.scanNumber != -1) {
                SharedPreferences prefs = activity.getSharedPreferences("android_rate_pref_file", 0);
                // A missing count counts as 0, which never shows the dialog.
                int times = prefs == null ? 0 : prefs.getInt("android_show_scan_times", 0);
                // Per-link flags are stored under the link with special characters replaced
                SharedPreferences tappedPrefs = activity.getSharedPreferences("android_rate_pref_file", 0);
                boolean hasAlreadyTapped = tappedPrefs != null && tappedPrefs.getBoolean(
                        popupConfig.buttonLink.trim().replaceAll("[%/:?&=#]", "_").toUpperCase(Locale.ROOT)
                                + "_dlg", false);
                // The dialog shows when the count is nonzero and either divides by scanNumber or
                // the link has the _dlg flag. For example, with scanNumber 5 a count of 10 shows
                // it and 7 does not. A scanNumber of 0 relies on the flag alone and so avoids a
                // modulo by zero.
                boolean showDialog = times != 0 && ((popupConfig.scanNumber != 0
                        && times % popupConfig.scanNumber == 0) || hasAlreadyTapped);
                if (showDialog) {
                    SharedPreferences pressedPrefs = activity.getSharedPreferences("android_rate_pref_file", 0);
                    boolean hasAlreadyPressed = pressedPrefs != null && pressedPrefs.getBoolean(
                            popupConfig.buttonLink.trim().replaceAll("[%/:?&=#]", "_").toUpperCase(Locale.ROOT)
                                    + "_btn", false);
                    // A link already flagged _btn suppresses the dialog unless
                    // repeat_when_rule_reach is true.
                    if (!hasAlreadyPressed || popupConfig.repeatWhenReached) {
                        contactSalesDialog = new ContactSalesDialog(activity, popupConfig);
                        contactSalesDialog.primaryButton.setText(popupConfig.buttonText);
                        contactSalesDialog.bodyText.setText(popupConfig.text);
                        // An empty title leaves the layout's own title text in place.
                        if (!popupConfig.title.isEmpty()) {
                            contactSalesDialog.titleText.setText(popupConfig.title);
                        }
                        ContactSalesDialog finalContactSalesDialog = contactSalesDialog;
                        contactSalesDialog.primaryButton.setOnClickListener(new GroupCheckListener(popupConfig,
                                activity, finalContactSalesDialog, 4));

                        contactSalesDialog.closeButton.setOnClickListener(new ClickHandler(16, finalContactSalesDialog));

                        final String url = popupConfig.imageUrl;
                        // A cache hit sets the image at once. A miss loads it on a one-shot
                        // executor, whose shutdown still lets the queued task run.
                        boolean haveImage = BitmapCache.bitmaps.containsKey(url);
                        if (haveImage) {
                            Bitmap myBitmap = BitmapCache.bitmaps.get(url);
                            contactSalesDialog.imageView.setImageBitmap(myBitmap);
                        } else {
                            ExecutorService imageExecutor = Executors.newSingleThreadExecutor();
                            imageExecutor.execute(new MultiTaskRunnable(7, url, contactSalesDialog));
                            imageExecutor.shutdown();
                        }

                        BitmapCache.handler.postDelayed(new MultiTaskRunnable(8,
                                activity, finalContactSalesDialog), 2000L);
                    }
                }
            }
        }
        // This runs whether or not a dialog was built, so earlier values are replaced.
        activity.dialog = contactSalesDialog;
    }
}
