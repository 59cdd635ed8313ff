// Stand-in for the image record of the maker's native core (com.ralnevio.core), which can't be had.
package com.ralnevio.core;

/** One image handed to the core; NativeCore copies CoreImageData's public fields into it by name. */
public class ImageResult {
    public byte[] imgBytes;
    public int width;
    public int height;
    public int type;
    public int light;
    public int pageIndex;
    public float exposure;
    public int iso;
    public float exposureTime;

    public ImageResult() {
    }
}
