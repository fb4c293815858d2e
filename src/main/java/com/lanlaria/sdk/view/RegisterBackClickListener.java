/*
 * Back button on the register view. It returns to the account-login view, not to the style
 * chooser.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class RegisterBackClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;

    RegisterBackClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AXELoginViewActivity.showAccountLogin(this.activity);
    }
}
