package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.widget.LoadingDialog;

final class RealNameCancelClickListener implements View.OnClickListener {
    RealNameCancelClickListener(AXEUserCenterViewActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
    final AXEUserCenterViewActivity activity;
    final LoadingDialog dialog;
}
