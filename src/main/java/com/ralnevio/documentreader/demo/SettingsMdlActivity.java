/*
 * Lets the user choose one of five mDL presets, saved as the MdlPreset ordinal under "MDL_PRESET".
 * getPresetTitle maps each preset to the title resource of its row. setPreset uses that mapping
 * for the old and new presets to find their rows by titleRes, flip their checked flags and refresh
 * them through the adapter. onCreate loads the saved preset through ImageLoader.loadMdlPreset and
 * checks the row that matches it. The binding, adapter and prefs are created lazily on first
 * getValue().
 */
package com.ralnevio.documentreader.demo;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

import unnamed.ActivityWrapper;
import unnamed.Assertions;
import unnamed.Binding;
import unnamed.CheckItem;
import unnamed.DialogFactory;
import unnamed.DocumentTypeClickListener;
import unnamed.EmptyTaskHelper;
import unnamed.FragmentNavigator;
import unnamed.HeaderItem;
import unnamed.ImageLoader;
import unnamed.Lazy;
import unnamed.LazyValue;
import unnamed.ListAdapter;
import unnamed.MdlInitializer;
import unnamed.MdlPreset;
import unnamed.Position;
import unnamed.LazyMode;

/**
 * Allows to select the mDL preset (see {@link MdlPreset})
 */
public final class SettingsMdlActivity extends FragmentNavigator {
    public static final int unusedIndex = 0;
    /**
     * The preset currently shown as checked; it is null until onCreate loads it.
     */
    public MdlPreset preset;
    public final LazyValue binding = new LazyValue(new MdlInitializer(this, 0));
    public final ArrayList items = new ArrayList<>();
    public final LazyValue adapter = new LazyValue(new MdlInitializer(this, 1));
    public final Lazy prefs = DialogFactory.lazy(
            LazyMode.SYNCHRONIZED,
            new ActivityWrapper(this, 9)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(((Binding) binding.getValue()).root);
        setTitle(R.string.strMDLConfiguration);

        preset = ImageLoader.loadMdlPreset((SharedPreferences) prefs.getValue());

        items.add(new HeaderItem(R.string.strPreset));

        // The five rows run from TOP through three MIDDLE rows to BOTTOM, and each title must
        // match what getPresetTitle returns for that preset.
        items.add(new CheckItem(
                R.string.strBCMAll,
                12,
                Position.TOP,
                new DocumentTypeClickListener(this, 0),
                preset == MdlPreset.ALL
        ));

        items.add(new EmptyTaskHelper());

        items.add(new CheckItem(
                R.string.strAge,
                12,
                Position.MIDDLE,
                new DocumentTypeClickListener(this, 1),
                preset == MdlPreset.AGE
        ));

        items.add(new EmptyTaskHelper());

        items.add(new CheckItem(
                R.string.strStandardId,
                12,
                Position.MIDDLE,
                new DocumentTypeClickListener(this, 2),
                preset == MdlPreset.STANDARD_ID
        ));

        items.add(new EmptyTaskHelper());

        items.add(new CheckItem(
                R.string.strTravel,
                12,
                Position.MIDDLE,
                new DocumentTypeClickListener(this, 3),
                preset == MdlPreset.TRAVEL
        ));

        items.add(new EmptyTaskHelper());

        items.add(new CheckItem(
                R.string.strDriversLicense,
                12,
                Position.BOTTOM,
                new DocumentTypeClickListener(this, 4),
                preset == MdlPreset.DRIVERS_LICENSE
        ));

        ((Binding) binding.getValue()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((Binding) binding.getValue()).recyclerView.setAdapter((ListAdapter) adapter.getValue());
    }

    /**
     * Maps each preset to the string resource used as its row title; for example, TRAVEL gives
     * R.string.strTravel. Any other constant calls Assertions.fail and yields 0 if that call
     * returns.
     */
    @StringRes
    public static int getPresetTitle(@NonNull MdlPreset mdlPreset) {
        @StringRes final int currentStringId;
        switch (mdlPreset) {
            case ALL:
                currentStringId = R.string.strBCMAll;
                break;
            case AGE:
                currentStringId = R.string.strAge;
                break;
            case STANDARD_ID:
                currentStringId = R.string.strStandardId;
                break;
            case TRAVEL:
                currentStringId = R.string.strTravel;
                break;
            case DRIVERS_LICENSE:
                currentStringId = R.string.strDriversLicense;
                break;
            default:
                Assertions.fail();
                currentStringId = 0;
                break;
        }
        return currentStringId;
    }

    /**
     * Saves preset.ordinal(), so reordering the MdlPreset constants would change what existing
     * saved values mean. Choosing the current preset returns at once, with no write and no
     * refresh.
     */
    public final void setPreset(MdlPreset preset) {
        if (this.preset == preset) return;

        ((SharedPreferences) prefs.getValue()).edit().putInt("MDL_PRESET", preset.ordinal()).apply();

        // The previous title is taken from the old this.preset before it is replaced; a null
        // previous preset means no row is cleared.
        final @Nullable Integer prevStringId = this.preset == null ? null : getPresetTitle(this.preset);
        final @StringRes int currentStringId = getPresetTitle(preset);

        // For example, going from ALL to AGE clears the TOP row and checks the row below it;
        // non-CheckItem entries are skipped.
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

        // The field is assigned last, after both rows have been updated.
        this.preset = preset;
    }
}
