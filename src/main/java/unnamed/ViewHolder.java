package unnamed;

import android.content.Context;
import android.view.View;

/** A holder of a list row that binds one AboutItem. */
public abstract class ViewHolder extends ViewHolder2 {
    public final Context context;

    public ViewHolder(View view) {
        super(view);
        this.context = view.getContext();
    }

    public abstract void bind(AboutItem item);
}
