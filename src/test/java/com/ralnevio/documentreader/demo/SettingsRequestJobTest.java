package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.dr.fullauthrfid.R;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.ActionRequest;
import unnamed.ApiConfig;
import unnamed.Observer;
import unnamed.ResultsPayload;
import unnamed.ScanStateHelper;
import unnamed.SwitchItem;

/**
 * The scanning settings as the reader gets them, behind the licence check (the reader's own listener takes a licensed
 * core's answer): rows changed through the settings screens' handlers and value dialogs reach the reader's request
 * (its processParams), value and option rows read the new value at once, a number that the dialog can't read is dropped, the face service address typed in the advanced
 * settings is stored and used, and after a restart the stored settings reach the reader where the start loads them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRequestJobTest {
    @Test
    public void changedRowsReachTheRequestAndComeBackAfterARestart() throws Exception {
        MainActivity main = MainActivityHostTest.startMainActivity().get();
        ResultsPayload licensed = new ResultsPayload();
        licensed.active = true;
        new Observer(ReaderFacade.instance()).onResponse(licensed);
        try {
            changeRowsAndRestart(main);
        } finally {
            // the reader is one for the whole run: it leaves as unlicensed as it came, with fresh settings
            new Observer(ReaderFacade.instance()).onResponse(new ResultsPayload());
            ((DocumentReaderImpl) ReaderFacade.instance()).resetSessionState();
            ApiConfig.getInstance().serviceUrl = null;
        }
    }

    private static void changeRowsAndRestart(MainActivity main) throws Exception {
        SharedPreferences prefs = main.getSharedPreferences("preferences", 0);

        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, new Intent(main, SettingsActivity.class)).setup();
        ((SwitchItem) row(settings.get().items, R.string.strMultiPageProcessing)).onCheckedChanged(true);
        ((SwitchItem) row(settings.get().items, R.string.strHologramDetection)).onCheckedChanged(false);

        SettingsImageQAActivity quality = Robolectric.buildActivity(SettingsImageQAActivity.class,
                new Intent(main, SettingsImageQAActivity.class)).setup().get();
        ((SwitchItem) row(quality.items, R.string.strIqGlares)).onCheckedChanged(false);
        ((SwitchItem) row(quality.items, R.string.strIqFocus)).onCheckedChanged(true);
        ((SwitchItem) row(quality.items, R.string.strIqColorness)).onCheckedChanged(true);
        type(quality, R.string.strDpiThreshold, "300");
        assertEquals("the row reads the saved threshold at once", "300", shown(quality, R.string.strDpiThreshold));
        // a number past int's range is dropped by the value dialog; the threshold stays, and so does its row
        type(quality, R.string.strDpiThreshold, "99999999999");
        assertEquals("300", shown(quality, R.string.strDpiThreshold));
        ((ActionRequest) row(quality.items, R.string.strAngleThreshold)).callback.invoke(7);
        ((ActionRequest) row(quality.items, R.string.strDocumentPositionIndent)).callback.invoke(4);

        SettingsAdvancedActivity advanced = Robolectric.buildActivity(SettingsAdvancedActivity.class,
                new Intent(main, SettingsAdvancedActivity.class)).setup().get();
        type(advanced, R.string.strMinDPI, "300");
        type(advanced, R.string.strTimeout, "2.5");
        type(advanced, R.string.strFaceServiceURL, "http://127.0.0.1:8123/face");
        assertEquals("http://127.0.0.1:8123/face", prefs.getString("faceServiceUrl", null));
        assertEquals("http://127.0.0.1:8123/face", ApiConfig.getInstance().serviceUrl);
        assertEquals("the row shows the stored address", "http://127.0.0.1:8123/face", shown(advanced, R.string.strFaceServiceURL));
        // an option row reads the picked option at once; a list closed with no pick changes nothing
        pick(advanced, R.string.strCaptureModeValues, "Manual capture");
        assertEquals(2, prefs.getInt("captureMode", 0));
        assertEquals("Manual capture", shown(advanced, R.string.strCaptureModeValues));
        pick(advanced, R.string.strCaptureModeValues, "Automatic");
        assertEquals("Automatic", shown(advanced, R.string.strCaptureModeValues));
        pick(advanced, R.string.strCameraApi, "Camera2");
        assertEquals("Camera2", shown(advanced, R.string.strCameraApi));
        pick(advanced, R.string.strCaptureModeValues, null);
        assertEquals("Automatic", shown(advanced, R.string.strCaptureModeValues));
        assertEquals(0, prefs.getInt("captureMode", -1));

        assertRequest(new JSONObject(ReaderFacade.instance().processParams.buildRequestJson()));
        settings.pause();

        // a restart: fresh reader settings and face configuration; the stored settings also name a backend
        ((DocumentReaderImpl) ReaderFacade.instance()).resetSessionState();
        ApiConfig.getInstance().serviceUrl = null;
        JSONObject stored = new JSONObject(prefs.getString("processParams", null));
        stored.put("backendProcessing", new JSONObject().put("serviceURL", "http://127.0.0.1:8124/backend"));
        prefs.edit().putString("processParams", stored.toString()).commit();
        // the start's settings load, as the reader's start runs it once the init has passed
        ScanStateHelper.readOptions(prefs);

        assertRequest(new JSONObject(ReaderFacade.instance().processParams.buildRequestJson()));
        assertEquals("the results screen's download has the backend", "http://127.0.0.1:8124/backend", ReaderFacade.instance().processParams.i0.url);
        assertEquals("http://127.0.0.1:8123/face", ApiConfig.getInstance().serviceUrl);

        // an emptied face address is stored as none
        type(advanced, R.string.strFaceServiceURL, "");
        assertNull(prefs.getString("faceServiceUrl", null));
        assertNull(ApiConfig.getInstance().serviceUrl);
    }

    private static void assertRequest(JSONObject request) throws Exception {
        assertTrue(request.getBoolean("multipageProcessing"));
        assertFalse(request.getBoolean("checkHologram"));
        JSONObject quality = request.getJSONObject("imageQa");
        assertFalse(quality.getBoolean("glaresCheck"));
        assertTrue(quality.getBoolean("focusCheck"));
        assertTrue(quality.getBoolean("colornessCheck"));
        assertEquals(300, quality.getInt("dpiThreshold"));
        assertEquals(7, quality.getInt("angleThreshold"));
        assertEquals(4, quality.getInt("documentPositionIndent"));
        assertEquals(300, request.getInt("minDPI"));
        assertEquals("seconds, sent in milliseconds", 2500, request.getInt("timeout"));
    }

    /** Taps the screen's row titled titleRes, types text in its value dialog and saves it. */
    private static void type(Activity screen, int titleRes, String text) {
        AlertDialog dialog = tap(screen, titleRes);
        ViewGroup field = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        ((EditText) field.getChildAt(0)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** Taps the screen's row titled titleRes and picks option in its list, or closes the list when option is null. */
    private static void pick(Activity screen, int titleRes, String option) {
        AlertDialog dialog = tap(screen, titleRes);
        ListAdapter options = dialog.getListView().getAdapter();
        if (option == null) {
            dialog.cancel();
        }
        for (int i = 0; option != null && i < options.getCount(); i++) {
            if (option.equals(options.getItem(i).toString())) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** Taps the screen's row titled titleRes; the dialog that it opens. */
    private static AlertDialog tap(Activity screen, int titleRes) {
        assertTrue(MainMenuJobTest.click(screen.findViewById(android.R.id.content), screen.getString(titleRes)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(titleRes), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** The value that the screen's row titled titleRes shows. */
    private static String shown(Activity screen, int titleRes) {
        return shown(screen.findViewById(android.R.id.content), screen.getString(titleRes));
    }

    private static String shown(View root, String title) {
        if (root instanceof TextView && title.contentEquals(((TextView) root).getText())) {
            return ((TextView) ((View) root.getParent()).findViewById(R.id.value)).getText().toString();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            String value = shown(((ViewGroup) root).getChildAt(i), title);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /** The screen's row titled titleRes. */
    private static Object row(List<?> items, int titleRes) throws Exception {
        for (Object item : items) {
            for (String field : new String[]{"titleRes", "requestCode"}) {
                try {
                    if (Integer.valueOf(titleRes).equals(item.getClass().getField(field).get(item))) {
                        return item;
                    }
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        throw new AssertionError("no row " + titleRes);
    }
}
