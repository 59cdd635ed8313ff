package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.core.NativeWrapper;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.ServiceLocator;
import com.ralnevio.documentreader.api.CoreEngineBase;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.dr.fullauthrfid.R;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import com.ralnevio.common.CameraPermissionsActivity;
import unnamed.BackendParams;
import unnamed.BleState;
import unnamed.BsiParams;
import unnamed.CoreInitTask;
import unnamed.DeviceEngagement;
import unnamed.DispatchTask2;
import unnamed.FrameBuffer;
import unnamed.Observer;
import unnamed.ResultCallback3;
import unnamed.ResultsPayload;
import unnamed.ScanConfig;
import unnamed.ScanSource;
import unnamed.ScannerCompletionHandler;

/**
 * An mDL request reaches the mDL screen under the names it reads (the screen then refuses the uninitialised reader),
 * and a retrieval with that request, as the screen starts it after the holder's engagement, is answered by the core
 * (with its licence refusal) instead of hanging. Behind the licence check (a licensed init reply handed to the init's
 * own parse), the NFC engagement that the app starts opens the screen, which waits for the holder: the holder's
 * engagement, in the core's reply, goes on to the retrieval over NFC, whose answer reaches the app; with no holder,
 * the screen closes as timed out after its 10 s. An engagement by QR code goes on to the retrieval over BLE: the screen
 * looks for the holder's server, connects it and asks the core for the retrieval, whose answer reaches the app; with
 * backend processing, the screen starts the backend session first. A holder that leaves an NFC read is told of the
 * lost connection and asked to tap again; one silent over BLE for the BLE timeout ends the read as not responding.
 */
@RunWith(RobolectricTestRunner.class)
public class MdlJobTest {
    @Test
    public void theRequestReachesTheScreenAndARetrievalIsAnswered() throws Exception {
        MainActivity activity = MainActivityHostTest.startMainActivity().get();
        FrameBuffer request = new FrameBuffer();
        request.type = 2;
        DeviceEngagement engagement = new DeviceEngagement();
        AtomicReference<DocumentReaderException> screenAnswer = new AtomicReference<>();
        ReaderFacade.instance().P(activity, request, engagement, new ResultCallback3() {
            @Override
            public void onCompleted(int action, unnamed.DocumentData results, DocumentReaderException error) {
                screenAnswer.set(error);
            }
        });
        assertSame(request, ServiceLocator.getHelper().config);
        assertSame(engagement, ServiceLocator.getHelper().engagement);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MdlReadActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(MdlReadActivity.class, started).create().get().isFinishing());
        assertEquals(500, screenAnswer.get().getErrorCode());

        AtomicReference<DocumentReaderException> retrieval = new AtomicReference<>();
        DocumentReaderImpl.getInstance().startRetrieval(null, null, request, new ResultCallback3() {
            @Override
            public void onCompleted(int action, unnamed.DocumentData results, DocumentReaderException error) {
                retrieval.set(error);
            }
        });
        for (int i = 0; i < 250 && retrieval.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the retrieval is answered", retrieval.get());
        assertTrue(retrieval.get().getMessage(), retrieval.get().getMessage().contains("icense"));
    }

    @Test
    @Config(shadows = RfidJobTest.AnsweringChip.class)
    public void anEngagementGoesOnToTheRetrievalWhoseAnswerReachesTheApp() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        // the core engages the tapped phone over NFC, then asks it for the data; the phone answers, and the core's
        // reply holds the holder's answer
        Holder core = new Holder("{\"deviceEngagement\":{\"deviceRetrievalMethods\":[{\"type\":1,\"version\":1}]}}",
                100, HOLDERS_ANSWER);
        try {
            ActivityController<MdlReadActivity> screen = openNfcEngagement(outcome);
            tapPhone(screen);
            for (int i = 0; i < 250 && outcome.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("the retrieval over NFC started", BleState.READING_NFC, screen.get().viewModel.permissionState.getValue());
            assertEquals("the phone answered", 0, core.answer.command);
            assertHoldersAnswer(outcome.get());
            assertTrue(screen.get().isFinishing());
        } finally {
            core.remove();
            unlicensed();
        }
    }

