/*
 * Feeds the licence bytes from the app's raw resource into the reader's init entry point and
 * expects its callback to report failure with a DocumentReaderException carrying code 1 and a
 * message naming the invalid licence. The outcome is written from the callback and polled from the
 * test thread while the main looper is idled, so work that init posts back can run.
 */
package com.ralnevio.documentreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.dr.fullauthrfid.R;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.LicenseCommand;

/** The reader's init path with the app's licence file: the core refuses it, and init reports so. */
@RunWith(RobolectricTestRunner.class)
public class ReaderInitLicenceTest {
    @Test
    public void initWithTheAppsLicenceReportsTheLicenceError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] licence;
        try (InputStream in = context.getResources().openRawResource(R.raw.regula)) {
            licence = in.readAllBytes();
        }
        ReaderFacade reader = ReaderFacade.instance();
        // Holds {success, error} once the callback fires; an AtomicReference lets a write from
        // another thread be seen by the polling loop.
        AtomicReference<Object[]> outcome = new AtomicReference<>();

        reader.y(context, new LicenseCommand(licence), reader.processParams, (success, error) -> outcome.set(new Object[]{success, error}));
        // Up to 1000 rounds of idle plus a 10 ms sleep, about ten seconds, ending early once the
        // outcome is set.
        for (int i = 0; i < 1000 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull("init reports its outcome", outcome.get());
        assertFalse((Boolean) outcome.get()[0]);
        DocumentReaderException error = (DocumentReaderException) outcome.get()[1];
        assertNotNull(error);
        assertEquals("the core's licence error code", 1, error.getErrorCode());
        assertTrue(error.getMessage(), error.getMessage().contains("License is not valid"));
    }
}
