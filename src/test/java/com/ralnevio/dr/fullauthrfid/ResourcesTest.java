package com.ralnevio.dr.fullauthrfid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt packages reach the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void packagedResourcesResolveForTheApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.ralnevio.dr.fullauthrfid", context.getPackageName());
        assertEquals("Document number", context.getString(R.string.strDocumentNumber));
        assertTrue(context.getResources().getInteger(R.integer.reg_scale_anim_time) > 0);
        try (InputStream licence = context.getResources().openRawResource(R.raw.regula)) {
            assertTrue(licence.read() >= 0);
        }
    }
}
