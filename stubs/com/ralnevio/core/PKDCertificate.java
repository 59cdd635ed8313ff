// Stand-in for the certificate record of the maker's native core (com.ralnevio.core), which can't be had.
package com.ralnevio.core;

/** A PKD certificate handed to the core for chip authentication. */
public class PKDCertificate {
    public byte[] binaryData;
    public int resourceType;
    public byte[] privateKey;

    public PKDCertificate() {
    }
}
