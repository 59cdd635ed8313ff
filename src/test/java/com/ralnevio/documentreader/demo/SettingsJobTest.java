/*
 * Checks two settings screens while the licence is refused: the main settings screen is already
 * finishing once created, and the authenticator screen's switch writes useAuthenticator to the
 * "preferences" store and binds or unbinds the BLE service with it. The bind is wired to the
 * service's own binder before the screen starts.
 */
package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import com.ralnevio.common.ble.RegulaBleService;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings with the licence refused: a settings screen that needs the initialised reader closes at once, and the
 * authenticator screen stores its switch and binds and unbinds the reader service with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    @Test
    public void settingsNeedTheReaderAndTheAuthenticatorSwitchIsStored() throws Exception {
        MainActivity main = MainActivityHostTest.startMainActivity().get();
        // Only create runs, enough to see that the screen finishes itself; it is destroyed right
        // after.
        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, new Intent(main, SettingsActivity.class)).create();
        assertTrue("no settings before the reader is initialised", settings.get().isFinishing());
        settings.destroy();

        // the service gives its own binder, as it does on a device
        RegulaBleService service = Robolectric.setupService(RegulaBleService.class);
        // Registering this component with the binder lets Robolectric deliver the connection when
        // the screen binds the service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, RegulaBleService.class), service.onBind(null));
        ActivityController<SettingsAuthenticatorActivity> screen = Robolectric.buildActivity(
                SettingsAuthenticatorActivity.class, new Intent(main, SettingsAuthenticatorActivity.class)).setup();
        SettingsAuthenticatorActivity activity = screen.get();
        // The switch is found by position: the first child of the content's LinearLayout.
        LinearLayout root = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Switch use = (Switch) root.getChildAt(0);
        SharedPreferences prefs = main.getSharedPreferences("preferences", 0);

        // The first click turns the switch on, the second (at 532) off again.
        use.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("useAuthenticator", false));
        assertTrue("the service connection is kept", activity.isBound);

        use.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("useAuthenticator", true));
        assertFalse(activity.isBound);
        // Switching off unbinds, and Robolectric records exactly one unbound connection.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        // The screen is taken through pause, stop and destroy to end its lifecycle.
        screen.pause().stop().destroy();
    }
}
