// Stand-in for Glide's image loader singleton: one per process, holding the bitmap pool that
// image transformations draw from. Loads themselves run in unnamed.ImageLoadRequest with BitmapFactory.
package com.bumptech.glide;

import android.content.Context;
import unnamed.BitmapPool;

public final class Glide {
    private static volatile Glide instance;
    public final Context context;
    public final BitmapPool bitmapPool = new BitmapPool();

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide get(Context context) {
        if (instance == null) {
            synchronized (Glide.class) {
                if (instance == null) {
                    instance = new Glide(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
