/*
 * Loads an image file into an ImageView on one shared background thread: it reads the file's
 * bounds, picks a power-of-two sample size near the view's size, decodes, and posts the bitmap to
 * the main thread. The view's tag names the path it waits for, so only its latest request is
 * shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One image load: model is what to load (a file or a path), isModelSet whether it was set. into
 * loads it off the main thread, scaled down to about the view's size, and shows it in the view.
 */
public final class ImageLoadRequest {
    public static final ExecutorService loader = Executors.newSingleThreadExecutor();
    public final Object glide;
    public final ImageRequestManager requestManager;
    public final Class resourceClass;
    public final Context context;
    public Object model;
    public boolean isModelSet;

    public ImageLoadRequest(Object glide, ImageRequestManager requestManager, Class resourceClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public final void into(ImageView view) {
        // Without a model the view is cleared and its tag reset, so a load still running for it is
        // dropped.
        if (!isModelSet || model == null) {
            view.setTag(null);
            view.setImageDrawable(null);
            return;
        }
        final String path = model instanceof File ? ((File) model).getAbsolutePath() : String.valueOf(model);
        // A view not yet laid out has size 0, and the loop below then keeps the sample size at 1.
        final int target = Math.max(view.getWidth(), view.getHeight());
        view.setTag(path);
        Handler main = new Handler(Looper.getMainLooper());
        loader.execute(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int size = Math.max(bounds.outWidth, bounds.outHeight);
            // Doubles the sample while the reduced side still reaches the target: a 4000-pixel
            // side with target 1000 gives 2, then 4, and stops before 8 (500).
            while (target > 0 && size / (options.inSampleSize * 2) >= target) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            main.post(() -> {
                if (path.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }
}
