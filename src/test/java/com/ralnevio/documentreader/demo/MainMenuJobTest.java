/*
 * Drives the main menu as a user's taps would. openRow brings the nav controller back to its start
 * destination, taps "Menu" and then a row found by its text, and records in lastStarted the intent
 * the tap started. started() then turns that intent into a running activity. started() reads
 * whatever the latest openRow recorded, so it must follow an openRow whose row started an
 * activity.
 */
package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import com.ralnevio.documentreader.demo.billing.PremiumPurchaseActivity;
import com.ralnevio.documentreader.demo.compatx.RegRecyclerView;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.dr.fullauthrfid.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.ResultListener;

/**
 * The main menu, from the main page's "Menu": each row opens its screen. The settings screens close at once because
 * the reader is not initialised (the licence is refused); that stays.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobTest {
    @Test
    public void eachMenuRowOpensItsScreen() throws Exception {
        MainActivity main = MainActivityHostTest.startMainActivity().get();
        NavHostFragment host = (NavHostFragment) main.getFragmentStackManager().findFragmentById(R.id.container);

        assertEquals(SettingsActivity.class, openRow(main, R.string.strSettings));
        assertTrue("no settings before the reader is initialised", started().isFinishing());
        assertEquals(SettingsAgeVerificationActivity.class, openRow(main, R.string.strAgeVerification));
        assertTrue(started().isFinishing());

        assertEquals(CheckStatusesActivity.class, openRow(main, R.string.MainMenu_Item_Title_VerificationStatuses));
        Activity statuses = started();
        // The list shows exactly 5 entries.
        assertEquals("each check with its icons", 5, ((RegRecyclerView) statuses.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(statuses.findViewById(R.id.got_it), "GOT IT");
        assertTrue(statuses.isFinishing());

        assertEquals(PremiumPurchaseActivity.class, openRow(main, R.string.MainMenu_Item_Title_Premium));
        // The purchase screen stays open after its full start.
        assertFalse(started().isFinishing());

        // This row navigates inside the nav host instead of starting an activity, so its return
        // value is ignored.
        openRow(main, R.string.MainMenu_Item_Title_SavedResults);
        assertEquals(R.id.resultListener, host.getNavController().getCurrentDestination().id);
        assertTrue(host.getChildManager().findFragmentById(R.id.container) instanceof ResultListener);
    }

    /**
     * Shared by openRow and started(); it holds null when the last tap started nothing.
     */
    private static Intent lastStarted;

    /** Goes from the main page to the menu and taps a row; the screen it starts, if any. */
    static Class<?> openRow(MainActivity main, int title) throws Exception {
        NavHostFragment host = (NavHostFragment) main.getFragmentStackManager().findFragmentById(R.id.container);
        // Pops until popBackStack returns false, at the start destination, draining the looper
        // after each pop so the transaction runs.
        while (host.getNavController().popBackStack()) {
            idle();
        }
        idle();
        click(main.findViewById(R.id.container), main.getString(R.string.MainMenu_Title));
        idle();
        assertEquals(R.id.menuFragment, host.getNavController().getCurrentDestination().id);
        click(main.findViewById(R.id.container), main.getString(title));
        idle();
        // getNextStartedActivity consumes the intent, so every start is seen only once.
        lastStarted = shadowOf(main).getNextStartedActivity();
        return lastStarted == null ? null : Class.forName(lastStarted.getComponent().getClassName());
    }

    /** The started screen, created from its intent; one that closes in its creation goes no further, as on Android. */
    private static Activity started() throws Exception {
        assertNotNull(lastStarted);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(lastStarted.getComponent().getClassName()), lastStarted).create();
        // An activity finishing in onCreate gets no further lifecycle steps; any other is taken
        // through start, postCreate, resume and visible.
        return screen.get().isFinishing() ? screen.get() : screen.start().postCreate(null).resume().visible().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text, through the nearest view that takes taps. */
    static boolean click(View root, String text) {
        // contentEquals compares character content, so styled or spannable text also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View target = root;
            // Climbs to the first ancestor with a click listener, stopping at the top view, whose
            // parent is not a View.
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            // When nothing in the chain has a listener, performClick returns false and the search
            // continues with later siblings.
            return target.performClick();
        }
        if (root instanceof ViewGroup) {
            // The search is depth first, and the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
