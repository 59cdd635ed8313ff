// Stand-in for the request record of the maker's native core (com.ralnevio.core), which can't be had.
package com.ralnevio.core;

/** A request from the core to the API, and the answer; copied field by field to RequestResponseData. */
public class RequestResponse {
    public int command;
    public byte[] buffer;
    public byte[] json;

    public RequestResponse() {
    }
}
