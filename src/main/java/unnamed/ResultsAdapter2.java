package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 shows onboarding pages (OnboardingPage: image, title, description). Kind 2 shows
 * verification results: each ResultItem in order, followed by the children of a selected (opened)
 * MultiValueGroup; refresh redraws after a group opens or closes. Result rows come from
 * SectionViewHolder.create for the row's type (HEADER, GROUP, SUB_VALUE, DIVIDER, TIMING, OTHER).
 */
public final class ResultsAdapter2 extends BaseRecyclerAdapter {
    public static final int HEADER = 0, GROUP = 1, SUB_VALUE = 2, DIVIDER = 3, TIMING = 4, OTHER = 5;
    public final int kind;
    public final List items;
    public final ArrayList rows = new ArrayList();

    public ResultsAdapter2(int kind, List items) {
        this.kind = kind;
        this.items = items;
        flatten();
    }

    public final void flatten() {
        rows.clear();
        if (kind == 0) {
            rows.addAll(items);
            return;
        }
        for (Object item : items) {
            addRow(item);
        }
    }

    public final void addRow(Object item) {
        rows.add(item);
        if (item instanceof MultiValueGroup && ((MultiValueGroup) item).selected) {
            for (Object child : ((MultiValueGroup) item).children) {
                addRow(child);
            }
        }
    }

    @Override
    public final void refresh() {
        flatten();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (kind == 0) {
            return 0;
        }
        Object item = rows.get(position);
        return item instanceof HeaderItem ? HEADER
                : item instanceof MultiValueGroup ? GROUP
                : item instanceof SubValueItem ? SUB_VALUE
                : item instanceof DividerItem ? DIVIDER
                : item instanceof TimingItem ? TIMING
                : OTHER;
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        if (kind != 0) {
            return SectionViewHolder.create(parent, viewType);
        }
        Context context = parent.getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setPadding(pad, pad, pad, pad);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        page.addView(title);
        TextView description = new TextView(context);
        description.setGravity(Gravity.CENTER);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        page.addView(description);
        return new PageHolder(page, image, title, description);
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 holder, int position) {
        if (kind != 0) {
            ((SectionViewHolder) holder).bind((ResultItem) rows.get(position));
            return;
        }
        OnboardingPage page = (OnboardingPage) rows.get(position);
        PageHolder pageHolder = (PageHolder) holder;
        pageHolder.image.setImageResource(page.image);
        pageHolder.title.setText(page.title);
        pageHolder.description.setText(page.description);
    }

    /** An onboarding page: its picture over its title and description. */
    public static final class PageHolder extends ViewHolder2 {
        public final ImageView image;
        public final TextView title;
        public final TextView description;

        public PageHolder(LinearLayout page, ImageView image, TextView title, TextView description) {
            super(page);
            this.image = image;
            this.title = title;
            this.description = description;
        }
    }
}
