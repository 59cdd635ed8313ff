package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import com.ralnevio.common.ble.RegulaBleService;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;
import com.ralnevio.dr.fullauthrfid.R;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.json.JSONObject;
import unnamed.DocumentData;
import unnamed.OpenResults;
import unnamed.ResultsHolder;
import unnamed.RfidCallback;
import unnamed.ScanSource;
import unnamed.ScenarioViewModel;
import unnamed.TagReadCallback;
import unnamed.TimeoutController;
import unnamed.TransceiverEvent;

/**
 * RFID chip and mDL reading with the licence refused: NFC reading is not offered, an mDL engagement is refused at its
 * input check, and the reader's RFID screen, once started, closes at once and answers that the reader was never
 * initialised. With "Read RFID" on, a scanned document with a chip goes to the chip step, and the results open
 * with the document once that step has failed. Behind the licence check, the RFID screen waits for the chip, and a
 * chip's read, answered by the core (with its licence refusal), finishes it with that answer to the app; a chip that
 * answers and whose read brings results closes it as a success, with the results to the app; a chip that leaves
 * mid-read is retried, with the hint back. With the BLE reader on, the screen finds the saved reader, connects it and
 * goes on to the chip's read.
 */
@RunWith(RobolectricTestRunner.class)
public class RfidJobTest {
    /** The core's results of a chip read: the issuing state UTO. */
    static final String CHIP_RESULTS = "{\"docReaderResults\":{\"ContainerList\":{\"List\":"
            + "[{\"result_type\":36,\"Text\":{\"fieldList\":[{\"fieldType\":8,\"value\":\"UTO\"}]}}]}}}";

    @Test
    public void mdlAndRfidScreensRefuseAnUninitialisedReader() throws Exception {
        MainActivity activity = MainActivityHostTest.startMainActivity().get();
        ReaderFacade reader = ReaderFacade.instance();
        assertFalse("no NFC reading before the reader is initialised", reader.C());

        // mDL by NFC through the app's engagement entry: its input check refuses the uninitialised reader at once
        AtomicReference<Object> engagement = new AtomicReference<>();
        CaptureJobTest.suspendCall(engagement, activity.getViewModel().repository.readerManager, "startEngagement",
                ScanSource.NFC);
        Throwable mdlError = CaptureJobTest.failure(engagement.get());
        assertEquals(400, ((DocumentReaderException) mdlError).getErrorCode());
        assertTrue(mdlError.getMessage(), mdlError.getMessage().contains("Document reader is not initialized"));
        assertNull("no mDL screen opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the RFID chip reader answers the same; the refusal closes its session, so a new request is not
        // turned away as already in process
        for (int attempt = 0; attempt < 2; attempt++) {
            AtomicReference<Object[]> answer = new AtomicReference<>();
            reader.R(activity, new RfidCallback() {
                @Override
                public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
                    answer.set(new Object[]{action, error});
                }
            });
            assertTrue(startNext(RfidActivity.class).isFinishing());
            assertEquals("the reader's error action", 4, answer.get()[0]);
            assertEquals(500, ((DocumentReaderException) answer.get()[1]).getErrorCode());
        }
    }

