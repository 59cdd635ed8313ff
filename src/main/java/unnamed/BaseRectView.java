/*
 * Abstract view whose constructor runs the subclass hook init() and which exposes a public rectF.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

abstract public class BaseRectView extends View {

    public RectF rectF;

    public BaseRectView(Context context) {
        super(context);
        // Runs before any subclass field initializers, so init() must not depend on them.
        init();
    }

    public abstract void init();
}
