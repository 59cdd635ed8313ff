/*
 * Feeds a RecyclerView in two modes chosen by kind. With kind 0 every item is an onboarding page,
 * copied into rows as is and drawn in a page built in code. With any other kind, flatten walks the
 * items depth first into rows, putting the children of each selected MultiValueGroup right after
 * it. Each row is then drawn by a RowHolder picked by getItemViewType. Tapping a group that has
 * children flips its selected flag and calls refresh, which runs the same flatten pass as the
 * constructor and redraws the whole list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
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
 * MultiValueGroup; refresh redraws after a group opens or closes. Result rows are RowHolders for the
 * row's type (HEADER, GROUP, SUB_VALUE, DIVIDER, TIMING, OTHER); a tap on a group with children
 * opens or closes it.
 */
public final class ResultsAdapter2 extends BaseRecyclerAdapter {
    /**
     * View types for result rows. OTHER is the fallback for any item that matches none of the
     * listed classes.
     */
    public static final int HEADER = 0, GROUP = 1, SUB_VALUE = 2, DIVIDER = 3, TIMING = 4, OTHER = 5;
    public final int kind;
    public final List items;
    /**
     * The flattened list that adapter positions index; rebuilt only by flatten.
     */
    public final ArrayList rows = new ArrayList();

    public ResultsAdapter2(int kind, List items) {
        this.kind = kind;
        this.items = items;
        // Built here so getItemCount is right before the adapter is attached.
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

    /**
     * Recursive, so a selected group inside a selected group opens too. Example: items [H, G] with
     * G selected and children [A, B] give rows [H, G, A, B]; with G not selected they give [H, G].
     */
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
        // Every onboarding page uses the same layout, so one view type is enough.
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
            return new RowHolder(parent.getContext(), viewType);
        }
        Context context = parent.getContext();
        // 24dp converted to pixels for the current screen density.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setPadding(pad, pad, pad, pad);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // Zero height with weight 1 lets the image take the height left over after the two texts.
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
        // Result rows are always RowHolders, which are SectionViewHolders; onboarding rows must be
        // OnboardingPage items.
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

    /** A result row: a line or gap for a divider, else a title, a value text and a status icon, indented by level. */
    public final class RowHolder extends SectionViewHolder {
        public final int viewType;
        public final TextView title;
        public final TextView value;
        public final ImageView status;

        public RowHolder(Context context, int viewType) {
            // A divider is a bare View whose height and colour are set in bind; other rows are
            // horizontal LinearLayouts.
            super(viewType == DIVIDER ? new View(context) : new LinearLayout(context));
            this.viewType = viewType;
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (viewType == DIVIDER) {
                // A divider has no child views, so bind must return before touching them.
                title = value = null;
                status = null;
                return;
            }
            LinearLayout row = (LinearLayout) itemView;
            row.setGravity(Gravity.CENTER_VERTICAL);
            title = new TextView(context);
            // Zero width with weight 1 lets the title fill the space left beside the value text
            // and the icon.
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            value = new TextView(context);
            row.addView(value);
            status = new ImageView(context);
            int size = dp(24);
            row.addView(status, new LinearLayout.LayoutParams(size, size));
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, itemView.getResources().getDisplayMetrics());
        }

        @Override
        public void bind(ResultItem item) {
            Context context = itemView.getContext();
            if (viewType == DIVIDER) {
                boolean gap = ((DividerItem) item).kind == 1;
                // Kind 1 is a 16dp transparent gap; any other kind is a 1dp grey line.
                itemView.getLayoutParams().height = dp(gap ? 16 : 1);
                itemView.setBackgroundColor(gap ? 0 : 0xFFB0B0B0);
                return;
            }
            int pad = dp(16);
            // Left padding grows one step per level: level 0 gives 16dp, level 2 gives 48dp.
            itemView.setPadding(pad * (1 + item.level), pad / 2, pad, pad / 2);
            title.setTypeface(null, item instanceof HeaderItem ? Typeface.BOLD : Typeface.NORMAL);
            // Value, icon and click listener are reset because RecyclerView reuses holders;
            // without this a row could keep the arrow or listener of an earlier group.
            value.setText(null);
            status.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
            if (item instanceof HeaderItem) {
                HeaderItem header = (HeaderItem) item;
                // The header is resolved against the context before its text is read.
                header.resolve(context);
                title.setText(header.text);
            } else if (item instanceof SubValueItem) {
                SubValueItem sub = (SubValueItem) item;
                title.setText(sub.label);
                showStatus(sub.status);
            } else if (item instanceof TimingItem) {
                TimingItem timing = (TimingItem) item;
                title.setText(timing.titleRes);
                value.setText(timing.value);
            } else if (item instanceof BaseValueGroup) {
                BaseValueGroup group = (BaseValueGroup) item;
                // A group's id is shown when set; otherwise its title string resource is used.
                title.setText(group.id != null ? group.id : context.getString(group.titleRes));
                showStatus(group.value);
                if (group instanceof MultiValueGroup && !((MultiValueGroup) group).children.isEmpty()) {
                    MultiValueGroup multi = (MultiValueGroup) group;
                    // An up arrow marks an open group and a down arrow a closed one.
                    value.setText(multi.selected ? "\u25B2" : "\u25BC");
                    itemView.setOnClickListener(v -> {
                        multi.selected = !multi.selected;
                        // Calls the outer adapter's refresh, which rebuilds rows from the new flag
                        // and redraws every row.
                        refresh();
                    });
                }
            } else {
                title.setText(null);
            }
        }

        private void showStatus(int value) {
            // The icon is chosen by ResultsHolder from the status value and shown only for rows
            // that have a status.
            status.setImageResource(ResultsHolder.getCheckStatusIcon(value));
            status.setVisibility(View.VISIBLE);
        }
    }
}
