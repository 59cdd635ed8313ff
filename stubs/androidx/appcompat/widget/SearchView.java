// Stand-in for androidx.appcompat.widget.SearchView: a search field in a LinearLayout.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final SearchAutoComplete field;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new SearchAutoComplete(context);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    /** The text field; o is set while it waits to show the keyboard. */
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public boolean o;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
