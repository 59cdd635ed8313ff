package com.ralnevio.documentreader.api.errors;

/** An RFID reading error with the chip's result code. */
public class DocReaderRfidException extends DocumentReaderException {
    public final int j;

    public DocReaderRfidException(int code) {
        super(code, "RFID error: 0x" + Integer.toHexString(code));
        this.j = code;
    }
}
