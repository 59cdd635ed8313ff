/*
 * Checked exception for liveness-check failures, keyed by a LivenessErrorType enum rather than an
 * int. Each constructor also takes the LivenessFailure at the same position, and callers may
 * attach a backend exception through a public field. getMessage returns a fixed text for most
 * types and wraps the base message for the service-call and liveness-check cases. Any other type
 * gets the base message itself.
 */
package com.ralnevio.facesdk.exception;

import unnamed.ConfigEditor;
import unnamed.LivenessErrorSwitchMap;
import unnamed.LivenessFailure;
import unnamed.LivenessErrorType;

public final class LivenessErrorException extends Exception {

    public final LivenessErrorType errorType;
    /** The same error under the name the retry check uses. */
    public final LivenessFailure j;
    /**
     * Neither constructor sets this, so it stays null unless a caller assigns it.
     */
    public LivenessBackendException backendException;

    public LivenessErrorException(final LivenessErrorType errorType) {
        this.errorType = errorType;
        // This takes the LivenessFailure constant at errorType's ordinal, so both enums must list
        // their constants in the same order. A shorter LivenessFailure would throw
        // ArrayIndexOutOfBoundsException here.
        this.j = LivenessFailure.values()[errorType.ordinal()];
    }

    public LivenessErrorException(final LivenessErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
        this.j = LivenessFailure.values()[errorType.ordinal()];
    }

    /**
     * @see Throwable#getMessage()
     */
    @Override
    public final String getMessage() {
        // Case numbers come from LivenessErrorSwitchMap.ordinalMap indexed by the enum ordinal,
        // not from the ordinal directly.
        switch (LivenessErrorSwitchMap.ordinalMap[errorType.ordinal()]) {
            default:
                return super.getMessage();
            case 1:
                return "Context is null.";
            case 2:
                return "In process already.";
            case 3:
                return "Cancelled by user.";
            case 4:
                return "Face capture processing timeout.";
            case 5:
                return ConfigEditor.concat(new StringBuilder("Face API Service call failed ("), super.getMessage(), ")");
            case 6:
                return ConfigEditor.concat(new StringBuilder("Liveness check failed ("), super.getMessage(), ")");
            case 7:
                return "Zoom is not supported by camera.";
            case 8:
                return "Service is missing a valid licence.";
            case 9:
                return "FaceSDK Core is not initialized";
            case 10:
                return "Application does not have camera permission.";
            case 11:
                return "Device has no available camera.";
            case 12:
                return "Client application did enter the background.";
            case 13:
                return "Camera resolution is too low";
        }
    }
}
