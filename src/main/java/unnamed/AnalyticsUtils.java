/*
 * Builds analytics parameter bundles for a scan session and for a PACE chip-access step, and
 * queues events for dispatch. The session bundle mixes values from the given SharedPreferences
 * with the reader's current process parameters, turning each one into a short text value. Every
 * post method ends in runOnExecutor, which wraps a bundle provider in a callback and hands it to
 * one shared single-thread executor. Events are therefore handled off the caller's thread, one at
 * a time, in the order they were posted.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AnalyticsUtils {
    /**
     * One worker thread serves every post, so queued events run strictly in submission order and
     * never at the same time.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NumberedThreadFactory(1));

    /**
     * Reads the preferences and the facade's parameters at call time, so the bundle holds the
     * settings current when it is built; later changes do not reach it.
     */
    public static Bundle buildSessionBundle(String source, String startType, SharedPreferences preferences, boolean nfcPresented) {
        Bundle bundle = new Bundle();
        bundle.putString("Source", source);
        bundle.putString("Scenario", preferences.getString("selected_scenario", ""));
        // When startType is null, Start_Type is left out of the bundle entirely rather than stored
        // as an empty value.
        if (startType != null) {
            bundle.putString("Start_Type", startType);
        }

        bundle.putString("Face_Matching", preferences.getBoolean("doFaceMatching", true) ? "yes" : "no");
        // Boolean.TRUE.equals treats a null flag as off, and the next entry gets the same result
        // with an explicit null check.
        bundle.putString("Multipage", Boolean.TRUE.equals(com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.multipageProcessing) ? "on" : "off");
        bundle.putString("Double_Page_Spread", (com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.s == null ? false
                : com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.s.booleanValue()) ? "on" : "off");
        bundle.putString("Rfid_Chip_Process", preferences.getBoolean("readRfid", false) ? "yes" : "no");
        // A null timeout becomes an empty string; otherwise String.valueOf gives the value's text
        // form. The two timeouts that follow use the same rule.
        bundle.putString("Timeout", String.valueOf(com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.z == null ? "" : (Object) com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.z));
        bundle.putString("Timeout_Doc_Detect", String.valueOf(com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.A == null ? "" : (Object) com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.A));
        bundle.putString("Timeout_Doc_Type_Detect", String.valueOf(com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.B == null ? "" : (Object) com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.B));
        bundle.putString("Motion_Detection", preferences.getBoolean("doDeviceMotionControl", false) ? "yes" : "no");
        bundle.putString("Focusing_Detection", preferences.getBoolean("strSkipFocusingFrames", true) ? "yes" : "no");
        int captureMode = preferences.getInt("captureMode", 0);
        String processingMode;
        // Values 1 and 2 pick Video and Frame. Both 0, the default when the key is missing, and
        // any other number report Auto.
        switch (captureMode) {
            case 1:
                processingMode = "Video";
                break;
            case 2:
                processingMode = "Frame";
                break;
            default:
                processingMode = "Auto";
        }
        bundle.putString("Processing_Mode", processingMode);
        bundle.putString("Hologram_Detection", RegulaUtils.isDefaultEnabled() ? "yes" : "no");
        // Unlike the other yes/no entries, this value is capitalised.
        bundle.putString("NFC_Presented", nfcPresented ? "Yes" : "No");
        return bundle;
    }

    public static Bundle buildPacePasswordBundle(ReaderInfo session) {
        Bundle bundle = new Bundle();
        String passTypeRes;
        // Types 1 to 6 map to fixed names; any other value, including 0, is reported as Unknown.
        switch (session.passwordType) {
            case 1:
                passTypeRes = "MRZ";
                break;
            case 2:
                passTypeRes = "CAN";
                break;
            case 3:
                passTypeRes = "PIN";
                break;
            case 4:
                passTypeRes = "PUK";
                break;
            case 5:
                passTypeRes = "ESIGN";
                break;
            case 6:
                passTypeRes = "SAI";
                break;

            default:
                passTypeRes = "Unknown";
        }
        bundle.putString("PACEPasswordType", passTypeRes);
        bundle.putString("Country_Code", session.countryCode);
        bundle.putString("Document_Code", session.documentCode);
        bundle.putString("Document_Type", session.documentType);
        bundle.putString("Multipage", session.multipage ? "on" : "off");
        bundle.putString("Scenario", session.scenario);
        return bundle;
    }

    public static void runOnExecutor(Context context, String event, BundleProvider2 provider) {
        DelegatingCallback callback = new DelegatingCallback(13, provider);
        // Only the application context goes to the queued task, so the caller's own context is not
        // held while the event waits.
        Context applicationContext = context.getApplicationContext();
        executor.execute(new RunnableTask(applicationContext, event, callback, 22));
    }

    public static void postLog(Context context, String event, String message) {
        runOnExecutor(context, event, new Event(message, 0));
    }
    public static void postEvent(Context context, String event, String message) {
        // Posts with a start time of 0 and a time taken of -1.
        postEventWithTime(context, event, message, 0, -1);
    }

    public static void postEventWithTime(Context context, String event, String message, long timeStart, int timeTaken) {
        runOnExecutor(context, event, new SourceInfoBundle( timeTaken, message,  timeStart));
    }

    public static void postRfidResult(Context context, ReaderInfo session, int processingStatus, DocumentReaderException exception, long timeStart) {
        // Status 4 posts nothing at all. Otherwise 1 reports success, 2 reports cancellation, and
        // any other value reports an error.
        if (processingStatus == 4) return;
        String event;
        if (processingStatus == 1) {
            event = "RFID_Processing_Finished_Ok";
        } else if (processingStatus == 2) {
            event = "RFID_Processing_Cancelled";
        } else {
            event = "RFID_Processing_Finished_Error";
        }
        // The duration is measured here, at posting time; for example, a timeStart taken 1500 ms
        // ago gives 1500. The error code is 0 when no exception is passed.
        long timeDuration = System.currentTimeMillis() - timeStart;
        int error = exception == null ? 0 : exception.errorCode;
        runOnExecutor(context, event, new ProcessingEventBundle(session, "Manual - results page", timeDuration, event, error));
    }

    /** A copy of the source's parameters. */
    public static Bundle toBundle(BundleSource source) {
        return new Bundle(source.bundle);
    }
}
