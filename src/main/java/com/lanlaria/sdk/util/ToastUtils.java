/*
 * Shows centered toasts through one shared Toast, so a new message replaces the text of the one on
 * screen instead of queuing another.
 */
package com.lanlaria.sdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * Created from the context of the first call and reused afterward; later context arguments are
	 * ignored.
	 */
	private static Toast toast = null;
	public static void shortShow(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
	/**
	 * Behaves exactly like shortShow.
	 */
	public static void alwaysShortShow(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

	public static void longShow(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        } else {
            // Reusing the toast also switches its duration, so a long message after a short one
            // shows for the long time.
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
