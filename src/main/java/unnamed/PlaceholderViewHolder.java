/*
 * A view holder that adds only a constant type of zero to ViewHolder2.
 */
package unnamed;

import android.view.View;

public final class PlaceholderViewHolder extends ViewHolder2 {
    public static final int DEFAULT_TYPE = 0;

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
