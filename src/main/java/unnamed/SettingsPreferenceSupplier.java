/*
 * Computes the current value shown for one advanced setting of a SettingsAdvancedActivity, picked
 * by the id given at construction. Most ids read one key from the activity's preferences and
 * return it boxed with a built-in default; others derive display text from the reader's process
 * parameters, the face service address, the date format or the supported preview sizes. Id 14 also
 * reconciles the stored preview size with the sizes the activity supports and saves any
 * correction. Preferences are read on every invoke, so each call sees the latest stored values.
 */
package unnamed;

import android.content.SharedPreferences;

import com.ralnevio.documentreader.demo.SettingsAdvancedActivity;
import com.ralnevio.dr.fullauthrfid.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class SettingsPreferenceSupplier implements Action {
    /**
     * Selects which setting invoke computes; fixed for the life of the supplier.
     */
    public final int id;
    public final SettingsAdvancedActivity activity;

    public SettingsPreferenceSupplier(SettingsAdvancedActivity settingsAdvancedActivity, int i) {
        this.id = i;
        this.activity = settingsAdvancedActivity;
    }

    /**
     * Returns a boxed Boolean, Integer or Double, or a String, depending on the id, so callers
     * must know which type each id produces.
     */
    @Override
    public final Object invoke() {
        final String emptyText = "";
        String customUrl = null;
        SettingsAdvancedActivity activity;
        switch (this.id) {
            case 0:
                activity = this.activity;
                SharedPreferences sharedPreferences = activity.preferences;
                // When preferences is null, reportMissing is called with "pref" and, if it
                // returns, throw null raises a NullPointerException; every branch that reads
                // preferences repeats this guard.
                if (sharedPreferences == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                // A missing key yields true; showHintMessages is the only other boolean read here
                // that defaults to true.
                return sharedPreferences.getBoolean("strSkipFocusingFrames", true);
            case 1:
                activity = this.activity;
                SharedPreferences sharedPreferences2 = activity.preferences;
                if (sharedPreferences2 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                return sharedPreferences2.getBoolean("showTorchBtn", false);
            case 2:
                activity = this.activity;
                SharedPreferences sharedPreferences3 = activity.preferences;
                if (sharedPreferences3 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                // Int settings are boxed; captureMode defaults to 0, while cameraMode below
                // defaults to 1.
                return Integer.valueOf(sharedPreferences3.getInt("captureMode", 0));
            case 3:
                activity = this.activity;
                SharedPreferences sharedPreferences4 = activity.preferences;
                if (sharedPreferences4 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                return sharedPreferences4.getBoolean("enableZoom", false);
            case 4:
                activity = this.activity;
                SharedPreferences sharedPreferences5 = activity.preferences;
                if (sharedPreferences5 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                return Integer.valueOf(sharedPreferences5.getInt("cameraMode", 1));
            case 5:
                activity = this.activity;
                SharedPreferences sharedPreferences6 = activity.preferences;
                if (sharedPreferences6 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                return sharedPreferences6.getBoolean("showCaptureButton", false);
            case 6:
                // Compares the stored date format with the locale's SHORT date pattern in upper
                // case, e.g. a pattern such as "M/d/yy" becomes "M/D/YY"; a match is shown as the
                // localized default label, anything else as the stored format itself.
                final String dateFormat = SettingsAdvancedActivity.getDateFormat();
                final SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(3, Locale.getDefault());
                RfidSdk.getDefaultMeasureSystem();
                if (ContinuationUtils.isEqual(dateFormat, simpleDateFormat.toLocalizedPattern().toUpperCase())) {
                    return this.activity.getString(R.string.strDefault);
                }
                return SettingsAdvancedActivity.getDateFormat();
            case 7:
                final SettingsAdvancedActivity settingsAdvancedActivity = this.activity;
                final int inital_INDEX = SettingsAdvancedActivity.INITIAL_INDEX;
                int[] documentIdList;
                // Formats the document id filter from the process parameters: a null or empty
                // array yields "", otherwise the ids are shown as list text.
                if ((documentIdList = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.g) != null && documentIdList.length != 0) {
                    final int[] array = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.g;
                    List ids;
                    int length;
                    // Picks the list shape by length: one id gives a singleton list, several are
                    // boxed one by one into an ArrayList of matching capacity.
                    if ((length = array.length) != 0) {
                        if (length != 1) {
                            final ArrayList list = new ArrayList(array.length);
                            ids = list;
                            for (int value : array) {
                                list.add(Integer.valueOf(value));
                            }
                        }
                        else {
                            ids = Asn1Date.singletonList(array[0]);
                        }
                    }
                    else {
                        ids = EmptyItems.EMPTY;
                    }
                    if (ids.isEmpty()) {
                        final String defaultText = settingsAdvancedActivity.getString(R.string.strDefault);
                        defaultText.getClass();
                        return defaultText;
                    }
                    // For ids {3, 7} the list prints as "[3, 7]", so the text returned is "3, 7".
                    final String idsText = ids.toString();
                    idsText.getClass();
                    // strip the surrounding brackets of the list's string form
                    if (idsText.length() >= 2 && StringChecks.startsWith(idsText, "[", false) && StringChecks.endsWith(idsText, "]", false)) {
                        return BundleUtil.substring(idsText, 1, 1);
                    }
                    return idsText;
                }
                else {
                    return "";
                }
            case 8:
                activity = this.activity;
                final SharedPreferences sharedPreferences7 = activity.preferences;
                if (sharedPreferences7 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                // Missing custom parameters read as an empty string.
                final String customParams = sharedPreferences7.getString("user_custom_params", "");
                customParams.getClass();
                return customParams;
            case 9:
                // Shows the face service address only when it differs from the built-in one: a
                // null or built-in address yields "", and any other address is returned as set.
                final FaceSdkManager service = ((SettingsViewModel) this.activity.viewModel$delegate.getValue()).service;
                final String url = service.url;
                if (url == null || !url.equals("https://faceapi.vendor.example")) {
                    customUrl = service.url;
                }
                return customUrl != null ? customUrl : emptyText;
            case 10:
                activity = this.activity;
                final SharedPreferences sharedPreferences8 = activity.preferences;
                if (sharedPreferences8 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                // The float is widened to double, so a missing exposure returns 1.0 as a Double.
                return (double)sharedPreferences8.getFloat("exposure", 1.0f);
            case 11:
                activity = this.activity;
                SharedPreferences sharedPreferences9 = activity.preferences;
                if (sharedPreferences9 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                return sharedPreferences9.getBoolean("showCameraSwitchButton", false);
            case 12:
                activity = this.activity;
                SharedPreferences sharedPreferences10 = activity.preferences;
                if (sharedPreferences10 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                return sharedPreferences10.getBoolean("showHintMessages", true);
            case 13:
                activity = this.activity;
                SharedPreferences sharedPreferences11 = activity.preferences;
                if (sharedPreferences11 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                return sharedPreferences11.getBoolean("showHelpAnimation", false);
            case 14:
                activity = this.activity;
                // Starts from 1920x1080 as the first fallback preview size.
                Integer height = 1080;
                Integer width = 1920;
                final SharedPreferences sharedPreferences12 = activity.preferences;
                if (sharedPreferences12 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                // Stored preview size, read through CameraPreferences; either side may be null, as
                // the null checks below allow.
                final Integer savedWidth = CameraPreferences.getPreviewWidth(sharedPreferences12);
                final SharedPreferences sharedPreferences13 = activity.preferences;
                if (sharedPreferences13 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                final Integer savedHeight = CameraPreferences.getPreviewHeight(sharedPreferences13);
                final ScannerConfig config = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                // The stored size is set on a copy of the shared scanner configuration, which is
                // then passed along with the original to SdkUtils.copyFields.
                final ScannerConfig copySharedInternal = ConfigEditor.copyOf(config, config);
                copySharedInternal.previewWidth = savedWidth;
                copySharedInternal.previewHeight = savedHeight;
                SdkUtils.copyFields(config, copySharedInternal);
                // Chooses the size to show: the stored one if the activity supports it, else
                // 1920x1080 if supported, else the first entry of previewSizes, else the stored
                // one even though it is unsupported.
                final boolean containsSize = activity.containsPreviewSize(savedWidth, savedHeight);
                if (!containsSize) {
                    // fall back to 1920x1080, then to the first supported preview size
                    if (!activity.containsPreviewSize(width, height)) {
                        final Collection collection = (Collection)activity.previewSizes;
                        if (!collection.isEmpty()) {
                            width = ((PreviewSize) activity.previewSizes.get(0)).width;
                            height = ((PreviewSize) activity.previewSizes.get(0)).height;
                        }
                        else {
                            // With no supported sizes at all the stored size is kept, so the check
                            // below finds no difference and nothing is rewritten.
                            width = savedWidth;
                            height = savedHeight;
                        }
                    }
                }
                else {
                    width = savedWidth;
                    height = savedHeight;
                }
                // Saves the chosen size only when it differs from a non-null stored side. E.g.
                // stored 1280x720 is unsupported while 1920x1080 is supported: width 1920 differs
                // from 1280, so 1920 and 1080 are written and "1920x1080" is returned.
                if (savedWidth != null && !ContinuationUtils.isEqual(width, savedWidth) || savedHeight != null && !ContinuationUtils.isEqual(height, savedHeight)) {
                    final SharedPreferences sharedPreferences14 = activity.preferences;
                    if (sharedPreferences14 == null) {
                        ContinuationUtils.reportMissing("pref");
                        throw null;
                    }
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the next invoke already sees the corrected size.
                    sharedPreferences14.edit().putInt("cameraPreviewWidth", width).putInt("cameraPreviewHeight", height).apply();
                }
                // Returns text such as "1280x720"; a null side would print as "null".
                return new StringBuilder().append(width).append("x").append(height).toString();
            // Every id above 14 or below 0 lands here and reads doDeviceMotionControl, defaulting
            // to false.
            default:
                activity = this.activity;
                SharedPreferences sharedPreferences15 = activity.preferences;
                if (sharedPreferences15 == null) {
                    ContinuationUtils.reportMissing("pref");
                    throw null;
                }
                return sharedPreferences15.getBoolean("doDeviceMotionControl", false);
        }
    }
}
