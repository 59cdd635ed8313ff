package com.ralnevio.common.http;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/** A request from the core and its answer: the command or result code, a binary buffer and JSON. */
public class RequestResponseData implements Serializable {
    public int command;
    public byte[] buffer;
    public byte[] json;

    public String getJsonString() {
        return json == null ? "" : new String(json, StandardCharsets.UTF_8);
    }

    public String getRequestJson() {
        return getJsonString();
    }

    public byte[] a() {
        if (buffer == null) {
            buffer = new byte[0];
        }
        return buffer;
    }
}
