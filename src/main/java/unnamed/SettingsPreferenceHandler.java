/*
 * Applies one setting from the advanced settings activity. kind, fixed at construction, decides
 * what type invoke receives and what it changes. Most branches take the reader's current
 * ScannerConfig from ReaderFacade, set one field on the object ConfigEditor.copyOf returns, pass
 * both to SdkUtils.copyFields, and then save the value in the activity's preferences. Other
 * branches edit hint customization through a builder and commit, change processParams directly,
 * request camera permission or update the view model. When preferences is null, an
 * uninitialized-property error ends the call after the SDK change has already been made.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import com.ralnevio.documentreader.demo.SettingsAdvancedActivity;
import com.ralnevio.dr.fullauthrfid.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class SettingsPreferenceHandler implements Invoker {
    /**
     * Branch index for invoke. Values 0 to 16 are listed, and anything else falls to the device
     * motion branch. The argument is cast per branch, so each instance must be wired to a callback
     * that delivers that type.
     */
    public final int kind;
    public final SettingsAdvancedActivity activity;

    public SettingsPreferenceHandler(SettingsAdvancedActivity settingsAdvancedActivity, int i) {
        this.kind = i;
        this.activity = settingsAdvancedActivity;
    }

    @Override // unnamed.Invoker
    public final Object invoke(Object obj) {
        float f;
        String str;
        int i = this.kind;
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        SettingsAdvancedActivity settingsActivity = this.activity;
        switch (i) {
            case 0:
                // The two flags are kept opposite: true sets skipFocusingFrames and clears
                // disableFocusingCheck on processParams.
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                int i2 = SettingsAdvancedActivity.INITIAL_INDEX;
                ScannerConfig current = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                // The field is set on the object copyOf returns, and copyFields then combines it
                // with the live config from ReaderFacade.
                ScannerConfig cameraUtils = ConfigEditor.copyOf(current, current);
                cameraUtils.skipFocusingFrames = booleanValue4;
                SdkUtils.copyFields(current, cameraUtils);
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.disableFocusingCheck = !booleanValue4;
                SharedPreferences sharedPreferences = settingsActivity.preferences;
                if (sharedPreferences != null) {
                    // apply writes to disk asynchronously; in-memory reads of the preference see
                    // the new value at once.
                    sharedPreferences.edit().putBoolean("strSkipFocusingFrames", booleanValue4).apply();
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                // throw null after the helper ensures this path can never fall through to the next
                // case.
                throw null;
            case 1:
                // The integer becomes processingMode but is saved under the preference key
                // captureMode.
                int intValue2 = ((Integer) obj).intValue();
                int i3 = SettingsAdvancedActivity.INITIAL_INDEX;
                ScannerConfig current2 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                ScannerConfig cameraUtils2 = ConfigEditor.copyOf(current2, current2);
                cameraUtils2.processingMode = intValue2;
                SdkUtils.copyFields(current2, cameraUtils2);
                SharedPreferences sharedPreferences2 = settingsActivity.preferences;
                if (sharedPreferences2 != null) {
                    sharedPreferences2.edit().putInt("captureMode", intValue2).apply();
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            case 2:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                int i4 = SettingsAdvancedActivity.INITIAL_INDEX;
                ScannerConfig current3 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                ScannerConfig cameraUtils3 = ConfigEditor.copyOf(current3, current3);
                cameraUtils3.pictureOnBoundsReady = booleanValue5;
                SdkUtils.copyFields(current3, cameraUtils3);
                SharedPreferences sharedPreferences3 = settingsActivity.preferences;
                if (sharedPreferences3 != null) {
                    sharedPreferences3.edit().putBoolean("doPictureOnBoundsReady", booleanValue5).apply();
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            case 3:
                View view = (View) obj;
                int i5 = SettingsAdvancedActivity.INITIAL_INDEX;
                // The View argument is ignored. The tap asks for camera permission with request
                // code 1.
                KeyEventUtils.requestPermissions(settingsActivity, new String[]{"android.permission.CAMERA"}, 1);
                return kotlinUnit;
            case 4:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                int i6 = SettingsAdvancedActivity.INITIAL_INDEX;
                // Hint settings are set on the builder's data and then committed, instead of going
                // through ScannerConfig copyFields.
                DatabaseInfo settingsBuilder = com.ralnevio.documentreader.api.ReaderFacade.instance().customization.a();
                ((HintSettings) settingsBuilder.data).showHelpAnimation = booleanValue6;
                settingsBuilder.commit();
                SharedPreferences sharedPreferences4 = settingsActivity.preferences;
                if (sharedPreferences4 != null) {
                    sharedPreferences4.edit().putBoolean("showHelpAnimation", booleanValue6).apply();
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            case 5:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                int i7 = SettingsAdvancedActivity.INITIAL_INDEX;
                ScannerConfig current4 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                ScannerConfig cameraUtils4 = ConfigEditor.copyOf(current4, current4);
                cameraUtils4.zoomEnabled = booleanValue7;
                SdkUtils.copyFields(current4, cameraUtils4);
                SharedPreferences sharedPreferences5 = settingsActivity.preferences;
                if (sharedPreferences5 != null) {
                    sharedPreferences5.edit().putBoolean("enableZoom", booleanValue7).apply();
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            case 6:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                int i8 = SettingsAdvancedActivity.INITIAL_INDEX;
                ScannerConfig current5 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                ScannerConfig cameraUtils5 = ConfigEditor.copyOf(current5, current5);
                cameraUtils5.showTorchButton = booleanValue8;
                // Both torch button flags get the same value, so this screen never sets them
                // apart.
                cameraUtils5.showTorchButtonNew = booleanValue8;
                SdkUtils.copyFields(current5, cameraUtils5);
                SharedPreferences sharedPreferences6 = settingsActivity.preferences;
                if (sharedPreferences6 != null) {
                    sharedPreferences6.edit().putBoolean("showTorchBtn", booleanValue8).apply();
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            case 7:
                Double d = (Double) obj;
                int i9 = SettingsAdvancedActivity.INITIAL_INDEX;
                if (d != null) {
                    // The double is narrowed to float before the range check, so the check uses
                    // the float-rounded value.
                    float floatValue = (float) d.doubleValue();
                    double d2 = floatValue;
                    // only zoom levels between 1x and 10x are accepted
                    if (1.0d <= d2 && d2 <= 10.0d) {
                        ScannerConfig current6 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                        ScannerConfig cameraUtils6 = ConfigEditor.copyOf(current6, current6);
                        cameraUtils6.zoomLevel = floatValue;
                        SdkUtils.copyFields(current6, cameraUtils6);
                        SharedPreferences sharedPreferences7 = settingsActivity.preferences;
                        if (sharedPreferences7 != null) {
                            sharedPreferences7.edit().putFloat("zoomLevel", floatValue).apply();
                        } else {
                            FieldUtils.throwUninitializedProperty("pref");
                            throw null;
                        }
                    }
                }
                return kotlinUnit;
            case 8:
                int intValue3 = ((Integer) obj).intValue();
                int i10 = SettingsAdvancedActivity.INITIAL_INDEX;
                ScannerConfig current7 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                ScannerConfig cameraUtils7 = ConfigEditor.copyOf(current7, current7);
                cameraUtils7.cameraMode = intValue3;
                SdkUtils.copyFields(current7, cameraUtils7);
                SharedPreferences sharedPreferences8 = settingsActivity.preferences;
                if (sharedPreferences8 != null) {
                    sharedPreferences8.edit().putInt("cameraMode", intValue3).apply();
                    // The camera is reloaded with the new mode only when permission is already
                    // granted; otherwise only the config and the preference change.
                    if (KeyEventUtils.checkSelfPermission(settingsActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        settingsActivity.startCameraLoad(settingsActivity.itemCount, false, false);
                    }
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            case 9:
                String value = (String) obj;
                int i11 = SettingsAdvancedActivity.INITIAL_INDEX;
                // getClass serves as a null check: a null string throws here before anything
                // changes.
                value.getClass();
                ReaderConfig2 readerConfig2 = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams;
                // Only the localized Default entry is translated; any other choice is copied into
                // dateFormat as given. This branch writes no preference.
                if (value.equals(settingsActivity.getString(R.string.strDefault))) {
                    // the default entry falls back to the locale's short date pattern
                    DateFormat dateInstance = DateFormat.getDateInstance(3, Locale.getDefault());
                    // The cast assumes the locale's formatter is a SimpleDateFormat, and the
                    // pattern is upper-cased before use.
                    str = ((SimpleDateFormat) dateInstance).toLocalizedPattern().toUpperCase();
                    ReaderConfig2.getDefaultMeasureSystem();
                } else {
                    str = value;
                }
                readerConfig2.dateFormat = str;
                return kotlinUnit;
            case 10:
                String inputValue = (String) obj;
                int i12 = SettingsAdvancedActivity.INITIAL_INDEX;
                inputValue.getClass();
                SharedPreferences sharedPreferences9 = settingsActivity.preferences;
                if (sharedPreferences9 != null) {
                    // The raw user text is saved first. It is then merged with the customParams
                    // from loadInternalAppParams, passed as the first argument to
                    // mergeJsonObjects, and the merged result becomes processParams.customParams.
                    sharedPreferences9.edit().putString("user_custom_params", inputValue).apply();
                    SharedPreferences sharedPreferences10 = settingsActivity.preferences;
                    if (sharedPreferences10 != null) {
                        String str2 = DocReaderUtils.loadInternalAppParams(sharedPreferences10).customParams;
                        com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.customParams = ScanStateHelper.mergeJsonObjects(inputValue, str2);
                        return kotlinUnit;
                    }
                    FieldUtils.throwUninitializedProperty("pref");
                    throw null;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            case 11:
                boolean booleanValue9 = ((Boolean) obj).booleanValue();
                SharedPreferences sharedPreferences11 = settingsActivity.preferences;
                if (sharedPreferences11 != null) {
                    // Here the preference is written before the SDK change, unlike the other
                    // ScannerConfig branches.
                    sharedPreferences11.edit().putBoolean("showCaptureButton", booleanValue9).apply();
                    // Showing the capture button sets startDelay and endDelay to 0; hiding it sets
                    // them to 5 and 10.
                    if (booleanValue9) {
                        ScannerConfig current8 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                        ScannerConfig cameraUtils8 = ConfigEditor.copyOf(current8, current8);
                        cameraUtils8.startDelay = 0L;
                        cameraUtils8.endDelay = 0L;
                        SdkUtils.copyFields(current8, cameraUtils8);
                    } else {
                        ScannerConfig current9 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                        ScannerConfig cameraUtils9 = ConfigEditor.copyOf(current9, current9);
                        cameraUtils9.startDelay = 5L;
                        cameraUtils9.endDelay = 10L;
                        SdkUtils.copyFields(current9, cameraUtils9);
                    }
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            case 12:
                String faceParams = (String) obj;
                int i14 = SettingsAdvancedActivity.INITIAL_INDEX;
                faceParams.getClass();
                ((SettingsViewModel) settingsActivity.viewModel$delegate.getValue()).service.update(faceParams);
                return kotlinUnit;
            case 13:
                Double exposure = (Double) obj;
                int i15 = SettingsAdvancedActivity.INITIAL_INDEX;
                // A null value leaves everything unchanged; otherwise the float is saved under the
                // key exposure.
                if (exposure != null) {
                    f = (float) exposure.doubleValue();
                    ScannerConfig current10 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                    ScannerConfig cameraUtils10 = ConfigEditor.copyOf(current10, current10);
                    SdkUtils.copyFields(current10, cameraUtils10);
                    SharedPreferences sharedPreferences12 = settingsActivity.preferences;
                    if (sharedPreferences12 != null) {
                        sharedPreferences12.edit().putFloat("exposure", f).apply();
                        return kotlinUnit;
                    }
                    FieldUtils.throwUninitializedProperty("pref");
                    throw null;
                }
                return kotlinUnit;
            case 14:
                boolean booleanValue10 = ((Boolean) obj).booleanValue();
                int i16 = SettingsAdvancedActivity.INITIAL_INDEX;
                ScannerConfig current11 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                ScannerConfig cameraUtils11 = ConfigEditor.copyOf(current11, current11);
                cameraUtils11.swapCameraEnabled = booleanValue10;
                SdkUtils.copyFields(current11, cameraUtils11);
                SharedPreferences sharedPreferences13 = settingsActivity.preferences;
                if (sharedPreferences13 != null) {
                    sharedPreferences13.edit().putBoolean("showCameraSwitchButton", booleanValue10).apply();
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            case 15:
                boolean booleanValue11 = ((Boolean) obj).booleanValue();
                int i17 = SettingsAdvancedActivity.INITIAL_INDEX;
                DatabaseInfo settingsBuilder2 = com.ralnevio.documentreader.api.ReaderFacade.instance().customization.a();
                ((HintSettings) settingsBuilder2.data).hintsEnabled = booleanValue11;
                settingsBuilder2.commit();
                SharedPreferences sharedPreferences14 = settingsActivity.preferences;
                if (sharedPreferences14 != null) {
                    sharedPreferences14.edit().putBoolean("showHintMessages", booleanValue11).apply();
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            case 16:
                String resolution = (String) obj;
                int i18 = SettingsAdvancedActivity.INITIAL_INDEX;
                resolution.getClass();
                // The string is split on x, so 1920x1080 gives width 1920 and height 1080. A
                // non-numeric part makes parseInt throw before anything changes.
                int parseInt = Integer.parseInt((String) StringUtils.split(resolution, new String[]{"x"}).get(0));
                int parseInt2 = Integer.parseInt((String) StringUtils.split(resolution, new String[]{"x"}).get(1));
                ScannerConfig current12 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                ScannerConfig cameraUtils12 = ConfigEditor.copyOf(current12, current12);
                Integer valueOf = Integer.valueOf(parseInt);
                Integer valueOf2 = Integer.valueOf(parseInt2);
                cameraUtils12.previewWidth = valueOf;
                cameraUtils12.previewHeight = valueOf2;
                SdkUtils.copyFields(current12, cameraUtils12);
                SharedPreferences sharedPreferences15 = settingsActivity.preferences;
                if (sharedPreferences15 != null) {
                    // Width and height are saved in one editor transaction, so the two preferences
                    // are applied together.
                    sharedPreferences15.edit().putInt("cameraPreviewWidth", parseInt).putInt("cameraPreviewHeight", parseInt2).apply();
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
            default:
                // Any kind not listed above, including values over 16, sets deviceMotionControl.
                boolean booleanValue12 = ((Boolean) obj).booleanValue();
                int i19 = SettingsAdvancedActivity.INITIAL_INDEX;
                ScannerConfig current13 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                ScannerConfig cameraUtils13 = ConfigEditor.copyOf(current13, current13);
                cameraUtils13.deviceMotionControl = booleanValue12;
                SdkUtils.copyFields(current13, cameraUtils13);
                SharedPreferences sharedPreferences16 = settingsActivity.preferences;
                if (sharedPreferences16 != null) {
                    sharedPreferences16.edit().putBoolean("doDeviceMotionControl", booleanValue12).apply();
                    return kotlinUnit;
                }
                FieldUtils.throwUninitializedProperty("pref");
                throw null;
        }
    }
}
