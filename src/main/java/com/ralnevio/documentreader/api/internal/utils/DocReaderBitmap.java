/*
 * Holds image bytes that may arrive as a Base64 string, and hands them out as raw bytes or as an
 * Android Bitmap. setBase64Data stores the text and drops the old bytes. Decoding is lazy and
 * happens at most once per string, in decodeBase64Data, which both getData and the bitmap path
 * call. getBitmap keeps the last Bitmap in a weak reference so it can be reused until it is
 * collected or recycled.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.Keep;

import com.ralnevio.documentreader.api.DocumentReaderImpl;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

import unnamed.ErrorLogger;

public abstract class DocReaderBitmap {
    @Keep
    protected byte[] data;
    public WeakReference cachedBitmap;
    public String base64Data;

    public final void setBase64Data(String data) {
        this.base64Data = data;
        this.data = null;
    }

    public final byte[] getData() {
        decodeBase64Data();
        return data;
    }

    public final synchronized void decodeBase64Data() {
        if (base64Data == null) {
            return;
        }
        String localData = base64Data;
        // The string is cleared before decoding, so a malformed string is logged once and never
        // retried. Data then stays null because setBase64Data already cleared it.
        base64Data = null;
        try {
            data = Base64.decode(localData, Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (IllegalArgumentException ignored) {
            ErrorLogger logger = (ErrorLogger) DocumentReaderImpl.getInstance().logger;
            logger.logInfoError(ignored);
        }
    }

    public final Bitmap getBitmap() {
        Bitmap cachedBitmap = this.cachedBitmap == null ? null : (Bitmap) this.cachedBitmap.get();
        // getCompressedBitmap re-encodes only when a live cached bitmap exists, and this branch
        // rules that out. So here it decodes the stored bytes, and the quality value has no
        // effect.
        if (cachedBitmap == null || cachedBitmap.isRecycled()) cachedBitmap = getCompressedBitmap(100);
        if (cachedBitmap != null)
            this.cachedBitmap = new WeakReference<>(cachedBitmap);
        return cachedBitmap;
    }

    public final Bitmap getCompressedBitmap(int quality) {
        final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        Bitmap originalBitmap = cachedBitmap == null ? null : (Bitmap) cachedBitmap.get();
        if (originalBitmap != null && originalBitmap.isRecycled()) originalBitmap = null;
        if (originalBitmap != null) {
            // With a live cached bitmap, a new Bitmap is made by JPEG-encoding it at the given
            // quality (0 to 100) and decoding the result; any failure returns null.
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                originalBitmap.compress(format, quality, baos);
                byte[] compressedBitmapData = baos.toByteArray();
                return BitmapFactory.decodeByteArray(compressedBitmapData, 0, compressedBitmapData.length);
            } catch (Exception e) {
                return null;
            }
        } else { // no cached bitmap: decode it from the stored data
            decodeBase64Data();
            if (data != null && data.length > 0) {
                originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                return originalBitmap;
            }
        }
        return null;
    }
}
