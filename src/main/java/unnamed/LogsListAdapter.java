/*
 * An ArrayAdapter whose behaviour is fixed by the constructor used to build it. One constructor
 * leaves row rendering to ArrayAdapter and reports each position as its own id. The other builds
 * each row itself from LogsItem entries, showing a name, a readable size and a thumbnail. The
 * background shape of each row depends on where it sits in the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.List;

public final class LogsListAdapter extends ArrayAdapter {
   // 1 renders send-logs rows, 0 keeps the default views with stable ids
   public final int mode;

   /**
    * In mode 0 the id is simply the position, so position 3 has id 3; hasStableIds reports true to
    * match.
    */
   @Override
   public long getItemId(int position) {
      switch (this.mode) {
         case 0:
            return (long) position;
         default:
            return super.getItemId(position);
      }
   }

   @Override
   public boolean hasStableIds() {
      switch (this.mode) {
         case 0:
            return true;
         default:
            return super.hasStableIds();
      }
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
         switch (this.mode) {
            case 0:
               return super.getView(position, convertView, parent);
         }
         View view = convertView;
         // A recycled row is reused as it is and only a null convertView inflates a new one, so
         // everything below must be set again on each call.
         if (convertView == null) {
            view = LayoutInflater.from(this.getContext())
               .inflate(R.layout.send_logs_list_item, parent, false);
         }

         // The corner shape follows the row's place in the list. A lone row is rounded all round,
         // the first of several is rounded on top, the last is rounded at the bottom, and middle
         // rows get a flat colour. For example, with 3 rows, position 2 gets the bottom shape.
         if (position == 0) {
            if (this.getCount() == 1) {
               view.setBackground(this.getContext().getDrawable(R.drawable.reg_rounded));
            } else {
               view.setBackground(this.getContext().getDrawable(R.drawable.reg_rounded_top));
            }
         } else if (position == this.getCount() - 1) {
            view.setBackground(this.getContext().getDrawable(R.drawable.reg_rounded_bottom));
         } else {
            view.setBackground(this.getContext().getDrawable(R.color.regBackgroundPrimary));
         }

         // A null item leaves the recycled view's old text and image in place; only the background
         // has been set.
         LogsItem item = (LogsItem)this.getItem(position);
         if (item != null) {
            ImageView imageView = (ImageView)view.findViewById(R.id.logsItemImageIv);
            TextView nameView = (TextView)view.findViewById(R.id.logsItemNameTv);
            TextView sizeView = (TextView)view.findViewById(R.id.logsItemSizeTv);
            nameView.setText(item.name);
            sizeView.setText(DocReaderUtils.formatFileSize(item.size));
            Bitmap bitmap = item.thumbnail;
            // With no thumbnail, a placeholder image replaces whatever bitmap the recycled row
            // showed before.
            if (bitmap != null) {
               imageView.setImageBitmap(bitmap);
            } else {
               imageView.setImageResource(R.drawable.reg_results_no_id_small);
            }
         }

         return view;
   }

   /**
    * The argument order differs from the other constructor. The resource id goes to ArrayAdapter,
    * while getView in this mode inflates the send-logs row layout itself.
    */
   public LogsListAdapter(int resource, Context context, List items) {
      super(context, resource, items);
      this.mode =  1;
   }

   public LogsListAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
      super(context, resource, textViewResourceId, objects);
      this.mode = 0;
   }
}
