/*
 * Supplies rows to a list, each showing a title and a bitmap inflated from results_graphics_row.
 * Binding reads titles and bitmaps at the same position and sizes the image when layoutMode is 1.
 * It also attaches a click listener carrying the position and hides the divider on the last row.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

public final class GraphicResultsAdapter extends RecyclerAdapter {
    public Context context;
    public ArrayList titles;
    public ArrayList bitmaps;
    public ItemClickListener listener;
    public int layoutMode;
    public int itemCount;

    @Override
    public final int getItemCount() {
        // The count comes from this field, not from the lists, so both lists need at least
        // itemCount entries.
        return itemCount;
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (ViewGroup) LayoutInflater.from
                (parent.getContext()).inflate(R.layout.results_graphics_row, parent, false);
        GraphicViewHolder vh = new GraphicViewHolder(view);
        vh.textView = (TextView) view.findViewById(R.id.graphicResultTv);
        vh.imageView = (ImageView) view.findViewById(R.id.graphicResultIv);
        vh.divider = view.findViewById(R.id.divider);
        return vh;
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 holder, int position) {
        GraphicViewHolder graphicViewHolder = (GraphicViewHolder) holder;

        graphicViewHolder.textView.setText((CharSequence)titles.get(position));

        Bitmap bitmap = (Bitmap)bitmaps.get(position);
        ImageLoader.load(context, bitmap, graphicViewHolder.imageView);
        if(layoutMode == 1 && bitmap != null){
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;
            // 200 dp converted to pixels and rounded; at density 2.0 this gives 400.
            int desiredHeight = (int) ((200 * scale) + 0.5f);
            boolean wideEnough = ((double) w / (double) h) > 1.42;

            // Short, wide images get a minimum height instead of bound adjustment. For example, at
            // density 2.0 a 600x300 bitmap has ratio 2.0 > 1.42 and 300 < 400, so it gets a 132 px
            // minimum and no bound adjustment. A 300x600 bitmap keeps adjustViewBounds true.
            if(!(h < desiredHeight && wideEnough && h < w))
                graphicViewHolder.imageView.setAdjustViewBounds(true);
            else {
                int minHeight = (int) ((66 * scale) + 0.5f);
                graphicViewHolder.imageView.setMinimumHeight(minHeight);
                graphicViewHolder.imageView.setAdjustViewBounds(false);
            }
        }

        graphicViewHolder.imageView.setOnClickListener(new GroupClickListener(this, position, 1));
        // Only the final row hides its divider, so rows reused from the end show it again.
        if(position == itemCount-1)
            graphicViewHolder.divider.setVisibility(View.GONE);
        else
            graphicViewHolder.divider.setVisibility(View.VISIBLE);
    }
}
