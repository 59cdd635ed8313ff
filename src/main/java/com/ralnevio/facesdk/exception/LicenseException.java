package com.ralnevio.facesdk.exception;

/**
 * An exception that is used to report errors occurred in the license processing module.
 */
public class LicenseException extends Exception {

    /**
     * A license exception constructor.
     *
     * @param message  the detail message. The detail message is saved for later retrieval by the {@link #getMessage()} method.
     */
    public LicenseException(final String message) {
        // The message is the only state. getMessage is not overridden, so this text is returned
        // unchanged.
        super(message);
    }
}
