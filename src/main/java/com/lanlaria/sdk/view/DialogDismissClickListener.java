package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.widget.LoadingDialog;

final class DialogDismissClickListener implements View.OnClickListener {
    DialogDismissClickListener(AXELoginViewActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
    final AXELoginViewActivity activity;
    final LoadingDialog dialog;
}
