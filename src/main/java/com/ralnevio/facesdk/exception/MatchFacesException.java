/*
 * Checked exception for face-matching failures that keeps only an integer error code and builds
 * its message from a fixed table of texts when the message is read. Cases not listed return
 * Throwable's message, which is null because the constructor passes none.
 */
package com.ralnevio.facesdk.exception;

import unnamed.ConfigEditor;
import unnamed.EnumSwitchMap;

/**
 * An exception that provides detailed error descriptions for face matching.
 */
public final class MatchFacesException extends Exception {

    /**
     * @see Throwable#getMessage()
     */
    @Override
    public final String getMessage() {
        // The lookup goes through ConfigEditor.ordinal and EnumSwitchMap.ordinalMap, so each case
        // number is a remapped position, not a raw error code.
        switch (EnumSwitchMap.ordinalMap[ConfigEditor.ordinal(errorCode)]) {
            default:
                return super.getMessage();
            case 1:
                return "Invalid license.";
            case 2:
                return "Face API Service call failed.";
            case 3:
                return "MatchFaces check failed.";
            case 4:
                return "Failed to extract descriptor.";
            case 5:
                return "Aligner failed.";
            case 6:
                return "Face not detected on image.";
            case 7:
                return "Image is empty.";
            case 8:
                return "Failed to detect landmarks.";
        }
    }

    public final int errorCode;

    public MatchFacesException(int errorCode) {
        this.errorCode = errorCode;
    }
}
