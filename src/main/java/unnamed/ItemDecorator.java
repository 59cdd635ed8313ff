/*
 * Base item decoration whose drawing hooks do nothing. The default getItemOffsets zeroes the rect,
 * so items get no extra spacing unless a subclass overrides it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecorator {
    public void getItemOffsets(Rect rect, View view) {
        rect.set(0, 0, 0, 0);
    }

    public void onDraw(Canvas canvas, RecyclerView parent) {
    }

    public void onDrawOver(Canvas canvas, RecyclerView parent) {
    }
}