    @Test
    public void withNoHolderTheScreenClosesAsTimedOut() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        try {
            MdlReadActivity screen = openNfcEngagement(outcome).get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("the screen waits for the holder", screen.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue(screen.isFinishing());
            assertNotNull("the app is answered, with no document", outcome.get());
            assertEquals(null, kotlin.Result.class.getMethod("unbox-impl").invoke(outcome.get()));
        } finally {
            unlicensed();
        }
    }

    @Test
    public void aHolderWhoLeavesMidReadIsToldOfTheLostConnectionAndAskedToTapAgain() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        // the core engages the tapped phone over NFC, then asks it for the data, and it answers nothing
        Holder core = new Holder("{\"deviceEngagement\":{\"deviceRetrievalMethods\":[{\"type\":1,\"version\":1}]}}",
                100, "{\"command\":12129,\"action\":4,\"error\":{\"code\":2,\"message\":\"No answer\"}}");
        try {
            ActivityController<MdlReadActivity> screen = openNfcEngagement(outcome);
            tapPhone(screen);
            String lost = screen.get().getString(R.string.strConnectionLost);
            for (int i = 0; i < 250 && !lost.contentEquals(screen.get().resultLabel.getText()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, core.answer.command);
            assertEquals(lost, screen.get().resultLabel.getText().toString());
            assertFalse("the screen stays for another tap", screen.get().isFinishing());
            assertEquals(null, outcome.get());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("the hint is back", "", screen.get().resultLabel.getText().toString());
        } finally {
            core.remove();
            unlicensed();
        }
    }

