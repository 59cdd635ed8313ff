package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.k;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DocumentData;
import unnamed.RfidCallback;
import unnamed.ScanSource;

/**
 * RFID chip and mDL reading with the licence refused: NFC reading is not offered, an mDL engagement is refused at its
 * input check, and the reader's RFID screen, once started, closes at once and answers that the reader was never
 * initialised.
 */
@RunWith(RobolectricTestRunner.class)
public class RfidJobTest {
    @Test
    public void mdlAndRfidScreensRefuseAnUninitialisedReader() throws Exception {
        MainActivity activity = MainActivityHostTest.startMainActivity().get();
        k reader = k.t();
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

    private static Activity startNext(Class<? extends Activity> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).create().get();
    }
}
