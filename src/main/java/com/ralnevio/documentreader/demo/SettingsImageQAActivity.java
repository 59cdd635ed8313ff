/*
 * Builds the image quality settings list: four toggles, three value entries with default text, and
 * a row for the expected-pass checks. Each row gets a reader (ValueGetter or FieldGetter) and a
 * writer (ValueSetter or SettingsSetter), and their integer arguments pick the setting. The list
 * is built once in onCreate and passed to a ListAdapter. items and binding are transient, so Java
 * serialization of this Serializable activity leaves them out.
 */
package com.ralnevio.documentreader.demo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.dr.fullauthrfid.R;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ActionRequest;
import unnamed.Binding;
import unnamed.ClickHandler;
import unnamed.ClickItem;
import unnamed.EmptyTaskHelper;
import unnamed.FieldGetter;
import unnamed.FragmentNavigator;
import unnamed.HeaderItem;
import unnamed.ListAdapter;
import unnamed.Position;
import unnamed.SettingsSetter;
import unnamed.ToggleItem;
import unnamed.ValueGetter;
import unnamed.ValueSetter;

/**
 * Displays settings related to image quality checks
 */
public final class SettingsImageQAActivity extends FragmentNavigator implements Serializable {
    public static final int unusedIndex = 0;
    public final transient ArrayList items = new ArrayList<>();
    public transient Binding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the base class reports that initialization did not pass, no view or list is built.
        if (!initPassed) return;

        binding = Binding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setTitle(R.string.strImageQuality);

        getSharedPreferences("preferences", MODE_PRIVATE);

        items.add(new HeaderItem(null));

        // Position.TOP on this first toggle and Position.BOTTOM on the final ClickItem mark the
        // ends of the single group; the rows between them pass null.
        items.add(new ToggleItem(
                R.string.strIqGlares,
                new ValueGetter(27),
                new ValueSetter(29),
                null,
                Position.TOP,
                R.string.strIqGlaresDesc,
                8));
        items.add(new EmptyTaskHelper());

        items.add(new ToggleItem(
                R.string.strOcclusion,
                new FieldGetter(2),
                new SettingsSetter(0),
                null,
                null,
                R.string.strOcclusionDesc,
                24));
        items.add(new EmptyTaskHelper());

        items.add(new ToggleItem(
                R.string.strIqFocus,
                new FieldGetter(3),
                new ValueSetter(24),
                null,
                null,
                R.string.strIqFocusDesc,
                24));
        items.add(new EmptyTaskHelper());

        items.add(new ToggleItem(
                R.string.strIqColorness,
                new ValueGetter(28),
                new ValueSetter(25),
                null,
                null,
                R.string.strIqColornessDesc,
                24));
        items.add(new EmptyTaskHelper());

        // The "150" string is passed to this DPI threshold entry as its default text.
        items.add(new ActionRequest(
                R.string.strDpiThreshold,
                new ValueGetter(29),
                new ValueSetter(26),
                "150",
                R.string.strDpiThresholdDesc));
        items.add(new EmptyTaskHelper());

        // The angle threshold and document position indent entries both receive "5" as their
        // default text.
        items.add(new ActionRequest(
                R.string.strAngleThreshold,
                new FieldGetter(0),
                new ValueSetter(27),
                "5",
                R.string.strAngleThresholdDesc));
        items.add(new EmptyTaskHelper());

        items.add(new ActionRequest(
                R.string.strDocumentPositionIndent,
                new FieldGetter(1),
                new ValueSetter(28),
                "5",
                R.string.strDocumentPositionIndentDesc));
        items.add(new EmptyTaskHelper());

        // The last row of the group takes ClickHandler(20, this) instead of a reader and writer
        // pair.
        items.add(new ClickItem(
                R.string.strExpectedPass,
                Position.BOTTOM,
                new ClickHandler(20, this),
                R.string.strExpectedPassDesc
        ));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new ListAdapter(items));
    }

}
