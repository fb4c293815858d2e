package com.lanlaria.sdk.view;

import android.view.View;

final class LoginActionClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;

    LoginActionClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateOrientation();
    }
}
