/*
 * Lazily creates and caches shared components in the static ReaderState, so after the first call
 * every caller gets the same executors, native core, processor, helper and transceiver. Each
 * getter checks its slot and builds the component only when the slot is empty.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.core.NativeWrapper;

import unnamed.BuildFlags;
import unnamed.CoreChecks;
import unnamed.MainExecutor;
import unnamed.MeasurementFlagBuilder;
import unnamed.ReaderHelper;
import unnamed.SharedCache;
import unnamed.ThreadPools;

public abstract class ServiceLocator {
    public static final ReaderState state = new ReaderState();
    public static final MainExecutor mainExecutor = new MainExecutor(1);

    public static SharedCache getDocReaderThread() {
        ReaderState readerState = ServiceLocator.state;
        if (readerState.primaryLogger == null) {
            readerState.primaryLogger = ThreadPools.newExecutor(2, "DocReaderThread-");
        }
        return readerState.primaryLogger;
    }

    public static SharedCache getCoreThread() {
        ReaderState readerState = ServiceLocator.state;
        if (readerState.secondaryLogger == null) {
            // CoreEngine.runProcessing tests for this name prefix to know it is already running on
            // the core executor.
            readerState.secondaryLogger = ThreadPools.newExecutor(1, "DocReaderCoreThread-");
        }
        return readerState.secondaryLogger;
    }

    public static NativeCore getNativeCore() {
        ReaderState readerState = ServiceLocator.state;
        if (readerState.nativeCore == null) {
            NativeCore nativeCore = new NativeCore();
            // initNativeWrapper must return non-null. Otherwise nothing is cached, so the next
            // call tries to initialize again.
            if (BuildFlags.invokeMethod(null, BuildFlags.findStaticMethod(NativeWrapper.class, "initNativeWrapper")) == null) {
                CoreChecks.fail("Core was not initialized. API and Core versions are not compatible");
                return null;
            }
            readerState.nativeCore = nativeCore;
        }
        return readerState.nativeCore;
    }

    public static MeasurementFlagBuilder getProcessor() {
        ReaderState readerState = ServiceLocator.state;
        if (readerState.processor == null) {
            readerState.processor = new MeasurementFlagBuilder();
        }
        return readerState.processor;
    }

    public static ReaderHelper getHelper() {
        ReaderState readerState = ServiceLocator.state;
        if (readerState.helper == null) {
            readerState.helper = new ReaderHelper();
        }
        return readerState.helper;
    }

    public static UniversalDataTransceiver getTransceiver() {
        ReaderState readerState = ServiceLocator.state;
        if (readerState.transceiver == null) {
            UniversalDataTransceiver universalDataTransceiver = new UniversalDataTransceiver();
            // The transceiver shares the executor created by getDocReaderThread.
            universalDataTransceiver.executor = getDocReaderThread();
            readerState.transceiver = universalDataTransceiver;
        }
        return readerState.transceiver;
    }
}
