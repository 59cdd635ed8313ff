package com.ralnevio.documentreader.api.nfc;

/** A chip the core talks to through APDUs: an NFC tag or a BLE reader. */
public interface IUniversalNfcTag {
    void connect();

    int getTransceiveTimeout();

    void setTransceiveTimeout(int timeout);

    byte[] sendApduCommand(byte[] command);
}
