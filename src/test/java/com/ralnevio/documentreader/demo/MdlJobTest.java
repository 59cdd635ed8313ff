package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.ServiceLocator;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.k;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DeviceEngagement;
import unnamed.FrameBuffer;
import unnamed.ResultCallback3;

/**
 * An mDL request reaches the mDL screen under the names it reads (the screen then refuses the uninitialised reader),
 * and a retrieval with that request, as the screen starts it after the holder's engagement, is answered by the core
 * (with its licence refusal) instead of hanging.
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
        k.t().P(activity, request, engagement, new ResultCallback3() {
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
}
