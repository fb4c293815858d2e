/*
 * Applies a successful account-binding reply in the user center. On status 0 it closes the bind
 * dialog, shows a success toast, writes the submitted username into the shared account, stores
 * that account on the device and reloads the user info. Other statuses do nothing here.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.model.AXEAccount;

final class BindAccountResultCallback implements ResultCallback {
    final AXEUserCenterViewActivity activity;
    final DiyDialog dialog;
    final String username;

    BindAccountResultCallback(final AXEUserCenterViewActivity activity,
                              final DiyDialog dialog,
                              final String username) {
        this.activity = activity;
        this.dialog = dialog;
        this.username = username;
    }

    @Override
    public final void onResult(int status, String content) throws Exception {
        if (status == 0) {
            this.dialog.dismiss();
            this.activity.showToast("axe_usercenter_bind_account_success");
            AXEAccount account = SDKDelegate.getAccount();
            account.username = this.username;
            // The edited account is set back so that SDKDelegate and the saved copy below hold the
            // same username.
            SDKDelegate.setAccount(account);
            // Persists the account under the same key that SwitchAccountClickListener clears
            // with null.
            DeviceUtils.saveObject(this.activity.activity, "tag_last_account", account);
            this.activity.loadUserInfo();
        }
    }
}
