package com.ralnevio.documentreader.api;

/** One image for the core; its public fields are copied by name into the core's image type. */
public class CoreImageData {
    public byte[] imgBytes;
    public int width;
    public int height;
    public int type;
    public int light;
    public int pageIndex;
    public float exposure;
    public int iso;
    public float exposureTime;
}
