/*
 * Decides what the login screen shows after the server checks a saved account's session.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.request.ResultCallback;

import org.json.JSONObject;

final class SessionCheckCallback implements ResultCallback {
    SessionCheckCallback(AXELoginViewActivity activity, AXEAccount account) {
        this.activity = activity;
        this.account = account;
    }
    @Override
    public final void onResult(int code, String content) throws Exception{
        // Logs the raw reply before any check, whatever the result code.
        SdkLogger.logError("===content = " + content);
        if (code == 0) {
            JSONObject result = new JSONObject(content);
            JSONObject data = result.optJSONObject("data");
            // is_login true shows the auto-login view for the saved account.
            boolean isLogin = data.optBoolean("is_login");
            if (isLogin) {
                AXELoginViewActivity.showAutoLogin(activity, account);
            } else {
                // A logged-out session and any non-zero code both clear the saved account and show
                // the login style chooser. The next check then has no account to restore.
                DeviceUtils.saveObject(activity.activity, "tag_last_account", null);
                activity.showLoginStyleChooser();
            }

        } else {
            DeviceUtils.saveObject(activity.activity, "tag_last_account", null);
            activity.showLoginStyleChooser();
        }
    }
    final AXELoginViewActivity activity;
    final AXEAccount account;
}
