/*
 * Turns a bitmap-backed resource into a transformed one. transform checks the requested size, gets
 * the shared bitmap pool and resolves original-size requests. It then hands the pixel work to the
 * subclass's transformBitmap and wraps the result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements Transformation {
  public abstract Bitmap transformBitmap(
          BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

  @Override
  public final Resource transform(
          Context context, Resource resource, int outWidth, int outHeight) {
    if (!Util.isValidDimensions(outWidth, outHeight)) {
      throw new IllegalArgumentException(
              "Cannot apply transformation on width: "
                      + outWidth
                      + " or height: "
                      + outHeight
                      + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
    BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
    Bitmap toTransform = (Bitmap) resource.get();
    // Integer.MIN_VALUE requests the bitmap's original size.
    int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
    int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
    // With outWidth MIN_VALUE and outHeight 300 on a 640x480 bitmap, the subclass is asked for 640
    // by 300.
    Bitmap transformed = transformBitmap(bitmapPool, toTransform, targetWidth, targetHeight);

    final Resource result;
    // If the subclass returns the very same bitmap, the caller's resource is kept; any other
    // bitmap gets a new pool-backed resource.
    if (toTransform.equals(transformed)) {
      result = resource;
    } else {
      result = BitmapResource.obtain(bitmapPool, transformed);
    }
    return result;
  }
}
