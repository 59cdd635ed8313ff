/*
 * Process-wide reader state: session holds the DocumentReaderImpl that getInstance creates lazily,
 * next to the shared core, transceiver, helper, channel and logging objects. The final listeners
 * list is the same list the reader exposes as its scenario queue.
 */
package com.ralnevio.documentreader.api;

import java.util.ArrayList;

import unnamed.ChannelState;
import unnamed.DataStoreKeys;
import unnamed.MeasurementFlagBuilder;
import unnamed.SharedCache;

/**
 * Shared state of the document reader, including the reader instance.
 */
public final class ReaderState extends ReaderStateBase {

    public DocumentReaderImpl session;
    public NativeCore nativeCore;
    public UniversalDataTransceiver transceiver;
    public MeasurementFlagBuilder flagBuilder;
    public MeasurementFlagBuilder processor;
    public unnamed.ReaderHelper helper;
    public unnamed.RfidSessionState rfidSession;
    public ChannelState channelState;
    public SharedCache primaryLogger;
    public SharedCache secondaryLogger;
    public final ArrayList listeners = new ArrayList();
    public final DataStoreKeys byteBuffer = new DataStoreKeys((byte) 0, 21);
}
