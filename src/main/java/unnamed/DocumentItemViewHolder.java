/*
 * Binds one ItemData row. Its text resource goes into the bottom TextView and its icon into the
 * top ImageView. An optional extra icon goes into a third ImageView, which is hidden when there is
 * no extra icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DocumentItemViewHolder extends ViewHolder {
    public final LayoutBinding binding;

    public DocumentItemViewHolder(LayoutBinding layoutBinding) {
        super((ConstraintLayout) layoutBinding.root);
        this.binding = layoutBinding;
    }

    @Override
    public final void bind(AboutItem item) {
        // item must be an ItemData, and textRes and iconRes must be non-null because both are
        // unboxed.
        ItemData itemData = (ItemData) item;
        Number number = itemData.iconRes;
        Number number2 = itemData.extraIconRes;
        Context context = this.context;
        String string = context.getString(itemData.textRes.intValue());
        TextView textView = (TextView) this.binding.bottom;
        ImageView imageView = (ImageView) this.binding.top;
        ImageView imageView2 = (ImageView) this.binding.extra;
        textView.setText(string);
        // When there is no extra icon, the image already in that view stays in place and is only
        // made invisible below.
        if (number2 != null) {
            imageView2.setImageResource(number2.intValue());
        }
        int i = 0;
        boolean z = number2 != null;
        ResultUnit resultUnit = DisplayState.resultUnit;
        // Keep the slot's space when there is no extra icon.
        if (!z) {
            i = 4;
        }
        imageView2.setVisibility(i);
        imageView.setImageResource(number.intValue());
        imageView.setVisibility(View.VISIBLE);
    }
}
