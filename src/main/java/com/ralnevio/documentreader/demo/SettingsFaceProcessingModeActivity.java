/*
 * Lets the user pick exactly one of three face processing modes, shown as check rows, and saves
 * the choice under "FACE_PROCESSING_MODE". onCreate loads the current mode through
 * ImageLoader.loadFaceMode and checks the row that matches it. setMode saves a new mode and
 * locates the old and new rows by their title resource. It then clears and sets their checked
 * flags and refreshes each changed row through the lazily created adapter. Because rows are
 * matched by title, each mode must keep a distinct title resource.
 */
package com.ralnevio.documentreader.demo;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

import unnamed.ActivityWrapper;
import unnamed.Assertions;
import unnamed.Binding;
import unnamed.CaptureMode;
import unnamed.CheckItem;
import unnamed.DialogFactory;
import unnamed.EmptyTaskHelper;
import unnamed.FaceModeClickListener;
import unnamed.FaceModeInitializer;
import unnamed.FragmentNavigator;
import unnamed.HeaderItem;
import unnamed.ImageLoader;
import unnamed.Lazy;
import unnamed.LazyValue;
import unnamed.ListAdapter;
import unnamed.Position;
import unnamed.LazyMode;

/**
 * Allows to select the face processing mode (see {@link CaptureMode})
 */
public final class SettingsFaceProcessingModeActivity extends FragmentNavigator {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The mode currently shown as checked; it is null until onCreate loads it, and setMode allows
     * a null previous value.
     */
    public CaptureMode mode;
    public final LazyValue binding = new LazyValue(new FaceModeInitializer(this, 0));
    public final ArrayList items = new ArrayList<>();
    public final LazyValue adapter = new LazyValue(new FaceModeInitializer(this, 1));
    public final Lazy prefs = DialogFactory.lazy(
            LazyMode.SYNCHRONIZED,
            new ActivityWrapper(this, 8)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(((Binding) binding.getValue()).root);
        setTitle(R.string.strFaceProcessingMode);

        // The checked row below is chosen by comparing each row's mode with this loaded value.
        mode = ImageLoader.loadFaceMode((SharedPreferences) prefs.getValue());

        items.add(new HeaderItem(R.string.strMode));

        // Position.TOP, MIDDLE and BOTTOM mark the first, inner and last rows of the single group
        // under the "Mode" header.
        items.add(new CheckItem(
                R.string.strCapture,
                12,
                Position.TOP,
                new FaceModeClickListener(this, 0),
                mode == CaptureMode.CAPTURE
        ));

        items.add(new EmptyTaskHelper());

        items.add(new CheckItem(
                R.string.strActiveLiveness,
                12,
                Position.MIDDLE,
                new FaceModeClickListener(this, 1),
                mode == CaptureMode.ACTIVE_LIVENESS
        ));

        items.add(new EmptyTaskHelper());

        items.add(new CheckItem(
                R.string.strPassiveLiveness,
                12,
                Position.BOTTOM,
                new FaceModeClickListener(this, 2),
                mode == CaptureMode.PASSIVE_LIVENESS
        ));

        ((Binding) binding.getValue()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((Binding) binding.getValue()).recyclerView.setAdapter((ListAdapter) adapter.getValue());
    }

    /**
     * Saves mode.ordinal(), so reordering the CaptureMode constants would change what existing
     * saved values mean. Picking the mode that is already selected returns at once, with no write
     * and no row refresh.
     */
    public final void setMode(CaptureMode mode) {
        if (this.mode == mode) return;

        ((SharedPreferences) prefs.getValue()).edit().putInt("FACE_PROCESSING_MODE", mode.ordinal()).apply();

        // With no previous mode, prevStringId stays null, so the loop below only checks the new
        // row and clears nothing.
        final Integer prevStringId;
        if (this.mode == null) {
            prevStringId = null;
        } else switch (this.mode) {
            case CAPTURE:
                prevStringId = R.string.strCapture;
                break;
            case ACTIVE_LIVENESS:
                prevStringId = R.string.strActiveLiveness;
                break;
            case PASSIVE_LIVENESS:
                prevStringId = R.string.strPassiveLiveness;
                break;
            // Any constant other than the three listed calls Assertions.fail and returns before
            // rows or this.mode are touched.
            default:
                Assertions.fail();
                return;
        }

        final int currentStringId;
        switch (mode) {
            case CAPTURE:
                currentStringId = R.string.strCapture;
                break;
            case ACTIVE_LIVENESS:
                currentStringId = R.string.strActiveLiveness;
                break;
            case PASSIVE_LIVENESS:
                currentStringId = R.string.strPassiveLiveness;
                break;
            default:
                Assertions.fail();
                return;
        }

        // For example, going from CAPTURE to PASSIVE_LIVENESS clears the TOP row and checks the
        // BOTTOM row; EmptyTaskHelper entries fail the instanceof test and are skipped.
        for (int index = 0, itemsSize = items.size(); index < itemsSize; index++) {
            Object listItem = items.get(index);
            CheckItem item = listItem instanceof CheckItem ? (CheckItem) listItem : null;
            if (item == null) continue;

            if (prevStringId != null && item.titleRes == prevStringId) {
                item.checked = false;
                ((ListAdapter) adapter.getValue()).updateItem(index);
            }
            if (item.titleRes == currentStringId) {
                item.checked = true;
                ((ListAdapter) adapter.getValue()).updateItem(index);
            }
        }

        // this.mode is assigned only after the previous mode's title has been used to find the row
        // to clear.
        this.mode = mode;
    }
}
