/*
 * Chooses the phone login style. Each click passes the held activity to the static showPhoneLogin.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class PhoneLoginStyleClickListener implements View.OnClickListener {
    PhoneLoginStyleClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        AXELoginViewActivity.showPhoneLogin(activity);
    }
    final AXELoginViewActivity activity;
}
