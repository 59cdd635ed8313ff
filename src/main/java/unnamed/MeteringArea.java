package unnamed;

import android.graphics.Rect;

/** A focus or exposure metering area, in sensor coordinates. */
public class MeteringArea {
    public final Rect rect;

    public MeteringArea(Rect rect) {
        this.rect = rect;
    }
}
