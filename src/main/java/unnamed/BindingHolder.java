package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/** The views of the string list bottom sheet: its root, list and title. */
public final class BindingHolder implements Result {
    public final View first;
    public final View second;
    public final View third;

    public BindingHolder(LinearLayout root, RecyclerView list, MaterialTextView title) {
        this.first = root;
        this.second = list;
        this.third = title;
    }
}
