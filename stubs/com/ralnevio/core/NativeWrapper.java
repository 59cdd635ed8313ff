// Stand-in for the maker's native engine com.ralnevio.core.NativeWrapper, which can't be had.
// It answers the commands that NativeCore, CoreEngine and UniversalDataTransceiver send with JSON
// in the form their parsers read, computed from the input. It holds no licence key: every licence
// it is handed is refused, and the work that needs one answers with a licence error.
package com.ralnevio.core;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeWrapper {
    private static NativeWrapper instance;

    /** Face core replies: status 1 is done, 4 failed, 7 licence refused. */
    static final int STATUS_OK = 1;
    static final int STATUS_FAILED = 4;
    static final int STATUS_NO_LICENSE = 7;
    /** Document core error code for a missing or refused licence. */
    static final int ERROR_LICENSE = 1;
    /** Document core action of a reply that reports an error. */
    static final int ACTION_ERROR = 4;

    private boolean enableLogs;
    private boolean licensed;
    private String licenseMessage = "License is not set";
    private final List<PKDCertificate> certificates = Collections.synchronizedList(new ArrayList<>());

    public static synchronized Object initNativeWrapper() {
        if (instance == null) {
            instance = new NativeWrapper();
        }
        return instance;
    }

    public static synchronized NativeWrapper getNativeWrapper() {
        return instance != null ? instance : (NativeWrapper) initNativeWrapper();
    }

    public void setEnableLogs(boolean enableLogs) {
        this.enableLogs = enableLogs;
    }

    public void AddPKDCertificates(PKDCertificate[] list) {
        for (PKDCertificate certificate : list) {
            if (certificate != null) {
                certificates.add(certificate);
            }
        }
    }

    /**
     * Checks a licence. There is no key to verify a licence's signature against, so none passes:
     * an empty licence is reported as missing, any other one as invalid.
     */
    boolean checkLicense(byte[] license) {
        licensed = false;
        licenseMessage = license == null || license.length == 0 ? "License is not set" : "License is not valid";
        return licensed;
    }

    public String Process(Context context, int command, byte[] data, String params) {
        JSONObject input = parse(params);
        if (command >= 12000) {
            return processDocument(command, data, input);
        }
        return processFace(command, data, input);
    }

    public String Process(Context context, int command, ImageResult[] images, String params, byte[] data) {
        JSONObject input = parse(params);
        int count = 0;
        for (ImageResult image : images) {
            if (image != null && image.imgBytes != null && image.width > 0 && image.height > 0) {
                count++;
            }
        }
        if (count == 0) {
            return documentError(command, 2, "No images to process");
        }
        return processDocument(command, data, input);
    }

    /** Chip reading: like every document command but init, it needs a licence. */
    public String ReadRFID(String params) {
        return processDocument(0, null, parse(params));
    }

    private String processDocument(int command, byte[] data, JSONObject input) {
        if (command == 12109) {
            // init: the paths come as a JSON string under "initParam"; the database is
            // asked for when the application path holds none
            JSONObject init = parse(input.optString("initParam"));
            String path = init.optString("applicationPath");
            boolean hasDb = !path.isEmpty() && new File(path, "db.dat").isFile();
            JSONObject out = new JSONObject();
            put(out, "downloadDbJson", !hasDb);
            return out.toString();
        }
        String license = input.optString("license", null);
        if (license != null) {
            checkLicense(android.util.Base64.decode(license, android.util.Base64.DEFAULT));
        }
        if (!licensed) {
            return documentError(command, ERROR_LICENSE, licenseMessage);
        }
        return documentError(command, 2, "Unknown command " + command);
    }

    /** A document core reply: the error action, the command's result code and the error. */
    private String documentError(int command, int code, String message) {
        JSONObject out = new JSONObject();
        JSONObject error = new JSONObject();
        put(error, "code", code);
        put(error, "message", message);
        put(out, "command", command);
        put(out, "action", ACTION_ERROR);
        put(out, "processCommandRes", code);
        put(out, "error", error);
        return out.toString();
    }

    private String processFace(int command, byte[] data, JSONObject input) {
        JSONObject body = new JSONObject();
        int status;
        if (command == 8) {
            // SetLicense: the licence comes as the data
            checkLicense(data);
            JSONObject license = new JSONObject();
            put(license, "status", licensed);
            put(license, "message", licenseMessage);
            put(license, "errorCode", data == null || data.length == 0 ? 1 : 2);
            put(body, "license", license);
            status = STATUS_NO_LICENSE;
        } else if (!licensed) {
            put(body, "code", ERROR_LICENSE);
            put(body, "message", licenseMessage);
            status = STATUS_NO_LICENSE;
        } else {
            status = STATUS_FAILED;
        }
        JSONObject out = new JSONObject();
        put(out, "status", status);
        put(out, "code", status == STATUS_NO_LICENSE ? 5 : status);
        put(out, "body", body.toString());
        return out.toString();
    }

    private static JSONObject parse(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                return new JSONObject(json);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