    @Test
    public void aQrEngagementGoesOnToTheRetrievalOverBleFromTheHoldersServer() throws Exception {
        Holder core = null;
        try {
            AtomicReference<Object> outcome = new AtomicReference<>();
            MdlReadActivity screen = openBleRetrieval(outcome, null);
            assertTrue(screen.viewModel.isBleRetrieval());
            assertEquals(BleState.CONNECTING_BLE, screen.viewModel.permissionState.getValue());
            assertEquals("the holder's server is looked for", 1,
                    shadowOf(BleDeviceJobTest.adapter().getBluetoothLeScanner()).getScanCallbacks().size());
            assertFalse(screen.isFinishing());

            // the holder's phone is found advertising that server, and connected; the core asks it for the data over
            // BLE (502), the holder answers on its server-to-client characteristic, and the core's reply holds that answer
            core = new Holder(null, 502, HOLDERS_ANSWER);
            connectHolder();
            BluetoothDevice phone = BleDeviceJobTest.device("00:11:22:33:44:55", "Holder");
            BluetoothGattCharacteristic server2Client = new BluetoothGattCharacteristic(
                    UUID.fromString("0000fff2-1000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            for (int i = 0; i < 250 && outcome.get() == null; i++) {
                Thread.sleep(20);
                BleDeviceJobTest.answer(phone, server2Client, new byte[]{(byte) 0x90, 0});
            }
            assertEquals("the holder answered", 0, core.answer.command);
            assertHoldersAnswer(outcome.get());
            assertTrue(screen.isFinishing());
        } finally {
            if (core != null) {
                core.remove();
            }
            unlicensed();
        }
    }

    @Test
    public void withBackendProcessingTheScreenStartsTheBackendSessionAndLooksForTheHolder() throws Exception {
        try {
            openBleRetrieval(new AtomicReference<>(), new BackendParams());
            assertTrue(DocumentReaderImpl.getInstance().backendCallback instanceof BsiParams);
            assertEquals("the holder's server is looked for", 1,
                    shadowOf(BleDeviceJobTest.adapter().getBluetoothLeScanner()).getScanCallbacks().size());
        } finally {
            ReaderFacade.instance().processParams.i0 = null;
            unlicensed();
        }
    }

    @Test
    public void aHolderSilentOverBleForTheBleTimeoutIsNotResponding() throws Exception {
        Holder core = null;
        try {
            AtomicReference<Object> outcome = new AtomicReference<>();
            MdlReadActivity screen = openBleRetrieval(outcome, null);
            DocumentReaderImpl.getInstance().settings.bleTimeout = 1;
            // the core asks the connected holder for the data (502), and the holder answers nothing
            core = new Holder(null, 502, "{\"command\":12129,\"action\":0}");
            connectHolder();
            for (int i = 0; i < 250 && outcome.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the command waited for the holder", core.waited >= 1000);
            assertEquals(1, core.answer.command);
            DocumentReaderException error = (DocumentReaderException) CaptureJobTest.failure(outcome.get());
            assertEquals(900, error.getErrorCode());
            assertTrue(error.getMessage(), error.getMessage().contains("not responding"));
            assertTrue(screen.isFinishing());
        } finally {
            DocumentReaderImpl.getInstance().settings.bleTimeout = 10;
            if (core != null) {
                core.remove();
            }
            unlicensed();
        }
    }

    /**
     * The app's mDL by QR code behind the licence check: the scanned holder offers a BLE server, and the screen opens
     * (with backend, when given, as the processing's backend) on a phone with Bluetooth on and its permissions given.
     */
    private static MdlReadActivity openBleRetrieval(AtomicReference<Object> outcome, BackendParams backend) throws Exception {
        MainActivity activity = startLicensedOnAnNfcPhone();
        CaptureJobTest.suspendCall(outcome, activity.getViewModel().repository.readerManager, "startEngagement", ScanSource.QR);
        assertEquals("the QR code is scanned first", CameraPermissionsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the core's reply to the scanned code, handed to the engagement's callback: the holder offers a BLE server
        ScanConfig engagementCallback = (ScanConfig) ((ScannerCompletionHandler) DocumentReaderImpl.getInstance().currentCallback).date;
        CoreEngineBase holder = coreReplying("{\"deviceEngagement\":{\"deviceRetrievalMethods\":[{\"type\":2,\"version\":1,"
                + "\"serverModeSupport\":true,\"serverModeUUID\":\"0000fff0-1000-1000-8000-00805f9b34fb\"}]}}");
        new DispatchTask2(holder, ScanSource.QR, ReaderFacade.instance().processParams, engagementCallback, 3).run();
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("RetrievalOnly", false));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE");
        shadowOf(BleDeviceJobTest.adapter()).setEnabled(true);
        ReaderFacade.instance().processParams.i0 = backend;
        MdlReadActivity screen = Robolectric.buildActivity(MdlReadActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static final int AGE_OVER_18 = 1000;
    /** The core's reply to a retrieval whose holder answered age_over_18 = true (a text field). */
    static final String HOLDERS_ANSWER = "{\"docReaderResults\":{\"ContainerList\":{\"List\":[{\"result_type\":36,"
            + "\"Text\":{\"fieldList\":[{\"fieldType\":" + AGE_OVER_18 + ",\"fieldName\":\"age_over_18\",\"value\":\"true\"}]}}]}}}";

    /** The app's outcome is the document with the holder's answer. */
    private static void assertHoldersAnswer(Object outcome) throws Exception {
        Object document = kotlin.Result.class.getMethod("unbox-impl").invoke(outcome);
        assertTrue("a document: " + document, document instanceof unnamed.DocumentData);
        assertEquals("true", ((unnamed.DocumentData) document).getStringValue(AGE_OVER_18));
    }

    /** The holder's phone comes in reach. */
    private static void tapPhone(ActivityController<MdlReadActivity> screen) throws Exception {
        Tag phone = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[]{1, 2, 3, 4}, new int[]{3}, new Bundle[]{new Bundle()}, 0L);
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, phone));
    }

    /** The holder's phone is found advertising its server, and connected. */
    private static void connectHolder() throws Exception {
        BluetoothDevice phone = BleDeviceJobTest.device("00:11:22:33:44:55", "Holder");
        ScanRecord advertised = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, new byte[]{2, 1, 6});
        for (ScanCallback scan : shadowOf(BleDeviceJobTest.adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(phone, advertised, -50, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        BleDeviceJobTest.connect(phone);
    }

    /**
     * The native core during a retrieval (12129) or a chip read: it sends one request to the holder or chip through the
     * reader's transceiver, as the real core does, keeps the answer and how long it waited, and replies retrieval;
     * every other command is answered with engagement. It keeps the commands that it is given.
     */
    public static final class Holder extends NativeWrapper {
        final String engagement;
        final int command;
        final String retrieval;
        volatile RequestResponseData answer;
        volatile long waited;
        volatile String request;
        final List<Integer> commands = new CopyOnWriteArrayList<>();

        Holder(String engagement, int command, String retrieval) throws Exception {
            this.engagement = engagement;
            this.command = command;
            this.retrieval = retrieval;
            Field instance = NativeWrapper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, this);
        }

        @Override
        public String Process(Context context, int command, byte[] data, String params) {
            commands.add(command);
            return command != 12129 ? engagement : ReadRFID(params);
        }

        @Override
        public String ReadRFID(String params) {
            this.request = params;
            RequestResponseData request = new RequestResponseData();
            request.command = this.command;
            request.buffer = new byte[]{0, (byte) 0xA4, 4, 0};
            long start = System.currentTimeMillis();
            answer = ServiceLocator.getTransceiver().send(request);
            waited = System.currentTimeMillis() - start;
            return retrieval;
        }

        void remove() throws Exception {
            Field instance = NativeWrapper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** A core that answers every command with reply (the other calls are not made). */
    private static CoreEngineBase coreReplying(String reply) {
        CoreEngineBase core = new CoreEngineBase() {
            public String d(int command, byte[] data, String params) {
                return reply;
            }
            public void b(boolean clear, ResultCallback3 callback, unnamed.ProcessingTask task) {}
            public void c(unnamed.ReportCallback callback, unnamed.JsScope scope) {}
            public String e(byte[] frame, unnamed.ResultCallback2 params, int command) { return null; }
            public void g(int command, android.graphics.Bitmap bitmap, unnamed.ResultCallback2 params, ResultCallback3 callback) {}
            public void startScan(ScanSource source, unnamed.DeviceCallback callback, unnamed.ReaderConfig2 config) {}
        };
        core.resultExecutor = DocumentReaderImpl.getInstance().core.resultExecutor;
        return core;
    }

    /** The app's mDL by NFC, started behind the licence check on a phone with NFC; its screen, set up. */
    private static ActivityController<MdlReadActivity> openNfcEngagement(AtomicReference<Object> outcome) throws Exception {
        MainActivity activity = startLicensedOnAnNfcPhone();
        CaptureJobTest.suspendCall(outcome, activity.getViewModel().repository.readerManager, "startEngagement", ScanSource.NFC);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MdlReadActivity> screen = Robolectric.buildActivity(MdlReadActivity.class, started).setup();
        assertFalse(screen.get().isFinishing());
        return screen;
    }

    /**
     * The app started on a phone with NFC, and the reader's init answered by a licensed reply handed to its own parse;
     * {@link #unlicensed()} undoes it.
     */
    static MainActivity startLicensedOnAnNfcPhone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.NFC");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity activity = MainActivityHostTest.startMainActivity().get();
        // no BLE authenticator is used (the reader is one per process: an earlier test may have turned it on)
        ReaderFacade.instance().functionality.setUseAuthenticator(false);
        new CoreInitTask(activity, null, null, new Observer(ReaderFacade.instance())).onReply("{\"command\":12102,\"action\":0,"
                + "\"rfid\":true,\"scenarios\":[{\"name\":\"Barcode\"},{\"name\":\"mDL\",\"usesCamera\":false}]}");
        return activity;
    }

    /** The reader is one per process: it goes back to the refused state for the other tests. */
    static void unlicensed() {
        ReaderFacade.instance().scenarios.clear();
        new Observer(ReaderFacade.instance()).onResponse(new ResultsPayload());
        ServiceLocator.getProcessor().ready = false;
        ServiceLocator.getHelper().enabled = false;
    }
}
