/*
 * Click handler that cancels the pending auto-login and forgets the remembered account, then
 * returns the login screen to choosing a login style.
 */
package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.constant.DeviceUtils;

final class SwitchAccountClickListener implements View.OnClickListener {
    /**
     * The login screen whose auto-login, stored account and chooser this click resets.
     */
    final AXELoginViewActivity activity;

    SwitchAccountClickListener(final AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AXELoginViewActivity.cancelAutoLogin(this.activity);
        // Overwrites the stored "tag_last_account" with null after clearing, then calls
        // showLoginStyleChooser.
        DeviceUtils.saveObject(this.activity.activity, "tag_last_account", null);
        this.activity.showLoginStyleChooser();
    }
}
