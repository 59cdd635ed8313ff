/*
 * Turns a JSON payload string into a DetectorController that serves only as a verdict holder; the
 * session and worker fields stay at their defaults.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads one frame's verdict from the core's JSON payload. */
public final class DetectorControllers {
    /**
     * Private, so the class can't be instantiated.
     */
    private DetectorControllers() {
    }

    /** The verdict, or null when the payload is missing or isn't JSON. */
    public static DetectorController parse(String payload) {
        if (payload == null || payload.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(payload);
            DetectorController verdict = new DetectorController();
            // optInt and optBoolean give 0 or false for absent keys, so a payload of {} still
            // yields a verdict, with status 0.
            verdict.status = json.optInt("status");
            verdict.decision = verdict.status;
            verdict.targetSector = json.optInt("targetSector");
            verdict.keepsFrame = json.optBoolean("finalFrame");
            int stage = json.optInt("processingStage");
            ProcessingStage[] stages = ProcessingStage.values();
            // An out-of-range stage, for example -1, gives a null stage instead of an exception.
            verdict.processingStage = stage >= 0 && stage < stages.length ? stages[stage] : null;
            // Keeps the raw payload string as the verdict's result.
            verdict.processingResult = payload;
            return verdict;
        } catch (JSONException e) {
            return null;
        }
    }
}
