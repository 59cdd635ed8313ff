package com.ralnevio.documentreader.api.params;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

/**
 * Class containing image data
 */
@Keep
public class ImageInputData {

    /**
     * Exactly one of bitmap and imgBytes is set, depending on the constructor; type records which
     * one.
     */
    private Bitmap bitmap;
    private byte[] imgBytes;
    /**
     * Set only by the byte-array constructors; they stay 0 for bitmap input.
     */
    private int width;
    private int height;
    private int light;
    private int pageIndex = 0;
    /**
     * Final with no setter, so the input kind is fixed at construction: 254 for bitmap and 17 for
     * byte-array constructors.
     */
    private final int type;

    /**
     * This constructor is for bitmap
     *
     * @param bitmap Image
     * @param light  Light scheme as it was captured by the hardware
     * @param pageIndex PageIndex of image this constructor to set the page
     */
    public ImageInputData(Bitmap bitmap, int light, int pageIndex) {
        this.bitmap = bitmap;
        this.light = light;
        this.pageIndex = pageIndex;
        this.type = 254;
    }

    /**
     * This constructor is for bitmap
     *
     * @param bitmap Image
     * @param light  Light scheme as it was captured by the hardware
     */
    public ImageInputData(Bitmap bitmap, int light) {
        this(bitmap, light, 0);
    }

    /**
     * This constructor is for byte array
     *
     * @param imgBytes Image bytes
     * @param width    Image width
     * @param height   Image height
     * @param light    Light scheme as it was captured by the hardware
     * @param pageIndex PageIndex of image this constructor to set the page
     */
    public ImageInputData(byte[] imgBytes, int width, int height, int light, int pageIndex) {
        // The delegated constructor leaves pageIndex at 0, and this() must come first, so the page
        // is assigned afterwards.
        this(imgBytes, width, height, light);
        this.pageIndex = pageIndex;
    }

    /**
     * This constructor is for byte array
     *
     * @param imgBytes Image bytes
     * @param width    Image width
     * @param height   Image height
     * @param light    Light scheme as it was captured by the hardware
     */
    public ImageInputData(byte[] imgBytes, int width, int height, int light) {
        this.imgBytes = imgBytes;
        this.width = width;
        this.height = height;
        this.light = light;
        this.type = 17;
    }

    /**
     * This constructor is for byte array with the default light
     *
     * @param imgBytes Image bytes
     * @param width    Image width
     * @param height   Image height
     */
    public ImageInputData(byte[] imgBytes, int width, int height) {
        // 6 is the default light, the same value the bitmap constructor uses.
        this(imgBytes, width, height, 6);
    }

    /**
     * This constructor is for bitmap with the default light
     *
     * @param bitmap Image
     */
    public ImageInputData(Bitmap bitmap) {
        this(bitmap, 6);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getImgBytes() {
        return imgBytes;
    }

    public int getLight() {
        return light;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setLight(int light) {
        this.light = light;
    }

    /**
     * Sets the PageIndex field of this input form provided image.
     *
     * @param page Page index.
     */
    public void setPageIndex(int page) {
        this.pageIndex = page;
    }
}
