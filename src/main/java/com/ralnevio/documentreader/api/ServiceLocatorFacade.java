package com.ralnevio.documentreader.api;

import unnamed.ReaderHelper;
import unnamed.RfidSessionState;

/** {@link ServiceLocator} under its short name: the shared state and its lazily made parts. */
public abstract class ServiceLocatorFacade {
    public static final ReaderStateBase state = ServiceLocator.state;

    public static ReaderHelper helper() {
        return ServiceLocator.getHelper();
    }

    public static RfidSessionState rfidSession() {
        ReaderState readerState = ServiceLocator.state;
        if (readerState.rfidSession == null) {
            readerState.rfidSession = new RfidSessionState();
        }
        return readerState.rfidSession;
    }
}
