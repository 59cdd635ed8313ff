/*
 * A list item for a section header whose text comes from a string resource, resolved against a
 * context before it is shown.
 */
package unnamed;

import android.content.Context;

/** A section title; a null title leaves a gap between groups. */
public class HeaderItem extends ResultItem {
    public final Integer textRes;
    public String text;
    public final int style;

    public HeaderItem(Integer textRes) {
        this.textRes = textRes;
        this.style = 0;
    }

    public HeaderItem(int textRes, int style) {
        this.textRes = textRes;
        this.style = style;
    }

    /**
     * A null textRes leaves text untouched, so a gap header keeps its null title.
     */
    public final void resolve(Context context) {
        if (textRes != null) {
            text = context.getString(textRes);
        }
    }

    @Override
    public int getViewType() {
        return BaseViewHolder.TYPE_HEADER;
    }
}
