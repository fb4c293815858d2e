package com.lanlaria.sdk.view;

import android.view.View;

final class LoginButtonClickListener2 implements View.OnClickListener {
    final AXELoginViewActivity activity;

    LoginButtonClickListener2(final AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only calls updateOrientation on the activity. Nothing else happens on click.
        this.activity.updateOrientation();
    }
}
