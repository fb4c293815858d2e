/*
 * Each helper works on Robolectric's main looper. click idles it, so handlers posted by the click
 * run before the test asserts. await alternates idling with short sleeps, so work from other
 * threads, such as network replies, can post back. open checks that the next started intent
 * targets the expected activity before building it, so wrong navigation fails at once. toast reads
 * the text either from a custom TextView toast view or from a plain text toast.
 */
package com.lanlaria.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests do on the SDK's views: wait for answers, start, click, type, read. */
public final class Screens {
    /** Legacy graphics cannot decode from a file descriptor, which MediaStore.insertImage does on API 35. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoderShadow extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                              ImageDecoder.Source src) throws IOException {
            // Reopens the descriptor as a stream and hands it to the stream overload with an
            // 8192-byte buffer; length is not used.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    static Activity start(Activity from, Class<? extends Activity> expected) {
        return open(from, expected).get();
    }

    static ActivityController<? extends Activity> open(Activity from, Class<? extends Activity> expected) {
        // The intent is consumed, so each call reads the next started one; if nothing was started
        // it is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms, about 6 s, stopping early once done holds; the final assert
        // fails the test on timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // SDK toasts may carry their own TextView view, whose text ShadowToast's plain text lookup
        // would not give.
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) throws InterruptedException {
        // The null check comes first because toast() would throw before any toast exists.
        await(() -> ShadowToast.getLatestToast() != null && text.equals(toast()));
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets handlers posted by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
