/*
 * Picks a scroll helper for a NestedScrollView by platform level: from API 35 it wraps the view,
 * and below that it uses a fallback built from 7, which never receives the view.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewHelperHolder {
    public final ScrollCompat helper;

    public ScrollViewHelperHolder(NestedScrollView scrollView) {
        ScrollCompat scrollCompatApi35Impl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            scrollCompatApi35Impl = new ScrollCompatApi35Impl(scrollView);
        } else {
            scrollCompatApi35Impl = new ScrollCompatFallback(7);
        }
        this.helper = scrollCompatApi35Impl;
    }
}
