package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/** A saved scan: its image, country, name, document number, date and deletion box. */
public final class ResultViewHolder extends BaseViewHolder {
    public ViewGroup itemParent;
    public ImageView imageView;
    public TextView countryText;
    public TextView fullNameText;
    public TextView documentIdText;
    public TextView dateText;
    public CheckBox deleteCheckBox;

    public ResultViewHolder(View view) {
        super(view);
    }
}
