/*
 * Drives SnackbarController on a Robolectric activity whose content is a CoordinatorLayout: a
 * short bar must attach to that layout and vanish on time, an indefinite one must outlast a minute
 * and close on its action, and a made bar's layout params must be editable before show.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A snackbar shows its text at the bottom of the screen's coordinator layout, for its duration. */
@RunWith(RobolectricTestRunner.class)
public class SnackbarControllerTest {
    /**
     * Puts a plain button inside a CoordinatorLayout and makes that the content view, so make can
     * be handed either the layout or a view inside it.
     */
    private static CoordinatorLayout screen(Activity activity) {
        CoordinatorLayout root = new CoordinatorLayout(activity);
        root.addView(new Button(activity));
        activity.setContentView(root);
        return root;
    }

    @Test
    public void showsItsTextInTheCoordinatorLayoutUntilItsTimeIsUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout root = screen(activity);

        // Anchored on the button rather than the layout, yet the bar is expected to end up in
        // root; -1 is the short duration.
        SnackbarController snackbar = SnackbarController.make(root.getChildAt(0), "Sending", -1);
        snackbar.show();

        assertSame(root, snackbar.view.getParent());
        assertEquals("Sending", snackbar.content.getMessageView().getText().toString());
        assertEquals(View.VISIBLE, snackbar.content.getMessageView().getVisibility());
        // At 1400 ms the bar is still up and at 1600 ms it is gone, bracketing the 1.5 s short
        // duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertTrue(snackbar.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse("a short snackbar goes after 1.5 s", snackbar.isShown());
    }

    @Test
    public void anIndefiniteSnackbarStaysUntilItsActionIsClicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout root = screen(activity);
        SnackbarController snackbar = SnackbarController.make(root, "No connection", -2);
        int[] clicks = {0};
        // The listener wraps the test's click counter together with the snackbar, so one click
        // must both count and dismiss the bar.
        snackbar.content.getActionView().setOnClickListener(new SnackbarActionListener(0, snackbar, v -> clicks[0]++));
        snackbar.show();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(snackbar.isShown());
        snackbar.content.getActionView().performClick();

        assertEquals(1, clicks[0]);
        assertFalse(snackbar.isShown());
    }

    /** The results screen sizes the bar through its layout params before showing it. */
    @Test
    public void barCanBeSizedBeforeItIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout root = screen(activity);
        SnackbarController snackbar = SnackbarController.make(root, "", 0);

        ViewGroup.LayoutParams params = snackbar.view.getLayoutParams();
        assertNotNull("a made snackbar's view has layout params", params);
        params.height = 120;
        params.width = -1;
        snackbar.view.setLayoutParams(params);
        snackbar.show();

        // The height set before show is still there after show, so showing keeps the params it was
        // given.
        assertEquals(120, snackbar.view.getLayoutParams().height);
    }
}
