/*
 * Holds the settings of one document-reading session as public fields and converts them to and
 * from org.json objects. applyJson fills the fields from a JSON object, and toJsonObject writes
 * them back mostly under the same keys, so its output can be loaded again. buildRequestJson starts
 * from that object and rewrites it into a request string: captureButtonScenario is dropped,
 * timeouts go from seconds to milliseconds and manualCrop is recomputed. Several settings also
 * live in short-named alias fields; sync reconciles each alias with its named field, and every
 * serializing entry point calls it first. Setting the log flag, directly or through applyJson,
 * also switches debug logging in the facade's loggers and engine, so these calls need
 * ReaderFacade.instance() and its engine to exist.
 */
package unnamed;

import com.ralnevio.documentreader.api.params.FaceApiParams;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Document reader session settings
 */
public final class ReaderConfig2 extends ProcessParams {

    /**
     * Held in seconds, like the other timeouts. toJsonObject leaves it out when negative, and
     * buildRequestJson rewrites it as whole milliseconds, so 1.5 becomes 1500. The alias A is kept
     * in step with it by sync.
     */
    public Double timeoutFromFirstDetect;
    public Boolean returnTransliteratedFields;
    /**
     * Same seconds-to-milliseconds handling as timeoutFromFirstDetect; the alias B follows it
     * through sync.
     */
    public Double timeoutFromFirstDocType;
    public Boolean checkCaptureProcessIntegrity;
    /**
     * Seconds as well, but it has no alias in ALIASES. applyJson stores the JSON number unchanged,
     * and only buildRequestJson converts it.
     */
    public Double timeoutLiveness;
    public int[] fieldTypesIgnoreFilter;
    public Boolean checkHologram;
    /**
     * A primitive, so it has no unset state: applyJson falls back to false when the key is absent,
     * and toJsonObject always hands it on as a non-null boxed value.
     */
    public boolean strictAgeCheck;
    public Boolean checkRequiredTextFields;
    public Boolean strictExpiryDate;
    public Boolean depersonalizeLog;
    public Integer pdfPagesLimit;
    public int[] resultTypeOutput;
    public Boolean disableAuthResolutionFilter;
    public Boolean generateDoublePageSpreadImage;
    public Boolean strictSecurityChecks;
    public Integer imageDpiOutMax;
    /**
     * Created by applyJson only when a bsiTr03135 object is present; otherwise the previous value
     * stays. toJsonObject writes its generateResult nested under bsiTr03135.
     */
    public BsiParams bsiTr03135Params;
    public Integer imageOutputMaxHeight;
    public Boolean debugSaveBinarySession;
    public Integer imageOutputMaxWidth;
    public Boolean checkVDS;
    public Boolean alreadyCropped;
    public Integer forceDocID;
    public Boolean matchTextFieldMask;
    public Boolean fastDocDetect;
    public Boolean updateOCRValidityByGlare;
    public Integer forceDocFormat;
    public Boolean noGraphics;
    public Double documentAreaMin;
    public Boolean multiDocOnImage;
    public Integer shiftExpiryDate;
    public Integer minimalHolderAge;
    public String[] mrzFormatsFilter;
    public Boolean parseBarcodes;
    public Boolean disablePerforationOCR;
    public Boolean multipageProcessing;
    public int[] documentGroupFilter;
    public Boolean respectImageQuality;
    public Boolean debugSaveImages;
    public Boolean splitNames;
    public Boolean debugSaveLogs;
    public Boolean returnPackageForReprocess;
    public Integer processAuth;
    public Boolean uvTorchPresent;
    public Integer convertCase;
    public int[] documentIdList;
    public Boolean useFaceApi;
    public String[] doBarcodes;
    /**
     * applyJson passes the faceApi object, or null when it is absent, to FaceApiParams.fromJson.
     * toJsonObject writes it back under faceApi only when it is non-null.
     */
    public FaceApiParams faceApiParams;
    public Boolean debugSaveCroppedImages;
    /**
     * Replaced by applyJson only when backendProcessing is present, so an earlier value survives a
     * JSON without it. The aliases i0 and backendConfig follow it through sync. A non-null value
     * makes isManualCropNeeded return false.
     */
    public BackendParams backendParams;
    public Boolean disableFocusingCheck;
    public Boolean doDetectCan;
    public String captureButtonScenario;
    /**
     * applyJson resets this to null before reading rfid, so it is non-null only when the last
     * loaded JSON carried an rfid object or code set it directly.
     */
    public ObjectPool rfidParams;
    public int[] fieldTypesFilter;
    public int[] lcidIgnoreFilter;
    public int[] lcidFilter;
    public Boolean returnUncroppedImage;
    public Boolean logEnabled;
    public Boolean returnCroppedBarcode;
    public PageRule[] pageRules;
    public Boolean checkAuth;
    /**
     * Replaced only when the JSON has a customParams object. applyJson never clears it, so a value
     * set earlier carries into later output.
     */
    public JSONObject customParams;
    /**
     * Reset to null by applyJson and rebuilt only from an authParams object, so authentication
     * settings never leak from one load into the next.
     */
    public AuthParams authParams;
    public Boolean debugSaveRFIDSession;
    /**
     * applyJson keeps the previous value whenever LogLevel.valueOf throws on the logLevel string.
     */
    public LogLevel logLevel;
    public Boolean doublePageSpread;
    public Integer mrzDetectMode;
    public Boolean manualCrop;
    public Boolean generateNumericCodes;
    public Integer barcodeParserType;
    public Boolean strictImageQuality;
    /**
     * Not read by applyJson. When it is set, toJsonObject writes it as docPosition, and
     * buildRequestJson no longer computes manualCrop.
     */
    public DocPosition docPosition;
    public Boolean generateDTCVC;
    public Boolean integralImage;
    public Boolean strictBarcodeDigitalSignatureCheck;
    public Integer minDPI;
    public Boolean selectLongestNames;
    public Integer perspectiveAngle;
    public Boolean strictDLCategoryExpiry;
    /**
     * Seconds, with the alias z. buildRequestJson sends whole milliseconds after a >= 0 check, so
     * 2.25 becomes 2250 and 0.0004 becomes 0.
     */
    public Double timeout;
    public Boolean generateAlpha2Codes;
    public Boolean doFlipYAxis = null;
    /**
     * applyJson uses optString, which stores an empty string rather than null for a missing key.
     * getScenario still guards against a null assigned directly. The alias e follows this field
     * through sync.
     */
    public String scenario = "";
    /**
     * The default is the default locale's short date pattern, localized and upper-cased, so a
     * pattern dd.MM.yy becomes DD.MM.YY. It is fixed at construction, and applyJson computes the
     * same fallback when dateFormat is absent.
     */
    public String dateFormat = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toLocalizedPattern().toUpperCase();

    /**
     * Measure system for distance properties:
     * 0 - metric, 1 - US imperial
     */
    public Integer measureSystem = getDefaultMeasureSystem();
    /**
     * Replaced with a fresh instance on every applyJson call, even when the JSON has no imageQa
     * object. toJsonObject reads its members without a null check, so this field has to stay
     * non-null.
     */
    public ImageQaParams imageQa = new ImageQaParams(0);

    /**
     * Imperial units for the US, Liberia and Myanmar, metric elsewhere
     */
    public static int getDefaultMeasureSystem() {
        // Read from the JVM default locale on each call. A later locale change therefore only
        // affects new instances and applyJson calls that lack a measureSystem key.
        final String country = Locale.getDefault().getCountry();
        return "US".equals(country) || "LR".equals(country) || "MM".equals(country) ? 1 : 0;
    }

