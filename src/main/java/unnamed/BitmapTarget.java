/*
 * Receives the loaded bitmap from a load callback, keeps it in resource and posts this object to
 * the handler as message 1 at the stored time. Size requests report Integer.MIN_VALUE for both
 * sides when DimensionUtils accepts that pair, and otherwise go to ErrorUtils.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

public final class BitmapTarget extends ModuleRegistry {

    public final Handler handler;
    public final int width;

    public final long uptimeMillis;
    public Bitmap resource;

    public BitmapTarget(Handler handler, int width, long uptimeMillis) {
        this.handler = handler;
        this.width = width;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final void getSize(SizeReadyCallback sizeReadyCallback) {
        if (DimensionUtils.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            sizeReadyCallback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
            return;
        }
        ErrorUtils.throwIllegalArgument("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
    }

    @Override
    public final void onResourceReady(Object obj) {
        this.resource = (Bitmap) obj;
        Handler handler2 = this.handler;
        // resource is set before posting so the handler can read it from the message's obj; the
        // time uses the SystemClock.uptimeMillis base, so a past value is handled as soon as the
        // queue reaches it.
        handler2.sendMessageAtTime(handler2.obtainMessage(1, this), this.uptimeMillis);
    }

    @Override
    public final void removeSizeCallback(SizeReadyCallback sizeReadyCallback) {
    }
}
