package com.ralnevio.documentreader.api;

import com.ralnevio.common.http.RequestResponseData;

/** The core's hooks back into the API: it hands its requests to a DataTransceiver through a wrapper. */
public interface CoreWrapper {
    interface DataTransceiver {
        RequestResponseData send(RequestResponseData requestResponseData);
    }

    interface DataTransceiverWrapper {
        Object send(Object request);
    }
}