    // The same settings under the short names the settings screens use; sync() joins each pair.
    public Boolean s;
    public Double z;
    public Double A;
    public Double B;
    public int[] g;
    public Boolean r;
    public Boolean d;
    public String e;
    public Boolean a;
    public Boolean c;
    public Boolean i;
    public Boolean t;
    public Boolean w;
    public Boolean D;
    public Integer x;
    public Integer y;
    public BackendParams i0;
    /**
     * A second alias of backendParams besides i0. If both change before one sync, backendConfig
     * wins because its pair comes later in ALIASES.
     */
    public BackendParams backendConfig;
    /**
     * saveRFIDSession, debugSaveRfidSession and r all alias debugSaveRFIDSession. Among those
     * changed since the last sync, the one listed last in ALIASES decides the value.
     */
    public Boolean saveRFIDSession;
    public Boolean debugSaveRfidSession;
    /**
     * checkHolo and D both alias checkHologram. When both change before one sync, D wins because
     * its pair is listed later.
     */
    public Boolean checkHolo;
    public Object customization;
    /**
     * Holds the value each alias had after the last sync, keyed by alias name. sync compares
     * against it by reference, so assigning an equal but separately boxed value, such as a new
     * Double, counts as a change. Re-assigning a cached Boolean.TRUE, or an Integer between -128
     * and 127, does not.
     */
    private final java.util.HashMap<String, Object> synced = new java.util.HashMap<>();
    /**
     * Each pair is {alias, named field}. Both must be public fields of the same type: sync reaches
     * them through getField, and Field.set throws an uncaught IllegalArgumentException on a type
     * mismatch. Order matters when several aliases share one named field.
     */
    private static final String[][] ALIASES = {{"s", "doublePageSpread"}, {"z", "timeout"},
            {"A", "timeoutFromFirstDetect"}, {"B", "timeoutFromFirstDocType"}, {"g", "documentIdList"},
            {"r", "debugSaveRFIDSession"}, {"saveRFIDSession", "debugSaveRFIDSession"},
            {"debugSaveRfidSession", "debugSaveRFIDSession"}, {"d", "debugSaveLogs"}, {"checkHolo", "checkHologram"},
            {"e", "scenario"}, {"i0", "backendParams"}, {"backendConfig", "backendParams"},
            {"a", "multipageProcessing"}, {"D", "checkHologram"}, {"x", "minDPI"}, {"y", "perspectiveAngle"}};

    /**
     * Joins each short name with its named field: a short name changed since the last sync wins, then every short
     * name takes its named field's value (so the other short names of one field follow it too).
     */
    public final void sync() {
        try {
            // First pass: an alias whose value differs from the one recorded at the last sync
            // pushes its value into the named field. Before the first sync the map is empty, so an
            // alias that is still null never overrides, while one already given a value does.
            for (String[] pair : ALIASES) {
                Object aliasValue = ReaderConfig2.class.getField(pair[0]).get(this);
                if (aliasValue != synced.get(pair[0])) {
                    // Example: minDPI is 100 and synced holds 100 for x. The caller sets x = 300,
                    // so minDPI becomes 300 here, and the second pass writes 300 back into x and
                    // records it. If the caller had also set minDPI directly, this alias value
                    // would still win.
                    ReaderConfig2.class.getField(pair[1]).set(this, aliasValue);
                }
            }
            // Second pass: every alias takes its named field's value, so a direct change to a
            // named field reaches its aliases, and that value becomes the new baseline. Because it
            // runs after the first pass, the other aliases of the same field also follow the
            // winning alias.
            for (String[] pair : ALIASES) {
                Object value = ReaderConfig2.class.getField(pair[1]).get(this);
                ReaderConfig2.class.getField(pair[0]).set(this, value);
                synced.put(pair[0], value);
            }
        } catch (ReflectiveOperationException ex) {
            // Raised when a name in ALIASES no longer matches a public field. It is wrapped
            // unchecked so callers need no throws clause, and it surfaces on the first
            // serialization.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Returns the scenario after sync, so a value assigned to the alias e since the last sync is
     * what comes back. A null scenario is returned as an empty string.
     */
    public final String e() {
        sync();
        return getScenario();
    }

    /**
     * Same string as toJsonString, which also runs sync before reading any field.
     */
    public final String i() {
        return toJsonString();
    }

    /**
     * Delegates to toJsonObject, which builds a new top-level JSONObject on each call.
     */
    public final JSONObject toJson() {
        return toJsonObject();
    }

    /**
     * Routes to setLogEnabled, so besides storing the flag it also switches the loggers and the
     * engine.
     */
    public final void g(Boolean enabled) {
        setLogEnabled(enabled);
    }

    /**
     * Reads the field directly without sync, unlike e(), so a pending change to the alias e is not
     * seen here.
     */
    public String getScenario() {
        return scenario != null ? scenario : "";
    }

    /**
     * Null or empty input is ignored. Any exception, whether from parsing or from applyJson, is
     * only logged. Fields assigned before the failure keep their new values, so a failed load can
     * leave a mix of old and new settings.
     */
    public final void loadFromJson(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                applyJson(jsonObject);
            } catch (Exception e) {
                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
            }
        }
    }

