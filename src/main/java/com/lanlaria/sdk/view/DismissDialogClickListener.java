package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.widget.LoadingDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final LoadingDialog dialog;

    DismissDialogClickListener(final AXEUserCenterViewActivity activity,
                               final LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses only the dialog passed at construction. The activity is otherwise unchanged.
        this.dialog.dismiss();
    }
}
