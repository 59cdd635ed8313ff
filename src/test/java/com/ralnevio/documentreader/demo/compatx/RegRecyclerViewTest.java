package com.ralnevio.documentreader.demo.compatx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.RecyclerAdapter;
import unnamed.ViewHolder2;

/** The app's list shows one row per adapter item, rebinds on change, and keeps to its height cap. */
@RunWith(RobolectricTestRunner.class)
public class RegRecyclerViewTest {
    private static final int ROW_PX = 50;

    static final class RowHolder extends ViewHolder2 {
        RowHolder(View view) {
            super(view);
        }
    }

    static final class Rows extends RecyclerAdapter {
        final List<String> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_PX));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(ViewHolder2 holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }
    }

    private static List<String> shown(RegRecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsOneRowPerItemAndRebindsOnChange() {
        Context context = RuntimeEnvironment.getApplication();
        RegRecyclerView list = new RegRecyclerView(context);
        Rows rows = new Rows();
        rows.items.addAll(List.of("Surname", "Given names", "Date of birth"));

        list.setAdapter(rows);
        assertEquals(List.of("Surname", "Given names", "Date of birth"), shown(list));
        View second = list.getChildAt(1);

        rows.items.set(1, "Nationality");
        rows.notifyItemChanged(1);
        assertEquals(List.of("Surname", "Nationality", "Date of birth"), shown(list));
        assertSame("a changed row is rebound in place", second, list.getChildAt(1));

        rows.items.remove(0);
        rows.items.add("Document number");
        rows.items.add("Expiry");
        rows.notifyDataSetChanged();
        assertEquals(List.of("Nationality", "Date of birth", "Document number", "Expiry"), shown(list));
    }

    @Test
    public void heightIsCappedOnlyOnceAMaximumIsSet() {
        Context context = RuntimeEnvironment.getApplication();
        RegRecyclerView list = new RegRecyclerView(context);
        Rows rows = new Rows();
        for (int i = 0; i < 20; i++) {
            rows.items.add("row " + i);
        }
        list.setAdapter(rows);
        int width = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        list.measure(width, unbounded);
        assertEquals(20 * ROW_PX, list.getMeasuredHeight());

        list.setMaxHeightPx(3 * ROW_PX + 10);
        list.measure(width, unbounded);
        assertEquals(3 * ROW_PX + 10, list.getMeasuredHeight());

        rows.items.subList(2, 20).clear();
        rows.notifyDataSetChanged();
        list.measure(width, unbounded);
        assertEquals("a short list stays shorter than the cap", 2 * ROW_PX, list.getMeasuredHeight());
    }
}
