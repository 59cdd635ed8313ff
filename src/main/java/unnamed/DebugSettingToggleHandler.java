/*
 * Handles the Boolean from one debug-settings switch, with kind choosing the switch, by updating
 * the reader's live parameters or configuration and storing the value in the activity's
 * SharedPreferences. Kind 0, kind 4 and any other kind set one processParams field and one
 * preference. Kind 1 changes a copy of the scanner configuration and then passes the copy with the
 * live configuration to SdkUtils.copyFields. Kind 2 only stores a preference, and kind 3 also
 * works out logsEnabled from the toggle and the stored app params. Every branch that returns gives
 * KotlinUnit.INSTANCE.
 */
package unnamed;

import android.content.SharedPreferences;

import com.ralnevio.documentreader.demo.SettingsDebugActivity;

public final class DebugSettingToggleHandler implements Invoker {
    /**
     * Selects the branch in invoke; any value outside 0 to 4 goes to the cropped-images case.
     */
    public final int kind;
    /**
     * Owner of the prefs that every branch writes to; if prefs is null, any branch that reaches it
     * fails.
     */
    public final SettingsDebugActivity activity;

    public DebugSettingToggleHandler(SettingsDebugActivity settingsDebugActivity, int i) {
        this.kind = i;
        this.activity = settingsDebugActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        SharedPreferences sharedPreferences;
        int i2 = this.kind;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        SettingsDebugActivity activity = this.activity;
        Boolean bool = (Boolean) obj;

        SharedPreferences sharedPreferences0;
        switch (i2) {
            case 0:
                boolean booleanValue = bool.booleanValue();
                int i0 = SettingsDebugActivity.unusedIndex;
                // The live parameter is set before prefs is checked, so it changes even when the
                // branch then fails because prefs is missing.
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.r = bool;
                sharedPreferences0 = activity.prefs;
                if (sharedPreferences0 != null) {
                    sharedPreferences0.edit().putBoolean("debugSaveRFIDSession", booleanValue).apply();
                    return unit;
                } else {
                    // With no prefs the branch never returns: FieldUtils.fail is called with the
                    // field name, and the throw that follows raises a NullPointerException if fail
                    // returns.
                    FieldUtils.fail("pref");
                    throw null;
                }
            case 1:
                boolean booleanValue2 = bool.booleanValue();
                int i01 = SettingsDebugActivity.unusedIndex;
                ScannerConfig config = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                // The change is made on a copy, and then the copy and the live config both go to
                // SdkUtils.copyFields.
                ScannerConfig copyOf = ConfigEditor.copyOf(config, config);
                copyOf.showMetadata = booleanValue2;
                SdkUtils.copyFields(config, copyOf);
                sharedPreferences = activity.prefs;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("showMetadata", booleanValue2).apply();
                    return unit;
                } else {
                    FieldUtils.fail("pref");
                    throw null;
                }
            case 2:
                boolean booleanValue3 = bool.booleanValue();
                sharedPreferences = activity.prefs;
                if (sharedPreferences != null) {
                    // This value is only stored; nothing in the live reader state changes for this
                    // switch.
                    sharedPreferences.edit().putBoolean("completeScenarioList", booleanValue3).apply();
                    return unit;
                } else {
                    FieldUtils.fail("pref");
                    throw null;
                }
            case 3:
                boolean booleanValue4 = bool.booleanValue();
                int i02 = SettingsDebugActivity.unusedIndex;
                // The toggle is passed to processParams through g and is also written to field d.
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.g(bool);
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.d = bool;
                sharedPreferences0 = activity.prefs;
                if (sharedPreferences0 == null) {
                    FieldUtils.fail("pref");
                    throw null;
                }
                sharedPreferences0.edit().putBoolean("debugSaveLogs", booleanValue4).apply();
                // Turning the switch off sets debugEnabled on the app logger and on the SDK
                // logger, on each one where it is not already set.
                if (!booleanValue4) {
                    if (!((ReaderLogger) AppContext.getInstance().logger).debugEnabled) {
                        ((ReaderLogger) AppContext.getInstance().logger).debugEnabled = true;
                    }
                    boolean z = ScanStateHelper.multiPage;
                    if (!((ReaderLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).debugEnabled) {
                        ((ReaderLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).debugEnabled = true;
                    }
                }
                ScannerConfig config2 = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
                ScannerConfig copyOf2 = ConfigEditor.copyOf(config2, config2);
                SharedPreferences sharedPreferences2 = activity.prefs;
                if (sharedPreferences2 == null) {
                    FieldUtils.fail("pref");
                    throw null;
                }
                BackendParams loadInternalAppParams = DocReaderUtils.loadInternalAppParams(sharedPreferences2);
                // A stored override wins over the toggle value.
                if (ReaderFlags.isDefaultEnabled()) {
                    Boolean bool2 = loadInternalAppParams.overrideValue;
                    if (bool2 != null) {
                        if (bool2.equals(Boolean.FALSE)) {
                            booleanValue4 = false;
                        } else if (FieldUtils.equalsSafely(loadInternalAppParams.overrideValue, Boolean.TRUE)) {
                            booleanValue4 = true;
                        }
                    }
                }
                // logsEnabled is set only on the config copy and is not stored in prefs; only
                // debugSaveLogs is.
                copyOf2.logsEnabled = booleanValue4;
                SdkUtils.copyFields(config2, copyOf2);
                return unit;
            case 4:
                boolean booleanValue5 = bool.booleanValue();
                int i03 = SettingsDebugActivity.unusedIndex;
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.c = bool;
                sharedPreferences0 = activity.prefs;
                if (sharedPreferences0 != null) {
                    sharedPreferences0.edit().putBoolean("debugSaveImages", booleanValue5).apply();
                    return unit;
                } else {
                    FieldUtils.fail("pref");
                    throw null;
                }
            default:
                boolean booleanValue6 = bool.booleanValue();
                int i04 = SettingsDebugActivity.unusedIndex;
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.i = bool;
                sharedPreferences0 = activity.prefs;
                if (sharedPreferences0 != null) {
                    sharedPreferences0.edit().putBoolean("debugSaveCroppedImages", booleanValue6).apply();
                    return unit;
                } else {
                    FieldUtils.fail("pref");
                    throw null;
                }
        }
    }
}