    @Test
    public void aScannedDocumentWithAChipGoesToTheChipStepWhenReadRfidIsOn() throws Exception {
        MainActivity activity = MainActivityHostTest.startMainActivity().get();
        activity.getSharedPreferences("preferences", 0).edit()
                .putBoolean("readRfid", true).putBoolean("doFaceProcessing", false).commit();
        NavHostFragment host = (NavHostFragment) activity.getFragmentStackManager().findFragmentById(R.id.container);
        ScenarioViewModel model = ((ScenarioFragment) host.getChildManager().findFragmentById(R.id.container)).getViewModel();
        // the core's reply for a scanned page that has a chip, as a finished scan hands it to the page's outcome path
        DocumentData scan = DocumentData.parse(new JSONObject("{\"ChipPage\":1,\"ContainerList\":{\"List\":"
                + "[{\"result_type\":36,\"Text\":{\"fieldList\":[{\"fieldType\":8,\"value\":\"UTO\"}]}}]}}"));
        Method finish = ScenarioViewModel.class.getDeclaredMethod("finish", Object.class);
        finish.setAccessible(true);
        finish.invoke(model, scan);
        shadowOf(Looper.getMainLooper()).idle();

        // the RFID screen opens; it refuses the uninitialised reader, and the results open with the scan
        assertTrue(startNext(RfidActivity.class).isFinishing());
        for (int i = 0; i < 250 && model.events.getValue() != OpenResults.INSTANCE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(OpenResults.INSTANCE, model.events.getValue());
        assertSame(scan, ResultsHolder.getCurrentDocument());

        // an error of a chip read that brings no results reaches the RFID screen, which finishes with it
        TimeoutController screenModel = new TimeoutController(ReaderFacade.instance());
        DocumentReaderException chipError = new DocumentReaderException(12, "chip lost");
        new TagReadCallback(screenModel).onCompleted(4, null, chipError);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(chipError, screenModel.retryEvents.getValue());
    }

    @Test
    public void behindTheLicenceCheckTheScreenWaitsForTheChipAndAnswersItsRead() throws Exception {
        try {
            AtomicReference<Object[]> answer = new AtomicReference<>();
            ActivityController<RfidActivity> screen = openRfidScreen(answer);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("it waits for the chip", screen.get().isFinishing());

            tapChip(screen);
            for (int i = 0; i < 250 && answer.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(screen.get().isFinishing());
            assertEquals("the reader's error action", 4, answer.get()[0]);
            assertEquals("the core's licence refusal", 1, ((DocumentReaderException) answer.get()[2]).getErrorCode());
        } finally {
            MdlJobTest.unlicensed();
        }
    }

    @Test
    public void aChipReadsProgressShowsOnTheBarAsTheCoreReportsIt() throws Exception {
        try {
            ActivityController<RfidActivity> screen = openRfidScreen(new AtomicReference<>());
            TransceiverEvent done = new TransceiverEvent();
            done.value = 100;
            new TagReadCallback(screen.get().viewModel).handle(done);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(100, screen.get().progressBar.getProgress());
        } finally {
            MdlJobTest.unlicensed();
        }
    }

    @Test
    public void aChipThatLeavesMidReadIsRetriedWithTheHintBack() throws Exception {
        // the core reads the chip, which answers nothing, and gives its results
        MdlJobTest.Holder core = new MdlJobTest.Holder(null, 100, "{\"docReaderResults\":{\"ContainerList\":{\"List\":[]}}}");
        try {
            AtomicReference<Object[]> answer = new AtomicReference<>();
            ActivityController<RfidActivity> screen = openRfidScreen(answer);
            tapChip(screen);
            for (int i = 0; i < 250 && screen.get().statusText.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, core.answer.command);
            assertEquals("the failure is shown", View.VISIBLE, screen.get().statusLayout.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("the hint is back", View.GONE, screen.get().statusLayout.getVisibility());
            assertFalse(screen.get().isFinishing());
            assertNull(answer.get());
        } finally {
            ReaderFacade.instance().w();
            core.remove();
            MdlJobTest.unlicensed();
        }
    }

    @Test
    @Config(shadows = AnsweringChip.class)
    public void aChipReadWithResultsClosesTheScreenAndHandsThemToTheAppAsASuccess() throws Exception {
        // the core reads the chip, which answers, and gives its results
        MdlJobTest.Holder core = new MdlJobTest.Holder(null, 100, CHIP_RESULTS);
        try {
            AtomicReference<Object[]> answer = new AtomicReference<>();
            ActivityController<RfidActivity> screen = openRfidScreen(answer);
            // the page scanned before the chip step, whose MRZ opens the chip
            DocumentReaderImpl.getInstance().results = DocumentData.parse(new JSONObject("{\"ContainerList\":{\"List\":"
                    + "[{\"result_type\":36,\"Text\":{\"fieldList\":[{\"fieldType\":51,\"value\":\"P<UTO12345\"}]}}]}}"));
            tapChip(screen);
            for (int i = 0; i < 250 && answer.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the scan's MRZ is the chip's key: " + core.request, core.request.contains("P<UTO12345"));
            assertEquals("the chip answered", 0, core.answer.command);
            // the screen closes at once (an error would show its panel and close 2 s later)
            assertTrue(screen.get().isFinishing());
            assertEquals("the reader's success action", 0, answer.get()[0]);
            assertEquals("UTO", ((DocumentData) answer.get()[1]).getStringValue(8));
            assertNull(answer.get()[2]);
        } finally {
            // a screen that did not close leaves its session open, which would turn the next chip read away
            ReaderFacade.instance().w();
            core.remove();
            MdlJobTest.unlicensed();
        }
    }

    @Test
    @Config(shadows = AnsweringChip.class)
    public void withTheBleReaderOnTheScreenFindsAndConnectsItAndTheChipReadGoesOn() throws Exception {
        MdlJobTest.Holder core = new MdlJobTest.Holder(null, 100, CHIP_RESULTS);
        try {
            // the reader saved on the authenticator screen, its service on this phone, Bluetooth on
            MainActivity activity = MdlJobTest.startLicensedOnAnNfcPhone();
            ReaderFacade.instance().functionality.setUseAuthenticator(true);
            ReaderFacade.instance().functionality.btDeviceName = "Regula 1120";
            shadowOf(BleDeviceJobTest.adapter()).setEnabled(true);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT");
            RegulaBleService service = Robolectric.setupService(RegulaBleService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(
                    activity, RegulaBleService.class), service.onBind(new Intent().putExtra("device_name", "Regula 1120")));
            AtomicReference<Object[]> answer = new AtomicReference<>();
            ReaderFacade.instance().R(activity, new RfidCallback() {
                @Override
                public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
                    answer.set(new Object[]{action, results, error});
                }
            });
            ActivityController<RfidActivity> screen = Robolectric.buildActivity(RfidActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();

            // the scan finds the reader, which is connected and answers its hardware ID
            android.bluetooth.BluetoothDevice reader = BleDeviceJobTest.device("00:11:22:33:AA:BB", "Regula 1120");
            BleDeviceJobTest.scanFinds(reader);
            BleDeviceJobTest.answer(reader, BleDeviceJobTest.connect(reader), new byte[]{0x30, 0, 0, 0, 0, 0, 0, 0x12, 0x34});
            assertTrue(screen.get().bleWrapper.isDeviceReady());
            assertFalse(screen.get().isFinishing());

            tapChip(screen);
            for (int i = 0; i < 250 && answer.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("the reader's success action", 0, answer.get()[0]);
            assertEquals("UTO", ((DocumentData) answer.get()[1]).getStringValue(8));
        } finally {
            ReaderFacade.instance().functionality.setUseAuthenticator(false);
            ReaderFacade.instance().w();
            core.remove();
            MdlJobTest.unlicensed();
        }
    }

    /** A chip in reach of the phone: it answers every command with 90 00 (done). */
    @Implements(IsoDep.class)
    public static class AnsweringChip extends ShadowIsoDep {
        @Implementation
        @Override
        protected byte[] transceive(byte[] command) {
            return new byte[]{(byte) 0x90, 0};
        }
    }

    /** Starts the chip step from the main screen behind the licence check; the app's callback fills answer. */
    private static ActivityController<RfidActivity> openRfidScreen(AtomicReference<Object[]> answer) throws Exception {
        MainActivity activity = MdlJobTest.startLicensedOnAnNfcPhone();
        ReaderFacade.instance().R(activity, new RfidCallback() {
            @Override
            public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
                answer.set(new Object[]{action, results, error});
            }
        });
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(RfidActivity.class, started).setup();
    }

    /** A chip comes in reach of the phone. */
    private static void tapChip(ActivityController<RfidActivity> screen) throws Exception {
        Tag chip = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[]{1, 2, 3, 4}, new int[]{3}, new Bundle[]{new Bundle()}, 0L);
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, chip));
    }

    private static Activity startNext(Class<? extends Activity> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).create().get();
    }
}
