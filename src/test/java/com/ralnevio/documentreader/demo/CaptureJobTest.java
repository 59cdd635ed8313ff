package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.k;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;
import com.ralnevio.dr.fullauthrfid.R;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import unnamed.DocReaderUtils;
import unnamed.NamedItem;
import unnamed.ScenarioState;

/**
 * Capture and recognition with the licence refused: the main page's "Upload file" leads to a page that picks files
 * and has no document to offer; an image picked for a document goes to the reader's recognition, which answers that
 * the reader is not initialised, and no results open.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureJobTest {
    @Test
    public void uploadOffersNoDocumentAndRecognitionAnswersNotInitialised() throws Exception {
        MainActivity activity = MainActivityHostTest.startMainActivity().get();
        click(activity.findViewById(R.id.container), activity.getString(R.string.strUploadFile));
        shadowOf(Looper.getMainLooper()).idle();

        NavHostFragment host = (NavHostFragment) activity.getFragmentStackManager().findFragmentById(R.id.container);
        ScenarioFragment page = (ScenarioFragment) host.getChildManager().findFragmentById(R.id.container);
        ScenarioState state = (ScenarioState) page.getViewModel().stateHolder.getValue();
        assertEquals("upload", state.scenario);
        assertTrue("the upload page picks files", page.getArguments().getBoolean("via_gallery"));
        assertTrue("the reader is not initialised, so it has no document to offer", state.items.isEmpty());
        assertFalse(k.t().D());

        // a document row, as the page shows one with a licensed reader, asks for images
        page.getViewModel().onItemClick(DocReaderUtils.toMenuItem(new NamedItem("FullProcess", NamedItem.DEFAULT_PARAMS), true, null));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // the picked image goes to the reader's recognition
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://test.images/page.png");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
        Throwable error = failure(page.getViewModel().scanResults.getValue());
        assertEquals(400, ((DocumentReaderException) error).getErrorCode());
        assertTrue(error.getMessage(), error.getMessage().contains("Document reader is not initialized"));
        assertEquals(chooser.intent, shadowOf(activity).getNextStartedActivity());
        assertNull("a failed recognition opens no results", shadowOf(activity).getNextStartedActivity());
    }

    static void click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * Calls a suspend function of the manager (one returning a Result has a mangled JVM name unless it is given one);
     * its outcome goes to outcome, at once or when it resumes.
     */
    static void suspendCall(AtomicReference<Object> outcome, Object target, String name, Object... args) throws Exception {
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                outcome.set(result);
            }
        };
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) || method.getName().startsWith(name + "-")) {
                Object direct = method.invoke(target, all);
                if (direct != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    outcome.set(direct);
                }
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The error of a failed kotlin.Result (boxed, or as its bare value). */
    static Throwable failure(Object result) throws Exception {
        Object value = result instanceof Result ? Result.class.getMethod("unbox-impl").invoke(result) : result;
        assertTrue("a failure: " + value, value instanceof Result.Failure);
        return ((Result.Failure) value).exception;
    }
}
