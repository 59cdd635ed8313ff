package com.ralnevio.facesdk.exception;

import unnamed.ConfigEditor;
import unnamed.LivenessBackendSwitchMap;
import unnamed.ResourceStrings;

/**
 * An exception class that is used for Liveness results evaluation. Method {@link #getMessage()} will return Liveness specific status string.
 */
public final class LivenessBackendException extends Exception {

    /**
     * Error code of liveness.
     */
    public final int errorCode;

    public LivenessBackendException(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Returns the error detail message string.
     *
     * @return message a Liveness errors description
     */
    @Override
    public final String getMessage() {
        String superMessage = super.getMessage();
        // Every branch pairs the constructor message with a category label. Mapped codes share
        // labels in groups (cases 1-2, 3-13, 14-19, 20), and codes with no mapping get ": not
        // defined".
        switch (LivenessBackendSwitchMap.ordinalMap[ConfigEditor.ordinal(errorCode)]) {
            default:
                return ResourceStrings.concat(superMessage, ": not defined");
            case 1:
            case 2:
                return ResourceStrings.concat(superMessage, ": Environment error");
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                return ResourceStrings.concat(superMessage, ": Subject error");
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return ResourceStrings.concat(superMessage, ": Unknown error");
            case 20:
                return ResourceStrings.concat(superMessage, ": No license");
        }
    }
}
