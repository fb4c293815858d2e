/*
 * Shows a message dialog with up to two buttons, built from the axe_layout_dialog layout. The
 * shorter overloads and showTip fill in cancel and confirm labels from string resources. Every
 * overload ends in the five-argument showDialog, which hides any button whose label is null or
 * empty, and each button dismisses the dialog before calling the listener. OnDialogListener gives
 * empty defaults for OnDialogInterface, so callers override only the callbacks they need.
 */
package com.lanlaria.sdk.constant;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlaria.sdk.view.DiyDialog;

public class DialogHelper {
    public static void showDialog(Activity activity, String message, OnDialogListener listener) {
        String cancel = activity.getString(ResourceUtils.getStringId(activity, "axe_cancel"));
        String confirm = activity.getString(ResourceUtils.getStringId(activity, "axe_confirm"));
        showDialog(activity, message, cancel, confirm, listener);
    }

    public static void showDialog(Activity activity, String message, String confirm, OnDialogListener listener) {
        String cancel = activity.getString(ResourceUtils.getStringId(activity, "axe_cancel"));
        showDialog(activity, message, cancel, confirm, listener);
    }

    /**
     * The layout needs the ids tv_message, bt_cancel and bt_confirm; if one is missing,
     * ResourceUtils throws a RuntimeException before the dialog is shown.
     */
    public static void showDialog(Activity activity, String message, String cancel, String confirm, OnDialogListener listener) {
        final DiyDialog dialog = new DiyDialog(activity, "axe_layout_dialog");
        TextView tvMessage = dialog.findViewById(ResourceUtils.getViewId(activity, "tv_message"));
        tvMessage.setText(message);
        Button btnCancel = dialog.findViewById(ResourceUtils.getViewId(activity, "bt_cancel"));
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        Button btnConfirm = dialog.findViewById(ResourceUtils.getViewId(activity, "bt_confirm"));
        if (!TextUtils.isEmpty(confirm)) {
            btnConfirm.setText(confirm);
            btnConfirm.setVisibility(View.VISIBLE);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                // The listener may be null, and then the button only dismisses; when it is set, it
                // runs after the dialog is already closed.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dialog.show();
    }

    public interface OnDialogInterface {
        void onCancel();

        void onConfirm();
    }

    public static class OnDialogListener implements OnDialogInterface {
        @Override
        public void onCancel() {

        }

        @Override
        public void onConfirm() {

        }
    }

    public static void showTip(Activity activity, String tip, OnDialogListener listener){
        // Passing null as the cancel label hides that button, leaving a single confirm button.
        showDialog(activity, tip, null, activity.getString(ResourceUtils.getStringId(activity, "axe_confirm")), listener);
    }
}
