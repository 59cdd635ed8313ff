package unnamed;

import android.view.View;
import android.widget.TextView;

/** A holder of the about, statuses and menu lists. */
public abstract class BaseItemHolder extends ViewHolder2 {
    public BaseItemHolder(View view) {
        super(view);
    }

    /** The row's first text view, where its title goes. */
    public static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Shows a title row: a header's text or an action row's title and tap. */
    public static void bindTitle(TextView title, AboutItem item) {
        if (item instanceof HeaderItem) {
            HeaderItem header = (HeaderItem) item;
            header.resolve(title.getContext());
            title.setText(header.text);
            title.setVisibility(DisplayState.visibilityOf(header.text != null));
        } else if (item instanceof ChoiceItem) {
            ChoiceItem choice = (ChoiceItem) item;
            title.setText(choice.titleRes);
            title.setOnClickListener(choice.onClick);
        }
    }
}
