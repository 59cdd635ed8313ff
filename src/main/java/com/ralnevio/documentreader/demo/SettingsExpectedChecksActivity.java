/*
 * Shows the checks the user marks as expected to pass, and stores them as a bit mask in
 * preferences under "expectedPassChecksMask". Bit n of the mask stands for check code n. Each
 * CheckItem is registered in checkItemsById under its code, so toggleCheck can find its row again.
 * The binding, adapter and prefs are created lazily on first getValue(). toggleCheck flips one
 * bit, saves the whole mask, and refreshes only the row whose checked state changed.
 */
package com.ralnevio.documentreader.demo;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.ActivityWrapper;
import unnamed.Binding;
import unnamed.CheckItem;
import unnamed.ChecksClickListener;
import unnamed.DialogFactory;
import unnamed.EmptyTaskHelper;
import unnamed.ExpectedChecksInitializer;
import unnamed.FragmentNavigator;
import unnamed.HeaderItem;
import unnamed.Lazy;
import unnamed.LazyValue;
import unnamed.ListAdapter;
import unnamed.Position;
import unnamed.LazyMode;

/**
 * Allows to select the checks that are expected to pass
 */
public final class SettingsExpectedChecksActivity extends FragmentNavigator {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Bit n set means check code n is expected to pass; for example, 0x401 marks codes 0 and 10.
     */
    public int checksMask;
    public final LazyValue binding = new LazyValue(new ExpectedChecksInitializer(this, 0));
    public final ArrayList items = new ArrayList<>();
    public final LazyValue adapter = new LazyValue(new ExpectedChecksInitializer(this, 1));
    public final Lazy prefs = DialogFactory.lazy(
            LazyMode.SYNCHRONIZED,
            new ActivityWrapper(this, 7)
    );
    /**
     * Maps each check code to its list row, so toggleCheck can update the row without scanning the
     * list.
     */
    public final LinkedHashMap<Integer, CheckItem> checkItemsById = new LinkedHashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(((Binding) binding.getValue()).root);
        setTitle(R.string.strExpectedPass);

        // A missing key gives 0, so on first launch no check is marked.
        checksMask = ((SharedPreferences) prefs.getValue()).getInt("expectedPassChecksMask", 0);

        items.add(new HeaderItem(null));

        // Glares uses check code 0, which maps to bit 0x1.
        final CheckItem glares = new CheckItem(
                R.string.strIqGlares,
                4,
                Position.TOP,
                new ChecksClickListener(this, 0),
                (checksMask & 1) != 0
        );
        checkItemsById.put(0, glares);
        items.add(glares);
        items.add(new EmptyTaskHelper());
        // Occlusion uses check code 10, which maps to bit 1 << 10 = 0x400.
        final CheckItem occlusion = new CheckItem(
                R.string.strOcclusion,
                4,
                Position.BOTTOM,
                new ChecksClickListener(this, 1),
                (checksMask & 0x400) != 0
        );
        checkItemsById.put(10, occlusion);
        items.add(occlusion);

        ((Binding) binding.getValue()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((Binding) binding.getValue()).recyclerView.setAdapter((ListAdapter) adapter.getValue());
    }

    public final void toggleCheck(int checkCode) {
        // XOR flips only the bit for checkCode; for example, mask 0x401 with code 10 becomes
        // 0x001. Java uses only the low five bits of an int shift count, so codes must be 0..31 to
        // get distinct bits.
        checksMask = checksMask ^ (1 << checkCode);
        ((SharedPreferences) prefs.getValue()).edit().putInt("expectedPassChecksMask", checksMask).apply();

        final CheckItem item = checkItemsById.get(checkCode);
        // A code with no registered row is still saved in the mask, but no row is refreshed.
        if (item == null) return;

        final boolean checked = (checksMask & (1 << checkCode)) != 0;

        // The row is refreshed only when its shown state differs from the mask; an index of -1
        // means the item is no longer in the list.
        if (item.checked != checked) {
            item.checked = checked;
            int index = items.indexOf(item);
            if (index == -1) return;
            ((ListAdapter) adapter.getValue()).updateItem(index);
        }
    }
}
