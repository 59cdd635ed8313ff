package unnamed;

import android.view.View;

import java.util.List;

/** Opens a graphic of the authenticity results in the image dialog, with its areas outlined. */
public final class ShowImageClickListener implements View.OnClickListener {
    public final ResultsAdapter adapter;
    public final ImageRegion region;
    public final ListRow row;
    public final List<ConfigSettings> areas;
    public final int kind;

    public ShowImageClickListener(ResultsAdapter adapter, ImageRegion region, ListRow row, List<ConfigSettings> areas, int kind) {
        this.adapter = adapter;
        this.region = region;
        this.row = row;
        this.areas = areas;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        adapter.showImageDialog(region, 0, row.result, areas);
    }
}
