package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.widget.LoadingDialog;

final class CloseDialogClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final LoadingDialog dialog;

    CloseDialogClickListener(final AXEUserCenterViewActivity activity, final LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses the given dialog only. Nothing else changes on click.
        this.dialog.dismiss();
    }
}
