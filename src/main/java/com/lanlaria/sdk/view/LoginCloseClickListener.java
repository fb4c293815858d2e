package com.lanlaria.sdk.view;

import android.view.View;

final class LoginCloseClickListener implements View.OnClickListener {
    final AXELoginViewActivity activity;

    LoginCloseClickListener(AXELoginViewActivity activity) { this.activity = activity;}

    @Override
    public final void onClick(View v) {
        // The close click is handled entirely by updateOrientation on the activity.
        activity.updateOrientation();
    }
}
