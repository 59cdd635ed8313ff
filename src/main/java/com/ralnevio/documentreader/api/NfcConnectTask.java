/*
 * Runnable that puts an NFC tag on the shared transceiver and, when the reader's core is idle,
 * connects the tag, raises its transceive timeout to at least 15000 and asks the core to engage
 * the device over NFC with the reader's current scan settings.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import unnamed.DeviceCallback;
import unnamed.ReaderConfig2;
import unnamed.ScanSource;

public final class NfcConnectTask implements Runnable {

    public final DocumentReaderImpl reader;
    public final IUniversalNfcTag tag;
    public final DeviceCallback callback;

    public NfcConnectTask(DocumentReaderImpl reader, IUniversalNfcTag tag, DeviceCallback callback) {
        this.reader = reader;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void run() {
        UniversalDataTransceiver transceiver = ServiceLocator.getTransceiver();
        transceiver.nfcTag = tag;

        // The tag is stored even when the core is busy; only the connect and the engagement are
        // skipped.
        if (reader.core.processing)
            return;

        tag.connect();

        if (tag.getTransceiveTimeout() < 15000) {
            tag.setTransceiveTimeout(15000);
        }
        CoreEngine core = reader.core;
        ReaderConfig2 scanSettings = reader.scanSettings;
        core.engageDevice(ScanSource.NFC, callback, scanSettings);
    }
}
