/*
 * Pulls the "AppSettings" JSON document from Firebase Remote Config and merges it into the app's
 * SharedPreferences, gated by a version number. applyRemoteSettings works in three passes. First
 * it parses the JSON into a RemoteSettingsData holder, which carries a ReaderConfig2 for
 * processing parameters and a ReaderConfig for RFID. Then it snapshots the current local values,
 * and only when the remote version is higher than the stored "remoteSettingsVersion" does it queue
 * changed values on one Editor and commit them. The processing and RFID parameters are not kept as
 * separate keys but as JSON strings under "processParams" and "rfidScenario", which are loaded,
 * patched field by field and serialized back. After the commit, ScanStateHelper is handed the
 * updated preferences and the stored face service URL is passed to FieldUtils.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and, being abstract, cannot be instantiated directly, so it serves as
 * a namespace for the sync logic.
 */
public abstract class RemoteSettingsSync {

    /**
     * Returns the value for the key from the FirebaseRemoteConfig singleton, that is, whatever
     * values that instance currently has activated; this call does no network fetch itself.
     */
    public static String fetchRemoteString(String remoteSettingsKey) {
        return FirebaseRemoteConfig.getInstance().getString(remoteSettingsKey);
    }

    /**
     * Returns the parsed object, or null when the input is null or is not a valid JSON object (for
     * example a JSON array or malformed text), so the caller needs one null check to treat every
     * bad input as absent settings.
     */
    private static JSONObject tryParseJsonObject(String jsonStr) {
        if (jsonStr != null) {
            try {
                return new JSONObject(jsonStr);
            } catch (JSONException e) {
                // invalid remote JSON is treated as missing settings
            }
        }
        return null;
    }

