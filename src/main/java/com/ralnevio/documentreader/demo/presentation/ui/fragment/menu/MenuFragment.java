/*
 * Builds the main menu as a list of five rows in a MultiTypeAdapter, all with the same menu icon.
 * Four rows start an activity through an explicit Intent made by row. The saved results row
 * instead moves to the result list destination through the parent NavHostFragment's controller, so
 * that page opens within the current navigation graph rather than as a new activity.
 */
package com.ralnevio.documentreader.demo.presentation.ui.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.documentreader.demo.CheckStatusesActivity;
import com.ralnevio.documentreader.demo.SettingsActivity;
import com.ralnevio.documentreader.demo.SettingsAgeVerificationActivity;
import com.ralnevio.documentreader.demo.billing.PremiumPurchaseActivity;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseFragment;
import unnamed.MenuItemData;
import unnamed.MultiTypeAdapter;
import unnamed.RecyclerViewLayoutBinding;

/** The main menu, reached from the main page: one row per screen that it opens. */
public final class MenuFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerViewLayoutBinding binding = RecyclerViewLayoutBinding.inflate(inflater, container);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Rows show in this order. The saved results row casts parent to NavHostFragment, so this
        // fragment must be hosted in one; anywhere else, tapping that row throws
        // ClassCastException.
        binding.recyclerView.setAdapter(new MultiTypeAdapter(new ArrayList(Arrays.asList(
                row(R.string.strSettings, SettingsActivity.class),
                new MenuItemData(R.drawable.layout_menu_icon, R.string.MainMenu_Item_Title_SavedResults,
                        v -> ((NavHostFragment) parent).getNavController().navigate(R.id.resultListener)),
                row(R.string.MainMenu_Item_Title_VerificationStatuses, CheckStatusesActivity.class),
                row(R.string.strAgeVerification, SettingsAgeVerificationActivity.class),
                row(R.string.MainMenu_Item_Title_Premium, PremiumPurchaseActivity.class)))));
        // The binding's root is the view returned to the fragment.
        return binding.rootView;
    }

    /**
     * The listener builds its Intent when the row is tapped, reading getContext() at that moment
     * rather than when the row is made.
     */
    private MenuItemData row(int title, Class screen) {
        return new MenuItemData(R.drawable.layout_menu_icon, title, v -> startActivity(new Intent(getContext(), screen)));
    }
}
