package unnamed;

import android.view.ScrollFeedbackProvider;
import android.view.View;

/**
 * Scroll feedback through the platform's ScrollFeedbackProvider for the view (API 35).
 */
public final class ScrollCompatApi35Impl extends ScrollCompat {
    public final ScrollFeedbackProvider provider;

    public ScrollCompatApi35Impl(View view) {
        this.provider = ScrollFeedbackProvider.createProvider(view);
    }
}
