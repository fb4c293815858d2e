/*
 * Click handler that asks the login activity to show its register view through the static
 * showRegister helper.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class SwitchLoginModeListener implements View.OnClickListener {
    final AXELoginViewActivity activity;

    SwitchLoginModeListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AXELoginViewActivity.showRegister(activity);
    }
}