    /**
     * Assigns each setting from its JSON key in a fixed order and treats the JSON as a full
     * description: most fields are overwritten even when their key is absent. customParams,
     * backendParams and bsiTr03135Params change only when their object is present. Values are
     * stored as given, so timeouts stay in seconds. sync is not called; the next sync copies the
     * loaded values into the aliases, unless an alias was assigned since the last sync, in which
     * case that alias overrides the loaded value.
     */
    public final void applyJson(JSONObject jsonObject) {
        // optString gives an empty string, not null, when scenario is absent.
        scenario = jsonObject.optString("scenario");
        // Goes through setLogEnabled, so loading JSON also switches the loggers and the engine.
        // Whenever the helper yields null, debug logging is turned off.
        setLogEnabled(JsonUtils.getBooleanOrNull(jsonObject, "log"));
        debugSaveLogs = JsonUtils.getBooleanOrNull(jsonObject, "debugSaveLogs");
        debugSaveImages = JsonUtils.getBooleanOrNull(jsonObject, "debugSaveImages");
        debugSaveCroppedImages = JsonUtils.getBooleanOrNull(jsonObject, "debugSaveCroppedImages");
        multipageProcessing = JsonUtils.getBooleanOrNull(jsonObject, "multipageProcessing");
        disableFocusingCheck = JsonUtils.getBooleanOrNull(jsonObject, "disableFocusingCheck");
        uvTorchPresent = JsonUtils.getBooleanOrNull(jsonObject, "uvTorchPresent");
        // An absent or non-numeric measureSystem falls back to the locale rule instead of keeping
        // the old value.
        measureSystem = jsonObject.optInt("measureSystem", getDefaultMeasureSystem());
        // has() is checked so that an absent key yields null; optString alone would give an empty
        // string.
        captureButtonScenario = jsonObject.has("captureButtonScenario") ? jsonObject.optString("captureButtonScenario") : null;
        returnUncroppedImage = JsonUtils.getBooleanOrNull(jsonObject, "returnUncroppedImage");
        returnCroppedBarcode = JsonUtils.getBooleanOrNull(jsonObject, "returnCroppedBarcode");
        doublePageSpread = JsonUtils.getBooleanOrNull(jsonObject, "doublePageSpread");
        dateFormat = jsonObject.optString("dateFormat", ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toLocalizedPattern().toUpperCase());
        integralImage = JsonUtils.getBooleanOrNull(jsonObject, "integralImage");
        documentIdList = JsonUtils.getIntArray(jsonObject, "documentIdList");
        doBarcodes = JsonUtils.getStringArray(jsonObject, "doBarcodes");
        fieldTypesFilter = JsonUtils.getIntArray(jsonObject, "fieldTypesFilter");
        JSONObject jsonObject2 = jsonObject.optJSONObject("customParams");
        if (jsonObject2 != null) {
            customParams = jsonObject2;
        }

        debugSaveRFIDSession = JsonUtils.getBooleanOrNull(jsonObject, "debugSaveRFIDSession");
        manualCrop = JsonUtils.getBooleanOrNull(jsonObject, "manualCrop");
        barcodeParserType = JsonUtils.getIntOrNull(jsonObject, "barcodeParserType");
        minDPI = JsonUtils.getIntOrNull(jsonObject, "minDPI");
        perspectiveAngle = JsonUtils.getIntOrNull(jsonObject, "perspectiveAngle");
        timeout = JsonUtils.getDoubleOrNull(jsonObject, "timeout");
        timeoutFromFirstDetect = JsonUtils.getDoubleOrNull(jsonObject, "timeoutFromFirstDetect");
        timeoutFromFirstDocType = JsonUtils.getDoubleOrNull(jsonObject, "timeoutFromFirstDocType");
        timeoutLiveness = JsonUtils.getDoubleOrNull(jsonObject, "timeoutLiveness");
        checkHologram = JsonUtils.getBooleanOrNull(jsonObject, "checkHologram");
        checkRequiredTextFields = JsonUtils.getBooleanOrNull(jsonObject, "checkRequiredTextFields");
        depersonalizeLog = JsonUtils.getBooleanOrNull(jsonObject, "depersonalizeLog");
        resultTypeOutput = JsonUtils.getIntArray(jsonObject, "resultTypeOutput");
        generateDoublePageSpreadImage = JsonUtils.getBooleanOrNull(jsonObject, "generateDoublePageSpreadImage");
        imageDpiOutMax = JsonUtils.getIntOrNull(jsonObject, "imageDpiOutMax");
        imageOutputMaxHeight = JsonUtils.getIntOrNull(jsonObject, "imageOutputMaxHeight");
        imageOutputMaxWidth = JsonUtils.getIntOrNull(jsonObject, "imageOutputMaxWidth");

        alreadyCropped = JsonUtils.getBooleanOrNull(jsonObject, "alreadyCropped");
        forceDocID = JsonUtils.getIntOrNull(jsonObject, "forceDocID");
        matchTextFieldMask = JsonUtils.getBooleanOrNull(jsonObject, "matchTextFieldMask");
        fastDocDetect = JsonUtils.getBooleanOrNull(jsonObject, "fastDocDetect");
        updateOCRValidityByGlare = JsonUtils.getBooleanOrNull(jsonObject, "updateOCRValidityByGlare");

        // A fresh ImageQaParams replaces the old one before the optional imageQa object is read,
        // so image-quality settings from an earlier load do not survive.
        imageQa = new ImageQaParams(0);
        JSONObject imageQaObject = jsonObject.optJSONObject("imageQa");
        if (imageQaObject != null) {
            imageQa.dpiThreshold = JsonUtils.getIntOrNull(imageQaObject, "dpiThreshold");
            imageQa.angleThreshold = JsonUtils.getIntOrNull(imageQaObject, "angleThreshold");
            imageQa.focusCheck = JsonUtils.getBooleanOrNull(imageQaObject, "focusCheck");
            imageQa.glaresCheck = JsonUtils.getBooleanOrNull(imageQaObject, "glaresCheck");
            imageQa.colornessCheck = JsonUtils.getBooleanOrNull(imageQaObject, "colornessCheck");
            imageQa.moireCheck = JsonUtils.getBooleanOrNull(imageQaObject, "moireCheck");
            imageQa.documentPositionIndent = JsonUtils.getIntOrNull(imageQaObject, "documentPositionIndent");
            imageQa.brightnessThreshold = JsonUtils.getDoubleOrNull(imageQaObject, "brightnessThreshold");
            String[] expectedPassValues = JsonUtils.getStringArray(imageQaObject, "expectedPass");
            int[] expectedPass = null;
            // When expectedPass is absent, the result stays null. When it is present, names become
            // stage codes in input order and unknown names are dropped, so [focusCheck, foo,
            // moireCheck] yields [1, 6].
            if (expectedPassValues != null) {
                List<Integer> rawValues = new ArrayList<>();

                // Stage names are mapped to their numeric IQA stage codes
                for (String passValue : expectedPassValues) {
                    Integer tiqaStage = null;
                    // This table has to stay the exact inverse of the switch in toJsonObject, or
                    // stage names would change when settings are saved and loaded again.
                    switch (passValue) {
                        case "glaresCheck":
                            tiqaStage = 0;
                            break;

                        case "focusCheck":
                            tiqaStage = 1;
                            break;

                        case "dpiThreshold":
                            tiqaStage = 2;
                            break;

                        case "colornessCheck":
                            tiqaStage = 3;
                            break;

                        case "IQC_Perspective":
                            tiqaStage = 4;
                            break;

                        case "documentPosition":
                            tiqaStage = 5;
                            break;

                        case "moireCheck":
                            tiqaStage = 6;
                            break;

                        case "IQC_Portrait":
                            tiqaStage = 7;
                            break;

                        case "IQC_Handwritten":
                            tiqaStage = 8;
                            break;

                        case "brightnessCheck":
                            tiqaStage = 9;
                            break;

                        case "occlusionCheck":
                            tiqaStage = 10;
                            break;
                    }

                    if (tiqaStage != null) {
                        rawValues.add(tiqaStage);
                    }
                }

                // Copied into a primitive array sized to the recognized names, so it can be
                // shorter than the input and empty when no name matched.
                expectedPass = new int[rawValues.size()];
                for (int i = 0; i < rawValues.size(); i++) {
                    expectedPass[i] = rawValues.get(i);
                }
            }

            imageQa.expectedPass = expectedPass;
            // Glare parameters are always created once imageQa is present, even with no
            // glaresCheckParams object, so toJsonObject then builds a glaresCheckParams entry for
            // them.
            GlaresCheckParams glaresCheckParams = new GlaresCheckParams(8, false);
            imageQa.glaresCheckParams = glaresCheckParams;
            JSONObject glaresParamsObject = imageQaObject.optJSONObject("glaresCheckParams");
            if (glaresParamsObject != null) {
                glaresCheckParams.imgMarginPart = JsonUtils.getDoubleOrNull(glaresParamsObject, "imgMarginPart");
                glaresCheckParams.maxGlaringPart = JsonUtils.getDoubleOrNull(glaresParamsObject, "maxGlaringPart");
            }
            imageQa.occlusionCheck = JsonUtils.getBooleanOrNull(imageQaObject, "occlusionCheck");
            JSONObject occlusionParamsObject = imageQaObject.optJSONObject("occlusionCheckParams");
            // Occlusion parameters, unlike the glare ones, stay null unless occlusionCheckParams
            // is present.
            FaceImage occlusionCheckParams = null;
            if (occlusionParamsObject != null) {
                occlusionCheckParams = new FaceImage(25, false);
                occlusionCheckParams.maxOcclusionPart = JsonUtils.getDoubleOrNull(occlusionParamsObject, "maxOcclusionPart");
            }
            imageQa.occlusionCheckParams = occlusionCheckParams;
        }

        forceDocFormat = JsonUtils.getIntOrNull(jsonObject, "forceDocFormat");
        noGraphics = JsonUtils.getBooleanOrNull(jsonObject, "noGraphics");
        documentAreaMin = JsonUtils.getDoubleOrNull(jsonObject, "documentAreaMin");
        multiDocOnImage = JsonUtils.getBooleanOrNull(jsonObject, "multiDocOnImage");
        shiftExpiryDate = JsonUtils.getIntOrNull(jsonObject, "shiftExpiryDate");
        minimalHolderAge = JsonUtils.getIntOrNull(jsonObject, "minimalHolderAge");
        mrzFormatsFilter = JsonUtils.getStringArray(jsonObject, "mrzFormatsFilter");
        parseBarcodes = JsonUtils.getBooleanOrNull(jsonObject, "parseBarcodes");
        returnPackageForReprocess = JsonUtils.getBooleanOrNull(jsonObject, "returnPackageForReprocess");
        disablePerforationOCR = JsonUtils.getBooleanOrNull(jsonObject, "disablePerforationOCR");
        respectImageQuality = JsonUtils.getBooleanOrNull(jsonObject, "respectImageQuality");
        strictImageQuality = JsonUtils.getBooleanOrNull(jsonObject, "strictImageQuality");
        disablePerforationOCR = JsonUtils.getBooleanOrNull(jsonObject, "disablePerforationOCR");
        splitNames = JsonUtils.getBooleanOrNull(jsonObject, "splitNames");
        processAuth = JsonUtils.getIntOrNull(jsonObject, "processAuth");
        useFaceApi = JsonUtils.getBooleanOrNull(jsonObject, "useFaceApi");
        faceApiParams = FaceApiParams.fromJson(jsonObject.optJSONObject("faceApi"));
        JSONObject backendProcessingObject = jsonObject.optJSONObject("backendProcessing");
        if (backendProcessingObject != null) {
            // optString gives an empty URL when serviceURL is absent, so any backendProcessing
            // object yields a BackendParams, with or without a URL.
            String url = backendProcessingObject.optString("serviceURL");
            JSONObject httpHeadersObject = backendProcessingObject.optJSONObject("httpHeaders");
            BackendParams backendParams = new BackendParams(url);
            // The has() guards keep whatever the constructor set for timeoutConnection and the two
            // verification flags when their keys are absent.
            if (backendProcessingObject.has("timeoutConnection")) {
                backendParams.timeoutConnection = backendProcessingObject.optDouble("timeoutConnection");
            }
            if (backendProcessingObject.has("rfidServerSideChipVerification")) {
                backendParams.rfidServerSideChipVerification = backendProcessingObject.optBoolean("rfidServerSideChipVerification");
            }
            if(backendProcessingObject.has("mDLVerification")){
                backendParams.mDLVerification = backendProcessingObject.optBoolean("mDLVerification");
            }

            // Only string header values are kept; numbers, booleans and nested values are skipped
            // without notice.
            if (httpHeadersObject != null) {
                HashMap<String, String> httpHeaders = new HashMap<>();
                Iterator<String> keys = httpHeadersObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    final Object value;
                    try {
                        value = httpHeadersObject.get(key);
                        if (value instanceof String) {
                            httpHeaders.put(key, (String) value);
                        }
                    } catch (JSONException e) {
                        // A JSONException while reading a header goes to ErrorUtils.fail and then
                        // ends applyJson at once. backendParams and every setting after this point
                        // keep their previous values, because the new BackendParams is assigned
                        // only after all headers are read.
                        ErrorUtils.fail(e);
                        return;
                    }
                }

                // An empty header map is not stored, which leaves httpHeaders as the constructor
                // set it.
                if (!httpHeaders.isEmpty()) {
                    backendParams.httpHeaders = httpHeaders;
                }
            }

            this.backendParams = backendParams;
        }
        documentGroupFilter = JsonUtils.getIntArray(jsonObject, "documentGroupFilter");
        convertCase = JsonUtils.getIntOrNull(jsonObject, "convertCase");
        doDetectCan = JsonUtils.getBooleanOrNull(jsonObject, "doDetectCan");
        doFlipYAxis = JsonUtils.getBooleanOrNull(jsonObject, "doFlipYAxis");
        JSONObject rfidObject = jsonObject.optJSONObject("rfid");
        // Cleared first, so a JSON without rfid removes RFID settings from an earlier load.
        rfidParams = null;
        if (rfidObject != null) {
            JSONArray jsonArray = rfidObject.optJSONArray("paIgnoreNotificationCodes");
            // Any rfid object produces RFID parameters. Codes are attached only when the array is
            // non-empty, and optInt turns a non-numeric entry into 0, so ["x", 5] gives [0, 5].
            if (jsonArray != null && jsonArray.length() != 0) {
                int[] notificationCodes = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    notificationCodes[i] = jsonArray.optInt(i);
                }
                rfidParams = new ObjectPool(2, false);
                rfidParams.paIgnoreNotificationCodes = notificationCodes;
            } else {
                rfidParams = new ObjectPool(2, false);
            }
        }

        lcidIgnoreFilter = JsonUtils.getIntArray(jsonObject, "lcidIgnoreFilter");
        lcidFilter = JsonUtils.getIntArray(jsonObject, "lcidFilter");
        checkAuth = JsonUtils.getBooleanOrNull(jsonObject, "checkAuth");
        JSONObject jsonObject3 = jsonObject.optJSONObject("authParams");
        // Cleared first, like rfidParams, then rebuilt only from an authParams object. The nested
        // livenessParams and propertiesParams stay null unless their own objects are present.
        authParams = null;
        if (jsonObject3 != null) {
            authParams = new AuthParams();
            authParams.checkLiveness = JsonUtils.getBooleanOrNull(jsonObject3, "checkLiveness");
            JSONObject livenessParams = jsonObject3.optJSONObject("livenessParams");
            LivenessParams livenessParams2 = null;
            if (livenessParams != null) {
                livenessParams2 = new LivenessParams();
                livenessParams2.checkOVI = JsonUtils.getBooleanOrNull(livenessParams, "checkOVI");
                livenessParams2.checkMLI = JsonUtils.getBooleanOrNull(livenessParams, "checkMLI");
                livenessParams2.checkHolo = JsonUtils.getBooleanOrNull(livenessParams, "checkHolo");
                livenessParams2.checkED = JsonUtils.getBooleanOrNull(livenessParams, "checkED");
                livenessParams2.checkBlackAndWhiteCopy = JsonUtils.getBooleanOrNull(livenessParams, "checkBlackAndWhiteCopy");
                livenessParams2.checkDynaprint = JsonUtils.getBooleanOrNull(livenessParams, "checkDynaprint");
                livenessParams2.checkGeometry = JsonUtils.getBooleanOrNull(livenessParams, "checkGeometry");
                livenessParams2.checkBarcodeBackground = JsonUtils.getBooleanOrNull(livenessParams, "checkBarcodeBackground");
            }
            authParams.livenessParams = livenessParams2;

            authParams.checkUVLuminiscence = JsonUtils.getBooleanOrNull(jsonObject3, "checkUVLuminiscence");
            authParams.checkIRB900 = JsonUtils.getBooleanOrNull(jsonObject3, "checkIRB900");
            authParams.checkImagePatterns = JsonUtils.getBooleanOrNull(jsonObject3, "checkImagePatterns");
            authParams.checkFibers = JsonUtils.getBooleanOrNull(jsonObject3, "checkFibers");
            authParams.checkExtMRZ = JsonUtils.getBooleanOrNull(jsonObject3, "checkExtMRZ");
            authParams.checkExtOCR = JsonUtils.getBooleanOrNull(jsonObject3, "checkExtOCR");
            authParams.checkAxial = JsonUtils.getBooleanOrNull(jsonObject3, "checkAxial");
            authParams.checkBarcodeFormat = JsonUtils.getBooleanOrNull(jsonObject3, "checkBarcodeFormat");
            authParams.checkIRVisibility = JsonUtils.getBooleanOrNull(jsonObject3, "checkIRVisibility");
            authParams.checkIPI = JsonUtils.getBooleanOrNull(jsonObject3, "checkIPI");
            authParams.checkPhotoEmbedding = JsonUtils.getBooleanOrNull(jsonObject3, "checkPhotoEmbedding");
            authParams.checkPhotoComparison = JsonUtils.getBooleanOrNull(jsonObject3, "checkPhotoComparison");
            authParams.checkLetterScreen = JsonUtils.getBooleanOrNull(jsonObject3, "checkLetterScreen++");
            authParams.checkSecurityText = JsonUtils.getBooleanOrNull(jsonObject3, "checkSecurityText");
            authParams.checkProperties = JsonUtils.getBooleanOrNull(jsonObject3, "checkProperties");
            JSONObject propertiesParamsJson = jsonObject3.optJSONObject("propertiesParams");
            ImageList propertiesParams = null;
            if (propertiesParamsJson != null) {
                propertiesParams = new ImageList(2, false);
                propertiesParams.checkHoldersSignature = JsonUtils.getBooleanOrNull(propertiesParamsJson, "checkHoldersSignature");
                propertiesParams.checkDocumentDamage = JsonUtils.getBooleanOrNull(propertiesParamsJson, "checkDocumentDamage");
            }
            authParams.propertiesParams = propertiesParams;
        }
        // A missing key reaches valueOf as the empty string that optString returns. Whatever
        // valueOf throws is caught: a severe message with the raw string is logged, and logLevel
        // keeps its old value.
        String logLevelString = jsonObject.optString("logLevel");
        try {
            logLevel = LogLevel.valueOf(logLevelString);
        } catch (Exception e) {
            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevere("Incorrect logLevel: " + logLevelString);
        }
        mrzDetectMode = JsonUtils.getIntOrNull(jsonObject, "mrzDetectMode");
        pdfPagesLimit = JsonUtils.getIntOrNull(jsonObject, "pdfPagesLimit");
        generateNumericCodes = JsonUtils.getBooleanOrNull(jsonObject, "generateNumericCodes");
        generateDTCVC = JsonUtils.getBooleanOrNull(jsonObject, "generateDTCVC");
        strictBarcodeDigitalSignatureCheck = JsonUtils.getBooleanOrNull(jsonObject, "strictBarcodeDigitalSignatureCheck");
        selectLongestNames = JsonUtils.getBooleanOrNull(jsonObject, "selectLongestNames");
        strictDLCategoryExpiry = JsonUtils.getBooleanOrNull(jsonObject, "strictDLCategoryExpiry");
        generateAlpha2Codes = JsonUtils.getBooleanOrNull(jsonObject, "generateAlpha2Codes");
        disableAuthResolutionFilter = JsonUtils.getBooleanOrNull(jsonObject, "disableAuthResolutionFilter");
        strictSecurityChecks = JsonUtils.getBooleanOrNull(jsonObject, "strictSecurityChecks");
        debugSaveBinarySession = JsonUtils.getBooleanOrNull(jsonObject, "debugSaveBinarySession");
        returnTransliteratedFields = JsonUtils.getBooleanOrNull(jsonObject, "returnTransliteratedFields");
        checkCaptureProcessIntegrity = JsonUtils.getBooleanOrNull(jsonObject, "checkCaptureProcessIntegrity");
        fieldTypesIgnoreFilter = JsonUtils.getIntArray(jsonObject, "fieldTypesIgnoreFilter");
        strictExpiryDate = JsonUtils.getBooleanOrNull(jsonObject, "strictExpiryDate");
        strictAgeCheck = jsonObject.optBoolean("strictAgeCheck", false);
        JSONObject bsiTr03135Object = jsonObject.optJSONObject("bsiTr03135");
        if (bsiTr03135Object != null) {
            bsiTr03135Params = new BsiParams(19, false);
            bsiTr03135Params.generateResult = JsonUtils.getBooleanOrNull(bsiTr03135Object, "generateResult");
        }
        checkVDS = JsonUtils.getBooleanOrNull(jsonObject, "checkVDS");
    }


    /**
     * Builds the outgoing string from toJsonObject and then rewrites the parts that differ in
     * transit. The sync here is repeated inside toJsonObject; either way, aliases are settled
     * before any field is read.
     */
    public final String buildRequestJson() {
        sync();
        final JSONObject json = toJsonObject();
        // captureButtonScenario stays in toJsonObject output but is never part of the request.
        if (json.has("captureButtonScenario"))
            json.remove("captureButtonScenario");
        // Timeouts are kept in seconds and sent in milliseconds
        if (this.timeout != null && this.timeout >= 0.0) {
            try {
                // The int cast truncates toward zero: 2.5 gives 2500 and 0.0007 gives 0. Negative
                // values are not rewritten here, and toJsonObject already left them out.
                json.put("timeout", (int) (this.timeout * 1000));
            } catch (JSONException e) {
                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevereError(e);
            }
        }
        // Both first-detect timeouts share one try, so a failure on the first leaves the second in
        // seconds.
        try {
            if (timeoutFromFirstDetect != null && timeoutFromFirstDetect >= 0.0)
                json.put("timeoutFromFirstDetect", (int) (timeoutFromFirstDetect * 1000));
            if (timeoutFromFirstDocType != null && timeoutFromFirstDocType >= 0.0)
                json.put("timeoutFromFirstDocType", (int) (timeoutFromFirstDocType * 1000));
        } catch (JSONException e) {
            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevereError(e);
        }
        if (timeoutLiveness != null && timeoutLiveness >= 0.0) {
            try {
                json.put("timeoutLiveness", (int) (timeoutLiveness * 1000));
            } catch (JSONException e) {
                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevereError(e);
            }
        }
        // Conversion needs both the serialized backendProcessing object and backendParams. When
        // backendParams is null, toJsonObject wrote no backend object at all.
        JSONObject backendObject = json.optJSONObject("backendProcessing");
        if (backendObject != null && backendParams != null) {
            Double timeoutConnection = (Double) backendParams.timeoutConnection;
            // The test is strictly greater than zero here, while toJsonObject accepts zero, so 0
            // seconds stays 0. The value is written as a double, so 3.0 seconds becomes 3000.0
            // rather than an int like the other timeouts.
            if (timeoutConnection != null && timeoutConnection > 0) {
                try {
                    backendObject.put("timeoutConnection", ((Double) backendParams.timeoutConnection) * 1000);
                } catch (JSONException e) {
                    ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevereError(e);
                }
            }
        }
        // The field's own manualCrop is always discarded. The key comes back, as true, only when
        // no docPosition is set and isManualCropNeeded agrees.
        json.remove("manualCrop");
        if(docPosition == null && isManualCropNeeded())
            JsonUtils.putTrue(json, "manualCrop");
        if (multipageProcessing == null || !multipageProcessing) {
            com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.getClass();
        }
        return json.toString();
    }

    /**
     * True only when every condition holds: a CameraCallback is found under the value of
     * processParams.e on ReaderFacade.instance() and is enabled, manualCrop is true,
     * doublePageSpread is not true, and backendParams is null. A null manualCrop counts as false
     * and a null doublePageSpread as not set. The callback lookup reads the facade's processParams
     * rather than this object.
     */
    public final boolean isManualCropNeeded() {
        boolean needed = false;
        final CameraCallback factory = SdkUtils.findByName(com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.e);
        if (factory != null && factory.enabled) {
            if (manualCrop != null && manualCrop) {
                if (doublePageSpread == null || !doublePageSpread)
                    needed = backendParams == null;
            }
        }
        return needed;
    }

    /**
     * A null value counts as disabled. The same flag is pushed to SdkLogger, Logger2 and, through
     * SwitchRunnable, to docReader.engine, so all of them switch together.
     */
    public final void setLogEnabled(Boolean enabled) {
        // The field keeps the value as given, including null, while the loggers receive a plain
        // false for null.
        logEnabled = enabled;
        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).debugEnabled = logEnabled != null && logEnabled;
        Logger2.logger.debugEnabled = logEnabled != null && logEnabled;
        com.ralnevio.documentreader.api.ReaderFacade docReader = com.ralnevio.documentreader.api.ReaderFacade.instance();
        // Read back from the logger that was just set, so the engine gets the same boolean the
        // loggers hold.
        boolean logEnable = ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).debugEnabled;
        final SdkLogger logger = (SdkLogger) docReader.sdkLogger;
        final com.ralnevio.documentreader.api.CoreEngineBase core = docReader.engine;
        // Handed to coreExecutor.b wrapped in a new SwitchRunnable. docReader.engine has to be
        // non-null here because its coreExecutor is read.
        core.coreExecutor.b(new SwitchRunnable(core, logEnable, 1));
        logger.debugEnabled = logEnable;
    }

    /**
     * Builds a new JSONObject from the fields after sync. Flat settings go through JsonUtils
     * helpers, and numeric settings with a range rule are filtered first. Nested objects for
     * imageQa, docPosition, backend, RFID, authentication and BSI parameters are built by hand.
     * Timeouts are written in seconds; only buildRequestJson converts them.
     */
    public final JSONObject toJsonObject() {
        sync();
        JSONObject json = new JSONObject();
        JsonUtils.putObjectIfNotNull(json, "scenario", scenario);
        JsonUtils.putObjectIfNotNull(json, "uvTorchPresent", uvTorchPresent);
        JsonUtils.putObjectIfNotNull(json, "log", logEnabled);
        JsonUtils.putObjectIfNotNull(json, "debugSaveImages", debugSaveImages);
        JsonUtils.putObjectIfNotNull(json, "debugSaveLogs", debugSaveLogs);
        JsonUtils.putObjectIfNotNull(json, "dateFormat", dateFormat);
        JsonUtils.putObjectIfNotNull(json, "debugSaveCroppedImages", debugSaveCroppedImages);
        JsonUtils.putIntArray(json, "documentIdList", documentIdList);
        JsonUtils.putObjectArray(json, "doBarcodes", doBarcodes);
        JsonUtils.putIntArray(json, "fieldTypesFilter", fieldTypesFilter);
        JsonUtils.putObjectIfNotNull(json, "disableFocusingCheck", disableFocusingCheck);
        JsonUtils.putObjectIfNotNull(json, "captureButtonScenario", captureButtonScenario);
        JsonUtils.putObjectIfNotNull(json, "returnUncroppedImage", returnUncroppedImage);
        JsonUtils.putObjectIfNotNull(json, "returnCroppedBarcode", returnCroppedBarcode);
        JsonUtils.putObjectIfNotNull(json, "customParams", customParams);
        JsonUtils.putObjectIfNotNull(json, "debugSaveRFIDSession", debugSaveRFIDSession);
        JsonUtils.putObjectIfNotNull(json, "doublePageSpread", doublePageSpread);
        JsonUtils.putObjectIfNotNull(json, "barcodeParserType", barcodeParserType);
        JsonUtils.putObjectIfNotNull(json, "manualCrop", manualCrop);
        JsonUtils.putObjectIfNotNull(json, "multipageProcessing", multipageProcessing);
        JsonUtils.putObjectIfNotNull(json, "integralImage", integralImage);
        if (checkHologram != null) {
            JsonUtils.putObjectIfNotNull(json, "checkHologram", checkHologram);
        }
        JsonUtils.putObjectIfNotNull(json, "checkRequiredTextFields", checkRequiredTextFields);
        JsonUtils.putObjectIfNotNull(json, "depersonalizeLog", depersonalizeLog);
        // Negative minDPI and perspectiveAngle are left out, as are the negative timeouts below;
        // zero is kept.
        if(minDPI != null && minDPI >= 0)
            JsonUtils.putObjectIfNotNull(json, "minDPI", minDPI);
        if(perspectiveAngle != null && perspectiveAngle >= 0)
            JsonUtils.putObjectIfNotNull(json, "perspectiveAngle", perspectiveAngle);
        if (timeout != null && timeout >= 0.0)
            JsonUtils.putObjectIfNotNull(json, "timeout", timeout);
        if (timeoutFromFirstDetect != null && timeoutFromFirstDetect >= 0.0)
            JsonUtils.putObjectIfNotNull(json, "timeoutFromFirstDetect", timeoutFromFirstDetect);
        if (timeoutFromFirstDocType != null && timeoutFromFirstDocType >= 0.0)
            JsonUtils.putObjectIfNotNull(json, "timeoutFromFirstDocType", timeoutFromFirstDocType);
        if (timeoutLiveness != null && timeoutLiveness >= 0.0)
            JsonUtils.putObjectIfNotNull(json, "timeoutLiveness", timeoutLiveness);
        JsonUtils.putIntArray(json, "resultTypeOutput", resultTypeOutput);
        JsonUtils.putObjectIfNotNull(json, "generateDoublePageSpreadImage", generateDoublePageSpreadImage);
        JsonUtils.putObjectIfNotNull(json, "imageDpiOutMax", imageDpiOutMax);
        JsonUtils.putObjectIfNotNull(json, "imageOutputMaxHeight", imageOutputMaxHeight);
        JsonUtils.putObjectIfNotNull(json, "imageOutputMaxWidth", imageOutputMaxWidth);
        JsonUtils.putObjectIfNotNull(json, "alreadyCropped", alreadyCropped);
        JsonUtils.putObjectIfNotNull(json, "forceDocID", forceDocID);
        JsonUtils.putObjectIfNotNull(json, "matchTextFieldMask", matchTextFieldMask);
        JsonUtils.putObjectIfNotNull(json, "fastDocDetect", fastDocDetect);
        JsonUtils.putObjectIfNotNull(json, "updateOCRValidityByGlare", updateOCRValidityByGlare);

        JSONObject jsonObject;
        JSONObject glaresCheckJson;
        String str;
        JSONObject occlusionParamsJson;
        JSONObject propertiesJson;
        JSONObject livenessJson;
        JSONObject jsonObject2;
        // The imageQa object is built even when every entry is null and is then handed on as a
        // non-null object.
        jsonObject = new JSONObject();
        JsonUtils.putObjectIfNotNull(jsonObject, "dpiThreshold", imageQa.dpiThreshold);
        JsonUtils.putObjectIfNotNull(jsonObject, "angleThreshold", imageQa.angleThreshold);
        JsonUtils.putObjectIfNotNull(jsonObject, "focusCheck", imageQa.focusCheck);
        JsonUtils.putObjectIfNotNull(jsonObject, "glaresCheck", imageQa.glaresCheck);
        JsonUtils.putObjectIfNotNull(jsonObject, "colornessCheck", imageQa.colornessCheck);
        JsonUtils.putObjectIfNotNull(jsonObject, "moireCheck", imageQa.moireCheck);
        JsonUtils.putObjectIfNotNull(jsonObject, "documentPositionIndent", imageQa.documentPositionIndent);
        JsonUtils.putObjectIfNotNull(jsonObject, "brightnessThreshold", imageQa.brightnessThreshold);
        JsonUtils.putObjectIfNotNull(jsonObject, "occlusionCheck", (Boolean) imageQa.occlusionCheck);
        FaceImage occlusionParams = (FaceImage) imageQa.occlusionCheckParams;
        if (occlusionParams != null) {
            occlusionParamsJson = new JSONObject();

            JsonUtils.putObjectIfNotNull(occlusionParamsJson, "maxOcclusionPart", occlusionParams.maxOcclusionPart);
            // occlusionCheckParams is passed only when it gained an entry; an empty object becomes
            // null.
            JsonUtils.putObjectIfNotNull(jsonObject, "occlusionCheckParams", occlusionParamsJson.length() > 0 ? occlusionParamsJson : null);
        }
        List<String> expectedPass = new ArrayList<>();
        int[] expectedPassStages = (int[]) imageQa.expectedPass;
        if (expectedPassStages != null) {
            // Numeric IQA stage codes are written back as stage names
            for (int tpassStage : expectedPassStages) {
                str = null;
                // Inverse of the table in applyJson. Codes outside 0 to 10 have no name and are
                // dropped, so [1, 42, 6] gives [focusCheck, moireCheck].
                switch (tpassStage) {
                    case 5:
                        str = "documentPosition";
                        break;
                    case 0:
                        str = "glaresCheck";
                        break;
                    case 6:
                        str = "moireCheck";
                        break;
                    case 1:
                        str = "focusCheck";
                        break;
                    case 2:
                        str = "dpiThreshold";
                        break;
                    case 3:
                        str = "colornessCheck";
                        break;
                    case 9:
                        str = "brightnessCheck";
                        break;
                    case 8:
                        str = "IQC_Handwritten";
                        break;
                    case 7:
                        str = "IQC_Portrait";
                        break;
                    case 4:
                        str = "IQC_Perspective";
                        break;
                    case 10:
                        str = "occlusionCheck";
                        break;

                }
                if (str != null) {
                    expectedPass.add(str);
                }
            }
        }
        // Passed even when empty, since the list is created here and is never null.
        JsonUtils.putObjectArray(jsonObject, "expectedPass", expectedPass.toArray(new String[0]));
        GlaresCheckParams glaresCheckParams = (GlaresCheckParams) imageQa.glaresCheckParams;
        if (glaresCheckParams != null) {
            glaresCheckJson = new JSONObject();
            JsonUtils.putObjectIfNotNull(glaresCheckJson, "imgMarginPart", (Double) glaresCheckParams.imgMarginPart);
            JsonUtils.putObjectIfNotNull(glaresCheckJson, "maxGlaringPart", (Double) glaresCheckParams.maxGlaringPart);
            // Unlike occlusionCheckParams, the glare object is passed without a length check, so
            // it can be an empty object.
            JsonUtils.putObjectIfNotNull(jsonObject, "glaresCheckParams", glaresCheckJson);
        }
        JsonUtils.putObjectIfNotNull(json, "imageQa", jsonObject);
        JsonUtils.putObjectIfNotNull(json, "forceDocFormat", forceDocFormat);
        JsonUtils.putObjectIfNotNull(json, "noGraphics", noGraphics);
        JsonUtils.putObjectIfNotNull(json, "documentAreaMin", documentAreaMin);
        JsonUtils.putObjectIfNotNull(json, "multiDocOnImage", multiDocOnImage);
        JsonUtils.putObjectIfNotNull(json, "shiftExpiryDate", shiftExpiryDate);
        JsonUtils.putObjectIfNotNull(json, "minimalHolderAge", minimalHolderAge);
        JsonUtils.putObjectArray(json, "mrzFormatsFilter", mrzFormatsFilter);
        JsonUtils.putObjectIfNotNull(json, "parseBarcodes", parseBarcodes);
        JsonUtils.putObjectIfNotNull(json, "returnPackageForReprocess", returnPackageForReprocess);
        JsonUtils.putObjectIfNotNull(json, "doDetectCan", doDetectCan);
        JsonUtils.putObjectIfNotNull(json, "measureSystem", measureSystem);

        DocPosition docPosition = this.docPosition;
        if (docPosition != null) {
            JSONObject docPositionJson = new JSONObject();

            // docPosition uses mostly capitalized keys and page_idx instead of the camel case of
            // the other settings. applyJson reads none of them, so it does not come back on
            // reload.
            JsonUtils.putObjectIfNotNull(docPositionJson, "docFormat", docPosition.docFormat);
            JsonUtils.putObjectIfNotNull(docPositionJson, "Width", docPosition.width);
            JsonUtils.putObjectIfNotNull(docPositionJson, "Height", docPosition.height);
            JsonUtils.putObjectIfNotNull(docPositionJson, "Angle", docPosition.angle);
            JsonUtils.putObjectIfNotNull(docPositionJson, "Inverse", docPosition.inverse);
            JsonUtils.putObjectIfNotNull(docPositionJson, "PerspectiveTr", docPosition.perspectiveTr);

            JsonUtils.putObjectIfNotNull(docPositionJson, "ObjArea", docPosition.objArea);
            JsonUtils.putObjectIfNotNull(docPositionJson, "ObjIntAngleDev", docPosition.objIntAngleDev);
            JsonUtils.putObjectIfNotNull(docPositionJson, "ResultStatus", docPosition.resultStatus);
            JsonUtils.putObjectIfNotNull(docPositionJson, "page_idx", docPosition.pageIdx);
            JsonUtils.putObjectIfNotNull(docPositionJson, "Dpi", docPosition.dpi);

            // The center and each corner are written only when set, each through its own toJson.
            if (docPosition.center != null) {
                JsonUtils.putObjectIfNotNull(docPositionJson, "Center", docPosition.center.toJson());
            }
            if (docPosition.leftTop != null) {
                JsonUtils.putObjectIfNotNull(docPositionJson, "LeftTop", docPosition.leftTop.toJson());
            }
            if (docPosition.leftBottom != null) {
                JsonUtils.putObjectIfNotNull(docPositionJson, "LeftBottom", docPosition.leftBottom.toJson());
            }
            if (docPosition.rightTop != null) {
                JsonUtils.putObjectIfNotNull(docPositionJson, "RightTop", docPosition.rightTop.toJson());
            }
            if (docPosition.rightBottom != null) {
                JsonUtils.putObjectIfNotNull(docPositionJson, "RightBottom", docPosition.rightBottom.toJson());
            }
            JsonUtils.putObjectIfNotNull(json, "docPosition", docPositionJson);
        }
        JsonUtils.putObjectIfNotNull(json, "disablePerforationOCR", disablePerforationOCR);
        JsonUtils.putObjectIfNotNull(json, "respectImageQuality", respectImageQuality);
        JsonUtils.putObjectIfNotNull(json, "strictImageQuality", strictImageQuality);
        if (documentGroupFilter != null) {
            JsonUtils.putIntArray(json, "documentGroupFilter", documentGroupFilter);
        }
        JsonUtils.putObjectIfNotNull(json, "splitNames", splitNames);
        JsonUtils.putObjectIfNotNull(json, "processAuth", processAuth);
        JsonUtils.putObjectIfNotNull(json, "useFaceApi", useFaceApi);

        if(faceApiParams != null){
            JsonUtils.putObjectIfNotNull(json, "faceApi", faceApiParams.toJsonObject());
        }

        if (backendParams != null) {
            JSONObject backendParamsObject = new JSONObject();
            JsonUtils.putObjectIfNotNull(backendParamsObject, "serviceURL", (String) backendParams.serviceUrl);
            Double timeoutConnection = (Double) backendParams.timeoutConnection;
            // Zero is kept here; buildRequestJson later converts only positive values to
            // milliseconds.
            if(timeoutConnection != null && timeoutConnection >= 0.0)
                JsonUtils.putObjectIfNotNull(backendParamsObject, "timeoutConnection", (Double) backendParams.timeoutConnection);
            JSONObject httpHeadersObject = null;
            HashMap<String, String> httpHeaders = (HashMap<String, String>) backendParams.httpHeaders;
            // Null and empty maps produce no header object. Null keys are skipped, and a failing
            // put is only logged, so one bad entry does not drop the others.
            if (httpHeaders != null && httpHeaders.size() != 0) {
                httpHeadersObject = new JSONObject();
                for (Map.Entry<String, String> entry : httpHeaders.entrySet()) {
                    String key = entry.getKey();
                    if (key != null) {
                        try {
                            httpHeadersObject.put(key, entry.getValue());
                        } catch (JSONException e) {
                            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
                        }
                    }
                }
            }
            JsonUtils.putObjectIfNotNull(backendParamsObject, "httpHeaders", httpHeadersObject);
            JsonUtils.putObjectIfNotNull(backendParamsObject, "rfidServerSideChipVerification", backendParams.rfidServerSideChipVerification);
            JsonUtils.putObjectIfNotNull(backendParamsObject, "mDLVerification", backendParams.mDLVerification);
            JsonUtils.putObjectIfNotNull(json, "backendProcessing", backendParamsObject);
        }
        JsonUtils.putObjectIfNotNull(json, "convertCase", convertCase);
        if (rfidParams != null) {
            JSONObject rfidParamsJson = new JSONObject();
            JSONArray paIgnoreNotificationCodes = new JSONArray();
            int[] notificationCodes = (int[]) rfidParams.paIgnoreNotificationCodes;
            if (notificationCodes != null && notificationCodes.length != 0) {
                for (int code : notificationCodes) {
                    paIgnoreNotificationCodes.put(code);
                }
            }
            // The codes array is written even when empty, so any non-null rfidParams yields an
            // rfid object with paIgnoreNotificationCodes.
            JsonUtils.putObjectIfNotNull(rfidParamsJson, "paIgnoreNotificationCodes", paIgnoreNotificationCodes);
            JsonUtils.putObjectIfNotNull(json, "rfid", rfidParamsJson);
        }
        JsonUtils.putObjectIfNotNull(json, "doFlipYAxis", doFlipYAxis);
        JsonUtils.putIntArray(json, "lcidIgnoreFilter", lcidIgnoreFilter);
        JsonUtils.putIntArray(json, "lcidFilter", lcidFilter);
        JsonUtils.putObjectIfNotNull(json, "checkAuth", checkAuth);

        if (authParams != null) {
            JSONObject authParamsJson = new JSONObject();
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkLiveness", authParams.checkLiveness);
            // livenessParams is written only when checkLiveness is null or true, and checkLiveness
            // is then forced to true, overriding the value put above. With checkLiveness null and
            // livenessParams set, the output has checkLiveness true plus the nested object. With
            // checkLiveness false, livenessParams is dropped and false stays.
            if (authParams.livenessParams != null && (authParams.checkLiveness == null || authParams.checkLiveness)) {
                LivenessParams livenessParams = authParams.livenessParams;

                livenessJson = new JSONObject();
                JsonUtils.putObjectIfNotNull(livenessJson, "checkOVI", livenessParams.checkOVI);
                JsonUtils.putObjectIfNotNull(livenessJson, "checkMLI", livenessParams.checkMLI);
                JsonUtils.putObjectIfNotNull(livenessJson, "checkHolo", livenessParams.checkHolo);
                JsonUtils.putObjectIfNotNull(livenessJson, "checkED", livenessParams.checkED);
                JsonUtils.putObjectIfNotNull(livenessJson, "checkBlackAndWhiteCopy", livenessParams.checkBlackAndWhiteCopy);
                JsonUtils.putObjectIfNotNull(livenessJson, "checkDynaprint", livenessParams.checkDynaprint);
                JsonUtils.putObjectIfNotNull(livenessJson, "checkGeometry", livenessParams.checkGeometry);
                JsonUtils.putObjectIfNotNull(livenessJson, "checkBarcodeBackground", livenessParams.checkBarcodeBackground);
                // An empty liveness object is replaced by null.
                JsonUtils.putObjectIfNotNull(authParamsJson, "livenessParams", livenessJson.length() > 0 ? livenessJson : null);
                JsonUtils.putTrue(authParamsJson, "checkLiveness");
            }
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkUVLuminiscence", authParams.checkUVLuminiscence);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkIRB900", authParams.checkIRB900);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkImagePatterns", authParams.checkImagePatterns);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkFibers", authParams.checkFibers);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkExtMRZ", authParams.checkExtMRZ);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkExtOCR", authParams.checkExtOCR);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkAxial", authParams.checkAxial);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkBarcodeFormat", authParams.checkBarcodeFormat);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkIRVisibility", authParams.checkIRVisibility);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkIPI", authParams.checkIPI);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkPhotoEmbedding", authParams.checkPhotoEmbedding);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkPhotoComparison", authParams.checkPhotoComparison);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkLetterScreen++", authParams.checkLetterScreen);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkSecurityText", authParams.checkSecurityText);
            JsonUtils.putObjectIfNotNull(authParamsJson, "checkProperties", authParams.checkProperties);
            if (authParams.propertiesParams != null) {
                ImageList propertiesParams = authParams.propertiesParams;

                propertiesJson = new JSONObject();
                JsonUtils.putObjectIfNotNull(propertiesJson, "checkHoldersSignature", propertiesParams.checkHoldersSignature);
                JsonUtils.putObjectIfNotNull(propertiesJson, "checkDocumentDamage", propertiesParams.checkDocumentDamage);
                JsonUtils.putObjectIfNotNull(authParamsJson, "propertiesParams", propertiesJson.length() > 0 ? propertiesJson : null);
            }
            // authParams is emitted only when at least one entry was added; otherwise null is
            // passed.
            JsonUtils.putObjectIfNotNull(json, "authParams", authParamsJson.length() > 0 ? authParamsJson : null);
        }
        JsonUtils.putObjectIfNotNull(json, "logLevel", logLevel);
        JsonUtils.putObjectIfNotNull(json, "mrzDetectMode", mrzDetectMode);
        JsonUtils.putObjectIfNotNull(json, "pdfPagesLimit", pdfPagesLimit);
        JsonUtils.putObjectIfNotNull(json, "generateNumericCodes", generateNumericCodes);
        JsonUtils.putObjectIfNotNull(json, "generateDTCVC", generateDTCVC);
        JsonUtils.putObjectIfNotNull(json, "strictBarcodeDigitalSignatureCheck", strictBarcodeDigitalSignatureCheck);
        JsonUtils.putObjectIfNotNull(json, "selectLongestNames", selectLongestNames);
        JsonUtils.putObjectIfNotNull(json, "strictDLCategoryExpiry", strictDLCategoryExpiry);
        JsonUtils.putObjectIfNotNull(json, "generateAlpha2Codes", generateAlpha2Codes);
        JsonUtils.putObjectIfNotNull(json, "disableAuthResolutionFilter", disableAuthResolutionFilter);
        JsonUtils.putObjectIfNotNull(json, "strictSecurityChecks", strictSecurityChecks);
        JsonUtils.putObjectIfNotNull(json, "debugSaveBinarySession", debugSaveBinarySession);
        JsonUtils.putObjectIfNotNull(json, "returnTransliteratedFields", returnTransliteratedFields);
        JsonUtils.putObjectIfNotNull(json, "checkCaptureProcessIntegrity", checkCaptureProcessIntegrity);
        JsonUtils.putIntArray(json, "fieldTypesIgnoreFilter", fieldTypesIgnoreFilter);
        JsonUtils.putObjectIfNotNull(json, "strictExpiryDate", strictExpiryDate);
        JsonUtils.putObjectIfNotNull(json, "strictAgeCheck", strictAgeCheck);

        if (bsiTr03135Params != null) {
            jsonObject2 = new JSONObject();
            JsonUtils.putObjectIfNotNull(jsonObject2, "generateResult", bsiTr03135Params.generateResult);
            // generateResult may be null, yet bsiTr03135 is still passed as an object, possibly
            // empty.
            JsonUtils.putObjectIfNotNull(json, "bsiTr03135", jsonObject2);
        }
        JsonUtils.putObjectIfNotNull(json, "checkVDS", checkVDS);
        return json;
    }

    /**
     * Runs sync through toJsonObject. Unlike buildRequestJson, it keeps captureButtonScenario and
     * the field's manualCrop and leaves timeouts in seconds.
     */
    public final String toJsonString() {
        return toJsonObject().toString();
    }
}
