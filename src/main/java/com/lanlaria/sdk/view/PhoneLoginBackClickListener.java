/*
 * Back button on the phone-login view. It hands each click to the activity, which shows the
 * login-style chooser again.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class PhoneLoginBackClickListener implements View.OnClickListener {
    final AXELoginViewActivity activity;

    PhoneLoginBackClickListener(AXELoginViewActivity activity) { this.activity = activity;}

    @Override
    public final void onClick(View v) {
        // Goes back to the login-style chooser.
        activity.showLoginStyleChooser();
    }
}
