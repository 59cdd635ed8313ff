/*
 * Forwards a touch hotspot position to a view's drawables through drawableHotspotChanged.
 */
package unnamed;

import android.view.View;

public abstract class DrawableHotspotHelper {
   public static void setHotspot(View v, float x, float y) {
      v.drawableHotspotChanged(x, y);
   }
}
