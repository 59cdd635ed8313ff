// Stand-in for com.google.android.material.search.SearchBar: a toolbar that opens a search. Here
// only its ScrollingViewBehavior is used, which keeps the scrolling view's full height and moves it
// up under the bar instead (ScrollingHeaderBehavior checks for it).
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public class SearchBar extends Toolbar {
    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class ScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    }
}
