package com.ralnevio.facesdk.exception;

import unnamed.OrdinalMapping;

/**
 * Exception that indicates that an error occurred during face detection.
 */
public final class DetectFacesErrorException extends Exception {
    /**
     * @see Throwable#getMessage()
     */
    @Override
    public final String getMessage() {
        final int[] ordinals = OrdinalMapping.ordinalMap;
        throw null;
    }
}
