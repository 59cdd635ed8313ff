package com.ralnevio.documentreader.api.params.rfid;

/** A PKD certificate for chip authentication: its bytes, its resource type and a private key if any. */
public class PKDCertificate {
    public byte[] binaryData;
    public int resourceType;
    public byte[] privateKey;
}
