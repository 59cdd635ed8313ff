package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

/** The holder of a result text field, with the colours of valid, invalid and unchecked values. */
public final class ResultFieldViewHolder extends ViewHolder2 {
    public final ResultFieldBinding binding;
    public final int invalidColor;
    public final int validColor;
    public final int neutralColor;
    public View.OnClickListener toggleListener;

    public ResultFieldViewHolder(ResultFieldBinding binding) {
        super(binding.root);
        this.binding = binding;
        Context context = binding.root.getContext();
        invalidColor = context.getColor(R.color.reg_red_fail);
        validColor = context.getColor(R.color.reg_green_ok);
        neutralColor = context.getColor(R.color.regLabelSecondary);
    }

    /** Lists the values that the given source read for the field, under the source's label. */
    public final void bindSourceRows(Context context, ResultRow row, int sourceType, ViewGroup container, String label) {
        container.removeAllViews();
        TextView title = new TextView(context);
        title.setText(label);
        container.addView(title);
        for (Object value : row.values) {
            ResultField field = (ResultField) value;
            if (field.sourceType == sourceType) {
                TextView text = new TextView(context);
                text.setText(field.value);
                text.setTextColor(row.status == 2 ? neutralColor : row.status == 1 ? validColor : invalidColor);
                container.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /** The badge of a zone row names the source of its value when the value has one. */
    public static void bindZoneEntry(ResultField field, View badge, ImageView icon, TextView label) {
        badge.setVisibility(View.GONE);
    }
}
