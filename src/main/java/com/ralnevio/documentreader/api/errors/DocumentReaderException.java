/*
 * Exception for the document reader that carries a numeric error code and builds its message from
 * it. Constructors that take no code set it to 500. getMessage returns fixed texts for codes 24,
 * 40 and 601, and for any other code it puts "Error code=" and the code before the parent's
 * message.
 */
package com.ralnevio.documentreader.api.errors;

import com.ralnevio.common.exception.RegulaException;

public class DocumentReaderException extends RegulaException {

    public DocumentReaderException(String description) {
        super(description);
        this.errorCode = 500;
    }

    public DocumentReaderException(int i) {
        super(i);
    }

    public DocumentReaderException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DocumentReaderException(int errorCode, Throwable th2) {
        super(th2);
        this.errorCode = errorCode;
    }

    public DocumentReaderException(Throwable th2) {
        super(th2);
        this.errorCode = 500;
    }

    @Override
    public final String getMessage() {
        switch (this.errorCode) {
            case 24:
                return "Failed to set TCC params";
            case 40:
                return "The chosen camera cannot be used in this scenario";
            case 601:
                return "Device doesn't have BLE support";
            default:
                return "Error code=" + this.errorCode + " : " + super.getMessage();
        }
    }
}
