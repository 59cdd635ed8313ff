package unnamed;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.io.InputStream;

/**
 * One holder under several roles: a captured face image (from a bitmap), the occlusion check's
 * settings (kind 25), the mDL BLE read's completion for a BleConnectionHandler (kind 20), a
 * stream for the image loader, and committed input content.
 */
public class FaceImage implements ModelLoaderInstance, ResultCallback3 {
    public final int kind;
    public Bitmap image;
    public Double maxOcclusionPart;
    public Object owner;
    public InputStream stream;
    public Object pool;
    public Object impl;

    public FaceImage(Bitmap image) {
        this.kind = 0;
        this.image = image;
    }

    public FaceImage(int kind, boolean enabled) {
        this.kind = kind;
    }

    public FaceImage(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public FaceImage(InputStream stream, Object pool) {
        this.kind = 1;
        this.stream = stream;
        this.pool = pool;
    }

    /** Hands a read's outcome to the BLE connection handler that is waiting for it. */
    public void finish(int status, DocumentData data, DocumentReaderException error) {
        if (owner instanceof BleConnectionHandler) {
            ((BleConnectionHandler) owner).onReadResult(status, data, error);
        }
    }
}
