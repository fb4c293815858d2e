/*
 * Back button on the account-login view. Each click asks the held activity to show the login-style
 * chooser again.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class AccountLoginBackClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;

    AccountLoginBackClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showLoginStyleChooser();
    }
}
