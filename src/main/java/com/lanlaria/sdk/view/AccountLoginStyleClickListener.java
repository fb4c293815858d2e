/*
 * Chooses the account login style. Each click passes the held activity to the static
 * showAccountLogin.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class AccountLoginStyleClickListener implements View.OnClickListener {
    AccountLoginStyleClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        AXELoginViewActivity.showAccountLogin(activity);
    }
    final AXELoginViewActivity activity;
}