    /**
     * Precondition: preferences must be non-null, since it is read unconditionally. All parsing
     * happens before the first preference write, so any exception it raises leaves preferences
     * untouched and propagates to the caller. This covers a NumberFormatException from the numeric
     * parses and a ClassCastException when a JSON value has an unexpected type.
     */
    public static void applyRemoteSettings(SharedPreferences preferences) {
        String remoteJsonStr = fetchRemoteString("AppSettings");
        // Stays null when the remote string is missing or unparseable, and that null later makes
        // the method return before any preference is written.
        RemoteSettingsData remoteData = null;
        JSONObject remoteJson = tryParseJsonObject(remoteJsonStr);
        if (remoteJson != null) {
            remoteData = new RemoteSettingsData();
            // optInt yields 0 when "version" is absent or not numeric. Since the stored version
            // defaults to -1, a document without a version is still applied once on a fresh
            // install (0 > -1) and then ignored on later calls (0 <= 0).
            remoteData.version = remoteJson.optInt("version");
            // Without a "settings" object only the version is filled in; the remaining fields keep
            // whatever RemoteSettingsData starts with, and the apply pass still records the new
            // version.
            JSONObject settingsJson = remoteJson.optJSONObject("settings");
            if (settingsJson != null) {
                // Each setting goes through JsonUtils.optValue and is cast to its boxed type. A
                // null result is later treated as "leave the local value alone", while a value of
                // a different JSON type fails the cast.
                remoteData.doFaceMatching = (Boolean) JsonUtils.optValue(settingsJson, "doFaceMatching");
                remoteData.defaultCameraId = (Integer) JsonUtils.optValue(settingsJson, "defaultCameraId");
                remoteData.useRfid = (Boolean) JsonUtils.optValue(settingsJson, "useRfid");
                remoteData.sound = (Boolean) JsonUtils.optValue(settingsJson, "sound");
                remoteData.vibration = (Boolean) JsonUtils.optValue(settingsJson, "vibration");
                remoteData.showCaptureButton = (Boolean) JsonUtils.optValue(settingsJson, "showCaptureButton");
                remoteData.showCameraSwitchButton = (Boolean) JsonUtils.optValue(settingsJson,
                        "showCameraSwitchButton");
                remoteData.showHintMessages = (Boolean) JsonUtils.optValue(settingsJson, "showHintMessages");
                remoteData.showHelpAnimation = (Boolean) JsonUtils.optValue(settingsJson, "showHelpAnimation");
                remoteData.motionControl = (Boolean) JsonUtils.optValue(settingsJson, "motionControl");
                remoteData.skipFocusingFrames = (Boolean) JsonUtils.optValue(settingsJson,
                        "skipFocusingFrames");
                remoteData.captureMode = (Integer) JsonUtils.optValue(settingsJson, "captureMode");
                remoteData.captureImageOnBounds = (Boolean) JsonUtils.optValue(settingsJson,
                        "captureImageOnBounds");
                // The preview size is one string of width and height separated by "x"; for
                // "1280x720" the first part parses to width 1280 and the second to height 720.
                // Both parts must be plain integers, or Integer.parseInt throws.
                String previewSize = (String) JsonUtils.optValue(settingsJson, "previewSize");
                if (previewSize != null) {
                    remoteData.cameraPreviewWidth = Integer.parseInt((String) StringUtils.split(previewSize,
                            new String[]{"x"}).get(0));
                    remoteData.cameraPreviewHeight = Integer.parseInt((String) StringUtils.split(previewSize,
                            new String[]{"x"}).get(1));
                }
                remoteData.enableZoom = (Boolean) JsonUtils.optValue(settingsJson, "enableZoom");
                // Taking any object and parsing its toString lets the zoom arrive either as a JSON
                // number or as a numeric string, so 2 and "2" both become 2.0f. The same pattern,
                // reusing listAsString, is used for exposure and the three timeouts.
                Object zoomLevel = JsonUtils.optValue(settingsJson, "zoomLevel");
                String listAsString;
                if (zoomLevel != null && ((listAsString = zoomLevel.toString()) != null)) {
                    remoteData.zoomLevel = Float.parseFloat(listAsString);
                } else {
                    remoteData.zoomLevel = null;
                }
                remoteData.cameraApi = (Integer) JsonUtils.optValue(settingsJson, "cameraApi");
                // The JSON key is "faceServiceURL", while the preference key written later is
                // "faceServiceUrl"; these are distinct strings and must not be unified by
                // accident.
                remoteData.faceServiceUrl = (String) JsonUtils.optValue(settingsJson, "faceServiceURL");
                Object exposure = JsonUtils.optValue(settingsJson, "exposure");
                if (exposure != null && ((listAsString = exposure.toString()) != null)) {
                    remoteData.exposure = Float.parseFloat(listAsString);
                } else {
                    remoteData.exposure = null;
                }
                remoteData.showMetadata = (Boolean) JsonUtils.optValue(settingsJson, "showMetadata");
                remoteData.showCompleteScenarioList = (Boolean) JsonUtils.optValue(settingsJson,
                        "showCompleteScenarioList");
                remoteData.showCloseButton = (Boolean) JsonUtils.optValue(settingsJson, "showCloseButton");
                remoteData.showTorchButton = (Boolean) JsonUtils.optValue(settingsJson, "showTorchButton");
                remoteData.runAutoUpdate = (Boolean) JsonUtils.optValue(settingsJson, "runAutoUpdate");

                // Main config
                ReaderConfig2 readerConfig = new ReaderConfig2();
                // A ReaderConfig2 is created whenever a "settings" object exists, even if none of
                // its keys are present, so the main-config merge always runs in that case. Its
                // fields are filled from the same flat settings object as the UI options, under
                // JSON keys that differ from the field names (e.g. "hologramDetection" for
                // checkHologram, "multiPageProcessing" for multipageProcessing).
                readerConfig.multipageProcessing = (Boolean) JsonUtils.optValue(settingsJson,
                        "multiPageProcessing");
                readerConfig.doublePageSpread = (Boolean) JsonUtils.optValue(settingsJson,
                        "doublePageSpread");
                readerConfig.checkHologram = (Boolean) JsonUtils.optValue(settingsJson, "hologramDetection");
                // Timeouts are held as Double, so 30 in the JSON becomes 30.0; an absent key
                // leaves the field null, which the merge treats as "no change".
                Object timeout = JsonUtils.optValue(settingsJson, "timeout");
                if (timeout != null && ((listAsString = timeout.toString()) != null)) {
                    readerConfig.timeout = Double.parseDouble(listAsString);
                } else {
                    readerConfig.timeout = null;
                }
                Object timeoutFirstDetect = JsonUtils.optValue(settingsJson,
                        "timeoutFirstDetect");
                if (timeoutFirstDetect != null && ((listAsString = timeoutFirstDetect.toString()) != null)) {
                    readerConfig.timeoutFromFirstDetect = Double.parseDouble(listAsString);
                } else {
                    readerConfig.timeoutFromFirstDetect = null;
                }
                Object timeoutFirstDocType = JsonUtils.optValue(settingsJson,
                        "timeoutFirstDocType");
                if (timeoutFirstDocType != null && ((listAsString = timeoutFirstDocType.toString()) != null)) {
                    readerConfig.timeoutFromFirstDocType = Double.parseDouble(listAsString);
                } else {
                    readerConfig.timeoutFromFirstDocType = null;
                }
                readerConfig.minDPI = (Integer) JsonUtils.optValue(settingsJson, "minDPI");
                readerConfig.perspectiveAngle = (Integer) JsonUtils.optValue(settingsJson, "perspectiveAngle");
                readerConfig.integralImage = (Boolean) JsonUtils.optValue(settingsJson, "integralImage");
                readerConfig.dateFormat = (String) JsonUtils.optValue(settingsJson, "dateFormat");
                readerConfig.manualCrop = (Boolean) JsonUtils.optValue(settingsJson, "manualCrop");

                // The list is copied element by element into an int[], and optInt turns any entry
                // that is not a number into 0, so [1, "x", 3] becomes {1, 0, 3}. An absent list
                // leaves documentIdList as ReaderConfig2 created it.
                JSONArray documentIdListJson = (JSONArray) JsonUtils.optValue(settingsJson, "documentIDList");
                if (documentIdListJson != null) {
                    int[] documentIdList = new int[documentIdListJson.length()];
                    for (int i = 0, count = documentIdListJson.length(); i < count; i++) {
                        documentIdList[i] = documentIdListJson.optInt(i);
                    }
                    readerConfig.documentIdList = documentIdList;
                }

                // Image QA settings
                JSONObject imageQaConfig = settingsJson.optJSONObject("imageQA");
                // ImageQaParams is built only when an "imageQA" object is present, and its JSON
                // keys ("isFocusCheck", "isColornessCheck", "positionIndent") differ from the
                // fields they fill.
                if (imageQaConfig != null) {
                    readerConfig.imageQa = new ImageQaParams(0);
                    readerConfig.imageQa.glaresCheck = (Boolean) JsonUtils.optValue(imageQaConfig,
                            "glaresCheck");
                    readerConfig.imageQa.focusCheck = (Boolean) JsonUtils.optValue(imageQaConfig,
                            "isFocusCheck");
                    readerConfig.imageQa.colornessCheck = (Boolean) JsonUtils.optValue(imageQaConfig,
                            "isColornessCheck");
                    readerConfig.imageQa.dpiThreshold = (Integer) JsonUtils.optValue(imageQaConfig,
                            "dpiThreshold");
                    readerConfig.imageQa.angleThreshold = (Integer) JsonUtils.optValue(imageQaConfig,
                            "angleThreshold");
                    readerConfig.imageQa.documentPositionIndent = (Integer) JsonUtils.optValue(
                            imageQaConfig, "positionIndent");
                }

                remoteData.readerConfig = readerConfig;

                // RFID config
                JSONObject rfidConfig = settingsJson.optJSONObject("rfidSettings");
                // When "rfidSettings" is present, every top-level RFID field gets a concrete
                // value, with a fixed default here for any missing key. Because the RFID merge
                // copies these fields whenever they differ, those defaults also replace stored
                // values. For example, a document with "rfidSettings" but no "authProcType" sets
                // the local authProcType to 2 even if it was stored as 1.
                if (rfidConfig != null) {
                    ReaderConfig readerRfidConfig = new ReaderConfig();
                    Integer authProcType = (Integer) JsonUtils.optValue(rfidConfig, "authProcType");
                    readerRfidConfig.authProcType = authProcType != null ? authProcType : 2;
                    Integer baseSMProcedure = (Integer) JsonUtils.optValue(rfidConfig, "baseSMProcedure");
                    readerRfidConfig.baseSMProcedure = baseSMProcedure != null ? baseSMProcedure : 2;
                    Integer pacePasswordType = (Integer) JsonUtils.optValue(rfidConfig, "pacePasswordType");
                    readerRfidConfig.pacePasswordType = pacePasswordType != null ? pacePasswordType : 1;
                    String password = (String) JsonUtils.optValue(rfidConfig, "password");
                    readerRfidConfig.password = password != null ? password : "";
                    Boolean isPkdDSCertPriority = (Boolean) JsonUtils.optValue(rfidConfig, "isPkdDSCertPriority");
                    readerRfidConfig.isPkdDSCertPriority = isPkdDSCertPriority != null ? isPkdDSCertPriority : false;
                    Boolean isPkdUseExternalCSCA = (Boolean) JsonUtils.optValue(rfidConfig, "isPkdUseExternalCSCA");
                    readerRfidConfig.isPkdUseExternalCSCA = isPkdUseExternalCSCA != null ? isPkdUseExternalCSCA : false;
                    Boolean isTrustedPKD = (Boolean) JsonUtils.optValue(rfidConfig, "isTrustedPKD");
                    // isTrustedPKD and isPassiveAuth are the only top-level RFID flags here that
                    // default to true when their key is absent; the other flags default to false.
                    readerRfidConfig.isTrustedPKD = isTrustedPKD != null ? isTrustedPKD : true;
                    Boolean isPassiveAuth = (Boolean) JsonUtils.optValue(rfidConfig, "isPassiveAuth");
                    readerRfidConfig.isPassiveAuth = isPassiveAuth != null ? isPassiveAuth : true;
                    Boolean isSkipAA = (Boolean) JsonUtils.optValue(rfidConfig, "isSkipAA");
                    readerRfidConfig.isSkipAA = isSkipAA != null ? isSkipAA : false;
                    Integer profilerType = (Integer) JsonUtils.optValue(rfidConfig, "profilerType");
                    readerRfidConfig.profilerType = profilerType != null ? profilerType : 1;
                    Boolean isStrictProcessing = (Boolean) JsonUtils.optValue(rfidConfig, "isStrictProcessing");
                    readerRfidConfig.isStrictProcessing = isStrictProcessing != null ? isStrictProcessing : false;

                    // The passport flag and data groups are only touched when this sub-object
                    // exists. When it exists but lacks "isReadEPassport", the flag falls back to
                    // false rather than to ReaderConfig's initial value.
                    JSONObject ePassportConfig = rfidConfig.optJSONObject("ePassportDataGroups");
                    if (ePassportConfig != null) {
                        Boolean isReadEPassport = (Boolean) JsonUtils.optValue(ePassportConfig, "isReadEPassport");
                        readerRfidConfig.isReadEPassport = isReadEPassport != null ? isReadEPassport : false;

                        // JsonUtils.readDataGroups receives the group set and this sub-object. The
                        // DG15 and DG16 reads that follow keep the set's existing value when their
                        // key is absent, so they change those two entries only when the key is
                        // present.
                        JsonUtils.readDataGroups(readerRfidConfig.ePassportDataGroups, ePassportConfig);
                        Boolean isDG15 = (Boolean) JsonUtils.optValue(ePassportConfig, "isDG15");
                        readerRfidConfig.ePassportDataGroups.dg15Present = isDG15 != null ? isDG15 : readerRfidConfig.ePassportDataGroups.dg15Present;
                        Boolean isDG16 = (Boolean) JsonUtils.optValue(ePassportConfig, "isDG16");
                        readerRfidConfig.ePassportDataGroups.dg16Present = isDG16 != null ? isDG16 : readerRfidConfig.ePassportDataGroups.dg16Present;
                    }

                    JSONObject eIDConfig = rfidConfig.optJSONObject("eIDDataGroups");
                    if (eIDConfig != null) {
                        Boolean isReadEID = (Boolean) JsonUtils.optValue(eIDConfig, "isReadEID");
                        readerRfidConfig.isReadEID = isReadEID != null ? isReadEID : false;

                        // The eID groups repeat the pattern with DG15 through DG21, each left
                        // as-is when its key is absent.
                        JsonUtils.readDataGroups(readerRfidConfig.eIDDataGroups, eIDConfig);
                        Boolean isDG15 = (Boolean) JsonUtils.optValue(eIDConfig, "isDG15");
                        readerRfidConfig.eIDDataGroups.dg15Present = isDG15 != null ? isDG15 : readerRfidConfig.eIDDataGroups.dg15Present;
                        Boolean isDG16 = (Boolean) JsonUtils.optValue(eIDConfig, "isDG16");
                        readerRfidConfig.eIDDataGroups.dg16Present = isDG16 != null ? isDG16 : readerRfidConfig.eIDDataGroups.dg16Present;
                        Boolean isDG17 = (Boolean) JsonUtils.optValue(eIDConfig, "isDG17");
                        readerRfidConfig.eIDDataGroups.dg17Present = isDG17 != null ? isDG17 : readerRfidConfig.eIDDataGroups.dg17Present;
                        Boolean isDG18 = (Boolean) JsonUtils.optValue(eIDConfig, "isDG18");
                        readerRfidConfig.eIDDataGroups.dg18Present = isDG18 != null ? isDG18 : readerRfidConfig.eIDDataGroups.dg18Present;
                        Boolean isDG19 = (Boolean) JsonUtils.optValue(eIDConfig, "isDG19");
                        readerRfidConfig.eIDDataGroups.dg19Present = isDG19 != null ? isDG19 : readerRfidConfig.eIDDataGroups.dg19Present;
                        Boolean isDG20 = (Boolean) JsonUtils.optValue(eIDConfig, "isDG20");
                        readerRfidConfig.eIDDataGroups.dg20Present = isDG20 != null ? isDG20 : readerRfidConfig.eIDDataGroups.dg20Present;
                        Boolean isDG21 = (Boolean) JsonUtils.optValue(eIDConfig, "isDG21");
                        readerRfidConfig.eIDDataGroups.dg21Present = isDG21 != null ? isDG21 : readerRfidConfig.eIDDataGroups.dg21Present;
                    }

                    // The eDL groups get only the readDataGroups pass, with no extra per-group
                    // keys.
                    JSONObject eDLConfig = rfidConfig.optJSONObject("eDLDataGroups");
                    if (eDLConfig != null) {
                        Boolean isReadEDL = (Boolean) JsonUtils.optValue(eDLConfig, "isReadEDL");
                        readerRfidConfig.isReadEDL = isReadEDL != null ? isReadEDL : false;

                        JsonUtils.readDataGroups(readerRfidConfig.eDLDataGroups, eDLConfig);
                    }

                    remoteData.rfidConfig = readerRfidConfig;
                }
            }
        }

        // Local variables

        int lastVersion = preferences.getInt("remoteSettingsVersion", -1);

        // Current local values are read before any write so each remote value can be compared with
        // what is stored; the defaults here are what a missing key compares against. Preference
        // keys often differ from the JSON keys: "sound" is stored as "doPlaySound", "vibration" as
        // "vibrate", "motionControl" as "doDeviceMotionControl" and "useRfid" as "readRfid". The
        // stored version read just before this, defaulting to -1, gates the whole apply step.
        Boolean useFaceApi = preferences.getBoolean("doFaceMatching", true);
        preferences.getInt("cameraMode", 1);
        Boolean readRfid = preferences.getBoolean("readRfid", false);
        Boolean vibration = preferences.getBoolean("vibrate", false);
        Boolean soundOn = preferences.getBoolean("doPlaySound", false);
        Integer cameraId = preferences.getInt("cameraId", 0);
        Integer cameraApi = preferences.getInt("cameraMode", 1);
        Boolean showCaptureButton = preferences.getBoolean("showCaptureButton", false);
        Boolean showCameraSwitchButton = preferences.getBoolean("showCameraSwitchButton", false);
        Boolean motionControl = preferences.getBoolean("doDeviceMotionControl", false);
        Boolean showHelpAnimation = preferences.getBoolean("showHelpAnimation", false);
        Boolean showHintMessages = preferences.getBoolean("showHintMessages", true);
        // skipFocusingFrames is stored under "strSkipFocusingFrames" and captureImageOnBounds
        // under "doPictureOnBoundsReady", even though both are booleans.
        Boolean skipFocusingFrames = preferences.getBoolean("strSkipFocusingFrames", true);
        Boolean enableZoom = preferences.getBoolean("enableZoom", false);
        Boolean showMetadata = preferences.getBoolean("showMetadata", false);
        Boolean captureImageOnBounds = preferences.getBoolean("doPictureOnBoundsReady", false);
        Boolean sendUnknownDocs = preferences.getBoolean("consentSendingUnknownDocs", false);
        Boolean showCompleteScenarioList = preferences.getBoolean("completeScenarioList", false);
        Integer captureMode = preferences.getInt("captureMode", 0);

        // Local config
        ReaderConfig2 readerConfig = new ReaderConfig2();
        // The processing parameters live in preferences as one JSON string, and loadFromJson is
        // handed null when "processParams" has never been written. The resulting object is what
        // remote values are merged into and what gets written back.
        readerConfig.loadFromJson(preferences.getString("processParams", null));
        ReaderConfig rfidConfig = new ReaderConfig();
        // The RFID scenario is stored the same way under "rfidScenario" and is likewise patched in
        // place before being serialized back.
        rfidConfig.loadFromJson(preferences.getString("rfidScenario", null));

        // Zoom and exposure default to 1.0f when absent, so on a fresh install a remote value of
        // 1.0 is not written.
        Float zoomLevel = preferences.getFloat("zoomLevel", 1.0f);
        String faceServiceUrl = preferences.getString("faceServiceUrl", "");
        // The preview dimensions come through DocReaderUtils rather than direct getInt calls, and
        // are compared against the two parts parsed from "previewSize".
        Integer cameraPreviewWidth = DocReaderUtils.getCameraPreviewWidth(preferences);
        Integer cameraPreviewHeight = DocReaderUtils.getCameraPreviewHeight(preferences);
        Float exposure = preferences.getFloat("exposure", 1.0f);
        // runAutoUpdate is stored under "autoDbUpdate" and defaults to true.
        Boolean runAutoUpdate = preferences.getBoolean("autoDbUpdate", true);

        // Apply settings

        if (remoteData == null || remoteData.version <= lastVersion) {
            // Only a newer remote version is applied
            return;
        }
        // Reaching here means remoteData is non-null, so the string parsed and remoteJsonStr is
        // non-null, which means isEmpty cannot fail. As an example of the gate, a stored version
        // of 3 and a remote version of 3 return early, while a remote version of 4 continues. The
        // raw document is saved under "AppSettings" through its own Editor and committed
        // separately from the batch that follows.
        if (!remoteJsonStr.isEmpty()) {
            preferences.edit().putString("AppSettings", remoteJsonStr).apply();
        }
        if (remoteData.version == lastVersion) {
            return;
        }

        // All remaining changes are queued on this one Editor and committed together at the end.
        // The new version is recorded first, so this document is not applied again on the next
        // call even if none of its values differ from local ones.
        SharedPreferences.Editor prefsEditor = preferences.edit();

        // Update preferences if remote values have been changed or there is no local value and
        // the remote value is set:

        prefsEditor.putInt("remoteSettingsVersion", remoteData.version);

        // Each plain setting follows the same rule: it is written only when the remote value is
        // present and FieldUtils.areEqual reports it differs from the local snapshot, so an absent
        // remote key never clears a local value. For example, remote cameraApi 2 against a local
        // "cameraMode" of 1 writes 2, while remote 1 writes nothing.
        if (!FieldUtils.areEqual(remoteData.cameraApi, cameraApi) && remoteData.cameraApi != null) {
            prefsEditor.putInt("cameraMode", remoteData.cameraApi.intValue());
        }

        if (!FieldUtils.areEqual(remoteData.doFaceMatching, useFaceApi) && remoteData.doFaceMatching != null) {
            prefsEditor.putBoolean("doFaceMatching", remoteData.doFaceMatching);
        }

        if (!FieldUtils.areEqual(remoteData.useRfid, readRfid) && remoteData.useRfid != null) {
            prefsEditor.putBoolean("readRfid", remoteData.useRfid);
        }

        if (!FieldUtils.areEqual(remoteData.vibration, vibration) && remoteData.vibration != null) {
            prefsEditor.putBoolean("vibrate", remoteData.vibration);
        }

        if (!FieldUtils.areEqual(remoteData.sound, soundOn) && remoteData.sound != null) {
            prefsEditor.putBoolean("doPlaySound", remoteData.sound);
        }

        if (!FieldUtils.areEqual(remoteData.defaultCameraId, cameraId) && remoteData.defaultCameraId != null) {
            prefsEditor.putInt("cameraId", remoteData.defaultCameraId.intValue());
        }

        if (!FieldUtils.areEqual(remoteData.showCaptureButton, showCaptureButton) && remoteData.showCaptureButton != null) {
            prefsEditor.putBoolean("showCaptureButton", remoteData.showCaptureButton);
        }

        if (!FieldUtils.areEqual(remoteData.showCameraSwitchButton, showCameraSwitchButton) && remoteData.showCameraSwitchButton != null) {
            prefsEditor.putBoolean("showCameraSwitchButton", remoteData.showCameraSwitchButton);
        }

        if (!FieldUtils.areEqual(remoteData.motionControl, motionControl) && remoteData.motionControl != null) {
            prefsEditor.putBoolean("doDeviceMotionControl", remoteData.motionControl);
        }

        if (!FieldUtils.areEqual(remoteData.showHelpAnimation, showHelpAnimation) && remoteData.showHelpAnimation != null) {
            prefsEditor.putBoolean("showHelpAnimation", remoteData.showHelpAnimation);
        }

        if (!FieldUtils.areEqual(remoteData.showHintMessages, showHintMessages) && remoteData.showHintMessages != null) {
            prefsEditor.putBoolean("showHintMessages", remoteData.showHintMessages);
        }

        if (!FieldUtils.areEqual(remoteData.skipFocusingFrames, skipFocusingFrames) && remoteData.skipFocusingFrames != null) {
            prefsEditor.putBoolean("strSkipFocusingFrames", remoteData.skipFocusingFrames);
        }

        if (!FieldUtils.areEqual(remoteData.enableZoom, enableZoom) && remoteData.enableZoom != null) {
            prefsEditor.putBoolean("enableZoom", remoteData.enableZoom);
        }

        if (!FieldUtils.areEqual(remoteData.showMetadata, showMetadata) && remoteData.showMetadata != null) {
            prefsEditor.putBoolean("showMetadata", remoteData.showMetadata);
        }

        // The close and torch buttons have no local snapshot and are compared against null instead
        // of a stored value, so no local value takes part in the decision; they are stored as
        // "showCloseBtn" and "showTorchBtn".
        if (!FieldUtils.areEqual(remoteData.showCloseButton, null) && remoteData.showCloseButton != null) {
            prefsEditor.putBoolean("showCloseBtn", remoteData.showCloseButton);
        }

        if (!FieldUtils.areEqual(remoteData.showTorchButton, null) && remoteData.showTorchButton != null) {
            prefsEditor.putBoolean("showTorchBtn", remoteData.showTorchButton);
        }

        if (!FieldUtils.areEqual(remoteData.captureImageOnBounds, captureImageOnBounds) && remoteData.captureImageOnBounds != null) {
            prefsEditor.putBoolean("doPictureOnBoundsReady", remoteData.captureImageOnBounds);
        }

        FieldUtils.areEqual(null, sendUnknownDocs);

        if (!FieldUtils.areEqual(remoteData.showCompleteScenarioList, showCompleteScenarioList) && remoteData.showCompleteScenarioList != null) {
            prefsEditor.putBoolean("completeScenarioList", remoteData.showCompleteScenarioList);
        }

        if (!FieldUtils.areEqual(remoteData.captureMode, captureMode) && remoteData.captureMode != null) {
            prefsEditor.putInt("captureMode", remoteData.captureMode.intValue());
        }

        // Zoom is compared as primitive floats instead of through FieldUtils, but the rule is the
        // same: write when present and not equal. For example, remote 1.5 against the 1.0f default
        // writes 1.5, while remote 1.0 writes nothing.
        if ((remoteData.zoomLevel == null || remoteData.zoomLevel.floatValue() != zoomLevel.floatValue()) && remoteData.zoomLevel != null) {
            prefsEditor.putFloat("zoomLevel", remoteData.zoomLevel.floatValue());
        }

        if (!FieldUtils.areEqual(remoteData.faceServiceUrl, faceServiceUrl) && remoteData.faceServiceUrl != null) {
            prefsEditor.putString("faceServiceUrl", remoteData.faceServiceUrl);
        }

        // Width and height are checked separately, so a remote size that differs only in height
        // updates just "cameraPreviewHeight".
        if (!FieldUtils.areEqual(remoteData.cameraPreviewWidth, cameraPreviewWidth) && remoteData.cameraPreviewWidth != null) {
            prefsEditor.putInt("cameraPreviewWidth", remoteData.cameraPreviewWidth.intValue());
        }

        if (!FieldUtils.areEqual(remoteData.cameraPreviewHeight, cameraPreviewHeight) && remoteData.cameraPreviewHeight != null) {
            prefsEditor.putInt("cameraPreviewHeight", remoteData.cameraPreviewHeight.intValue());
        }

        // Exposure uses the same float rule as zoom, against its own 1.0f default.
        if ((remoteData.exposure == null || remoteData.exposure.floatValue() != exposure.floatValue()) && remoteData.exposure != null) {
            prefsEditor.putFloat("exposure", remoteData.exposure.floatValue());
        }

        if (!FieldUtils.areEqual(remoteData.runAutoUpdate, runAutoUpdate) && remoteData.runAutoUpdate != null) {
            prefsEditor.putBoolean("autoDbUpdate", remoteData.runAutoUpdate);
        }

        // RFID config
        if (remoteData.rfidConfig != null) {

            // Unlike the plain settings, RFID fields have no absent state here. Each one is copied
            // into the locally loaded scenario whenever it differs, so after this block every
            // top-level field equals the remote one, including the defaults filled in during
            // parsing.
            if (remoteData.rfidConfig.authProcType != rfidConfig.authProcType) {
                rfidConfig.authProcType = remoteData.rfidConfig.authProcType;
            }

            if (remoteData.rfidConfig.baseSMProcedure != rfidConfig.baseSMProcedure) {
                rfidConfig.baseSMProcedure = remoteData.rfidConfig.baseSMProcedure;
            }

            if (remoteData.rfidConfig.pacePasswordType != rfidConfig.pacePasswordType) {
                rfidConfig.pacePasswordType = remoteData.rfidConfig.pacePasswordType;
            }

            if (!FieldUtils.areEqual(remoteData.rfidConfig.password, rfidConfig.password)) {
                rfidConfig.password = remoteData.rfidConfig.password;
            }

            if (remoteData.rfidConfig.isPkdDSCertPriority != rfidConfig.isPkdDSCertPriority) {
                rfidConfig.isPkdDSCertPriority = remoteData.rfidConfig.isPkdDSCertPriority;
            }

            if (remoteData.rfidConfig.isPkdUseExternalCSCA != rfidConfig.isPkdUseExternalCSCA) {
                rfidConfig.isPkdUseExternalCSCA = remoteData.rfidConfig.isPkdUseExternalCSCA;
            }

            if (remoteData.rfidConfig.isTrustedPKD != rfidConfig.isTrustedPKD) {
                rfidConfig.isTrustedPKD = remoteData.rfidConfig.isTrustedPKD;
            }

            if (remoteData.rfidConfig.isPassiveAuth != rfidConfig.isPassiveAuth) {
                rfidConfig.isPassiveAuth = remoteData.rfidConfig.isPassiveAuth;
            }

            if (remoteData.rfidConfig.isSkipAA != rfidConfig.isSkipAA) {
                rfidConfig.isSkipAA = remoteData.rfidConfig.isSkipAA;
            }

            if (remoteData.rfidConfig.profilerType != rfidConfig.profilerType) {
                rfidConfig.profilerType = remoteData.rfidConfig.profilerType;
            }

            if (remoteData.rfidConfig.isStrictProcessing != rfidConfig.isStrictProcessing) {
                rfidConfig.isStrictProcessing = remoteData.rfidConfig.isStrictProcessing;
            }

            // The three read flags are copied even when their sub-object was missing from the
            // document. In that case the remote value is whatever ReaderConfig starts with, and it
            // overwrites the local flag if the two differ.
            if (remoteData.rfidConfig.isReadEPassport != rfidConfig.isReadEPassport) {
                rfidConfig.isReadEPassport = remoteData.rfidConfig.isReadEPassport;
            }

            if (remoteData.rfidConfig.isReadEID != rfidConfig.isReadEID) {
                rfidConfig.isReadEID = remoteData.rfidConfig.isReadEID;
            }

            if (remoteData.rfidConfig.isReadEDL != rfidConfig.isReadEDL) {
                rfidConfig.isReadEDL = remoteData.rfidConfig.isReadEDL;
            }

            // DataGroupUtils.copyDataGroups is handed the local group set first and the remote one
            // second. DG15 and DG16 are then copied explicitly, so those two entries end up equal
            // to the remote ones whatever the shared copy covers.
            DataGroupUtils.copyDataGroups(rfidConfig.ePassportDataGroups, remoteData.rfidConfig.ePassportDataGroups);
            if (remoteData.rfidConfig.ePassportDataGroups.dg15Present != rfidConfig.ePassportDataGroups.dg15Present) {
                rfidConfig.ePassportDataGroups.dg15Present = remoteData.rfidConfig.ePassportDataGroups.dg15Present;
            }
            if (remoteData.rfidConfig.ePassportDataGroups.dg16Present != rfidConfig.ePassportDataGroups.dg16Present) {
                rfidConfig.ePassportDataGroups.dg16Present = remoteData.rfidConfig.ePassportDataGroups.dg16Present;
            }

            // The eID groups get the same treatment, with DG15 through DG21 copied explicitly
            // after the shared copy.
            DataGroupUtils.copyDataGroups(rfidConfig.eIDDataGroups, remoteData.rfidConfig.eIDDataGroups);
            if (remoteData.rfidConfig.eIDDataGroups.dg15Present != rfidConfig.eIDDataGroups.dg15Present) {
                rfidConfig.eIDDataGroups.dg15Present = remoteData.rfidConfig.eIDDataGroups.dg15Present;
            }
            if (remoteData.rfidConfig.eIDDataGroups.dg16Present != rfidConfig.eIDDataGroups.dg16Present) {
                rfidConfig.eIDDataGroups.dg16Present = remoteData.rfidConfig.eIDDataGroups.dg16Present;
            }
            if (remoteData.rfidConfig.eIDDataGroups.dg17Present != rfidConfig.eIDDataGroups.dg17Present) {
                rfidConfig.eIDDataGroups.dg17Present = remoteData.rfidConfig.eIDDataGroups.dg17Present;
            }
            if (remoteData.rfidConfig.eIDDataGroups.dg18Present != rfidConfig.eIDDataGroups.dg18Present) {
                rfidConfig.eIDDataGroups.dg18Present = remoteData.rfidConfig.eIDDataGroups.dg18Present;
            }
            if (remoteData.rfidConfig.eIDDataGroups.dg19Present != rfidConfig.eIDDataGroups.dg19Present) {
                rfidConfig.eIDDataGroups.dg19Present = remoteData.rfidConfig.eIDDataGroups.dg19Present;
            }
            if (remoteData.rfidConfig.eIDDataGroups.dg20Present != rfidConfig.eIDDataGroups.dg20Present) {
                rfidConfig.eIDDataGroups.dg20Present = remoteData.rfidConfig.eIDDataGroups.dg20Present;
            }
            if (remoteData.rfidConfig.eIDDataGroups.dg21Present != rfidConfig.eIDDataGroups.dg21Present) {
                rfidConfig.eIDDataGroups.dg21Present = remoteData.rfidConfig.eIDDataGroups.dg21Present;
            }

            // The eDL groups have no extra per-group fields and rely on the shared copy alone.
            DataGroupUtils.copyDataGroups(rfidConfig.eDLDataGroups, remoteData.rfidConfig.eDLDataGroups);

            // The patched local scenario is serialized with toJsonString and queued under
            // "rfidScenario" on the same Editor.
            if (prefsEditor.putString("rfidScenario", rfidConfig.toJsonString()) == null) {
                prefsEditor.putString("rfidScenario", remoteData.rfidConfig.toJsonString());
            }
        }

        // Main config
        if (remoteData.readerConfig != null) {

            // Main-config fields are copied only when the remote value is non-null and differs,
            // so, unlike the RFID block, keys absent from the document leave the stored processing
            // parameters as they were. Booleans and strings compare with equals and numbers by
            // unboxed value, and a local null counts as different.
            if (remoteData.readerConfig.manualCrop != null && !remoteData.readerConfig.manualCrop.equals(readerConfig.manualCrop)) {
                readerConfig.manualCrop = remoteData.readerConfig.manualCrop;
            }

            if (remoteData.readerConfig.multipageProcessing != null && !remoteData.readerConfig.multipageProcessing.equals(readerConfig.multipageProcessing)) {
                readerConfig.multipageProcessing = remoteData.readerConfig.multipageProcessing;
            }

            if (remoteData.readerConfig.doublePageSpread != null && !remoteData.readerConfig.doublePageSpread.equals(readerConfig.doublePageSpread)) {
                readerConfig.doublePageSpread = remoteData.readerConfig.doublePageSpread;
            }

            if (remoteData.readerConfig.checkHologram != null && !remoteData.readerConfig.checkHologram.equals(readerConfig.checkHologram)) {
                readerConfig.checkHologram = remoteData.readerConfig.checkHologram;
            }

            // Timeouts unbox to double for the comparison; remote 30.0 against a local 30.0 leaves
            // the field alone, while remote 45.0 or a local null replaces it.
            if (remoteData.readerConfig.timeout != null && (readerConfig.timeout == null || remoteData.readerConfig.timeout.doubleValue() != readerConfig.timeout.doubleValue())) {
                readerConfig.timeout = remoteData.readerConfig.timeout.doubleValue();
            }

            if (remoteData.readerConfig.timeoutFromFirstDetect != null && (readerConfig.timeoutFromFirstDetect == null || remoteData.readerConfig.timeoutFromFirstDetect.doubleValue() != readerConfig.timeoutFromFirstDetect.doubleValue())) {
                readerConfig.timeoutFromFirstDetect = remoteData.readerConfig.timeoutFromFirstDetect.doubleValue();
            }

            if (remoteData.readerConfig.timeoutFromFirstDocType != null && (readerConfig.timeoutFromFirstDocType == null || remoteData.readerConfig.timeoutFromFirstDocType.doubleValue() != readerConfig.timeoutFromFirstDocType.doubleValue())) {
                readerConfig.timeoutFromFirstDocType = remoteData.readerConfig.timeoutFromFirstDocType.doubleValue();
            }

            if (remoteData.readerConfig.minDPI != null && (readerConfig.minDPI == null || remoteData.readerConfig.minDPI.intValue() != readerConfig.minDPI.intValue())) {
                readerConfig.minDPI = remoteData.readerConfig.minDPI.intValue();
            }

            if (remoteData.readerConfig.perspectiveAngle != null && (readerConfig.perspectiveAngle == null || remoteData.readerConfig.perspectiveAngle.intValue() != readerConfig.perspectiveAngle.intValue())) {
                readerConfig.perspectiveAngle = remoteData.readerConfig.perspectiveAngle.intValue();
            }

            if (remoteData.readerConfig.integralImage != null && !remoteData.readerConfig.integralImage.equals(readerConfig.integralImage)) {
                readerConfig.integralImage = remoteData.readerConfig.integralImage;
            }

            if (remoteData.readerConfig.dateFormat != null && !remoteData.readerConfig.dateFormat.equals(readerConfig.dateFormat)) {
                readerConfig.dateFormat = remoteData.readerConfig.dateFormat;
            }

            if (remoteData.readerConfig.customParams != null && !remoteData.readerConfig.customParams.equals(readerConfig.customParams)) {
                readerConfig.customParams = remoteData.readerConfig.customParams;
            }

            // Precondition: imageQa is read on both the remote and the loaded config with no null
            // check, so both must hold an ImageQaParams when this block runs. The remote one is
            // built explicitly during parsing only when "imageQA" is present.
            if (remoteData.readerConfig.imageQa.glaresCheck != null && !remoteData.readerConfig.imageQa.glaresCheck.equals(readerConfig.imageQa.glaresCheck)) {
                readerConfig.imageQa.glaresCheck = remoteData.readerConfig.imageQa.glaresCheck;
            }

            if (remoteData.readerConfig.imageQa.focusCheck != null && !remoteData.readerConfig.imageQa.focusCheck.equals(readerConfig.imageQa.focusCheck)) {
                readerConfig.imageQa.focusCheck = remoteData.readerConfig.imageQa.focusCheck;
            }

            if (remoteData.readerConfig.imageQa.colornessCheck != null && !remoteData.readerConfig.imageQa.colornessCheck.equals(readerConfig.imageQa.colornessCheck)) {
                readerConfig.imageQa.colornessCheck = remoteData.readerConfig.imageQa.colornessCheck;
            }

            if (remoteData.readerConfig.imageQa.dpiThreshold != null && (readerConfig.imageQa.dpiThreshold == null || remoteData.readerConfig.imageQa.dpiThreshold.intValue() != readerConfig.imageQa.dpiThreshold.intValue())) {
                readerConfig.imageQa.dpiThreshold = remoteData.readerConfig.imageQa.dpiThreshold.intValue();
            }

            if (remoteData.readerConfig.imageQa.angleThreshold != null && (readerConfig.imageQa.angleThreshold == null || remoteData.readerConfig.imageQa.angleThreshold.intValue() != readerConfig.imageQa.angleThreshold.intValue())) {
                readerConfig.imageQa.angleThreshold = remoteData.readerConfig.imageQa.angleThreshold.intValue();
            }

            if (remoteData.readerConfig.imageQa.documentPositionIndent != null && (readerConfig.imageQa.documentPositionIndent == null || remoteData.readerConfig.imageQa.documentPositionIndent.intValue() != readerConfig.imageQa.documentPositionIndent.intValue())) {
                readerConfig.imageQa.documentPositionIndent = remoteData.readerConfig.imageQa.documentPositionIndent.intValue();
            }

            // The id list is compared element by element with Arrays.equals, so {1, 2} against a
            // stored {1, 2} is left alone, while {1, 2} against {2, 1} or a null local list
            // replaces it. The remote array itself is assigned, not copied.
            if (remoteData.readerConfig.documentIdList != null && !Arrays.equals(remoteData.readerConfig.documentIdList, readerConfig.documentIdList)) {
                readerConfig.documentIdList = remoteData.readerConfig.documentIdList;
            }

            // The patched processing parameters are serialized and queued under "processParams".
            if (prefsEditor.putString("processParams", readerConfig.toJsonString()) == null) {
                prefsEditor.putString("processParams", remoteData.readerConfig.toJsonString());
            }
        }
        // Commits every queued edit in one batch. apply() updates the in-memory preferences at
        // once and writes to disk in the background, which is why the reads that follow already
        // see the new values.
        prefsEditor.apply();

        // Runs only after a newer version was applied, with the preferences already updated. The
        // face service URL is read back from preferences rather than taken from the document, so
        // even when the remote URL was absent or unchanged, the stored URL is still passed to
        // FieldUtils.applyFaceServiceUrl.
        ScanStateHelper.loadPreferences(preferences);
        FieldUtils.applyFaceServiceUrl(preferences.getString("faceServiceUrl", ""));
    }

}
