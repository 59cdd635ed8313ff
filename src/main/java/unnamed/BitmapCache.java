package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/** Images fetched by address, kept by address; handler runs work on the main thread. */
public final class BitmapCache {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ConcurrentHashMap<String, Bitmap> bitmaps = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Bitmap> cache = bitmaps;

    /** Downloads and decodes the image at url. */
    public static Bitmap decode(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
