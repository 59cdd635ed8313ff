/*
 * Checked exception for face capture failures that turns its integer error code into a fixed
 * English message when the message is read. Cases not listed fall back to Throwable's message,
 * which is null because the only constructor passes none.
 */
package com.ralnevio.facesdk.exception;

import unnamed.ConfigEditor;
import unnamed.FaceCaptureSwitchMap;

/**
 * Exception that indicates that an error occurred during face capture.
 */
public final class FaceCaptureException extends Exception {

    /**
     * @see Throwable#getMessage()
     */
    @Override
    public final String getMessage() {
        // The error code goes through ConfigEditor.ordinal and then
        // FaceCaptureSwitchMap.ordinalMap, so each case number is a remapped position rather than
        // the raw code.
        switch (FaceCaptureSwitchMap.ordinalMap[ConfigEditor.ordinal(errorCode)]) {
            default:
                return super.getMessage();
            case 1:
                return "Device has no available camera.";
            case 2:
                return "Application does not have camera permission.";
            case 3:
                return "Cancelled by user.";
            case 4:
                return "In process already.";
            case 5:
                return "Context is null.";
            case 6:
                return "Timeout";
            case 7:
                return "FaceSDK Core is not initialized";
        }
    }

    public final int errorCode;

    public FaceCaptureException(int errorCode) {
        this.errorCode = errorCode;
    }
}
