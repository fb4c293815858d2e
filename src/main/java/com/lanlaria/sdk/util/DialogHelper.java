/*
 * Shows a modal message dialog with up to two buttons, built on DiyDialog. The shorter overloads
 * fill in missing button labels from the axe_cancel and axe_confirm string resources and delegate
 * to the five-argument showDialog. That method hides any button whose label is null or empty, and
 * wires both buttons to dismiss the dialog and then notify the listener.
 */
package com.lanlaria.sdk.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlaria.sdk.view.DiyDialog;

public class DialogHelper {

	public interface OnDialogInterface {
		void onCancel();
		void onConfirm();
	}

	/**
	 * No-op defaults, so callers override only the callback they care about.
	 */
	public static class OnDialogListener implements OnDialogInterface {
		@Override
		public void onConfirm() {

		}

		@Override
		public void onCancel() {

		}
	}

	public static void showDialog(final Activity activity, String msg, final OnDialogListener listener) {
		String btnLeft = activity.getString(NameConfig.getStringResources(activity, "axe_cancel"));
		String btnRight = activity.getString(NameConfig.getStringResources(activity, "axe_confirm"));
		showDialog(activity, msg, btnLeft, btnRight, listener);
	}

	public static void showDialog(final Activity activity, String msg, String btnRight, final OnDialogListener listener) {
		String btnLeft = activity.getString(NameConfig.getStringResources(activity, "axe_cancel"));
		showDialog(activity, msg, btnLeft, btnRight, listener);
	}
	
	/**
	 * Passes a null left label, so only the confirm button is shown.
	 */
	public static void showTip(final Activity activity, String msg, final OnDialogListener listener) {
		String btnRight = activity.getString(NameConfig.getStringResources(activity, "axe_confirm"));
		showDialog(activity, msg, null, btnRight, listener);
	}

	public static void showDialog(final Activity activity, String msg, String btnLeft, String btnRight, final OnDialogListener listener) {
		
		// DiyDialog is not cancelable, so the buttons are the only way to close it; with both
		// labels empty the user has no way to close it.
		final DiyDialog diyDialog = new DiyDialog(activity, "axe_layout_dialog");
		
		TextView tv_message = diyDialog.findViewById(NameConfig.getIdResources(activity, "tv_message"));
		tv_message.setText(msg);
		
		Button btn_cancel = diyDialog.findViewById(NameConfig.getIdResources(activity, "bt_cancel"));
		if (!TextUtils.isEmpty(btnLeft)) {
			btn_cancel.setText(btnLeft);
			btn_cancel.setVisibility(View.VISIBLE);
		} else {
			btn_cancel.setVisibility(View.GONE);
		}
		
		Button btn_ok = diyDialog.findViewById(NameConfig.getIdResources(activity, "bt_confirm"));
		if (!TextUtils.isEmpty(btnRight)) {
			btn_ok.setText(btnRight);
			btn_ok.setVisibility(View.VISIBLE);
		} else {
			btn_ok.setVisibility(View.GONE);
		}

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses before the callback, so the dialog is gone even if the listener
				// throws; a null listener is allowed.
				diyDialog.dismiss();
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
		
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				diyDialog.dismiss();
				if (listener != null) {
					listener.onConfirm();
				}
			}
		});
		
		diyDialog.show();
	}
}
