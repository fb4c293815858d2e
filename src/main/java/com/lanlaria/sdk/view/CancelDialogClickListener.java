package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.widget.LoadingDialog;

final class CancelDialogClickListener implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;
    final LoadingDialog dialog;

    CancelDialogClickListener(final AXEUserCenterViewActivity activity, final LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // This only dismisses the dialog it was built with and leaves the activity's own state
        // unchanged.
        this.dialog.dismiss();
    }
}
