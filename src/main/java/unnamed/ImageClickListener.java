package unnamed;

import android.view.View;

import java.util.ArrayList;

/** Opens the image dialog on the tapped image of an image pattern row. */
public final class ImageClickListener implements View.OnClickListener {
    public final ResultsAdapter adapter;
    public final ArrayList<DialogImage> images;
    public final int index;

    public ImageClickListener(ResultsAdapter adapter, ArrayList<DialogImage> images, int index) {
        this.adapter = adapter;
        this.images = images;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        adapter.showResults(images, index);
    }
}
