/*
 * Loads the user center from the user-info reply, and handles expired tokens and other failures.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.constant.DialogHelper;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.request.ResultCallback;

import org.json.JSONObject;

final class UserInfoCallback implements ResultCallback {
    UserInfoCallback(AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResult(int code, String content) throws Exception {
        SdkLogger.logError("==content = " + content);
        if (code == 0) {
            JSONObject result = new JSONObject(content);
            JSONObject data = result.optJSONObject("data");
            String phone = data.optString("phone");
            String username = data.optString("username");
            // A missing isguest field reads as 0.
            int isGuest = data.optInt("isguest");
            AXEUserCenterViewActivity.showUserCenter(activity, username, phone, isGuest);
        } else if (code == 10003 || code == 10004) {
            // Codes 10003 and 10004 show the token-outdated tip, and confirming it logs out
            // through TokenOutdateDialogListener.
            DialogHelper.showTip(activity.activity, activity.getStringByName("axe_token_outdate"), new TokenOutdateDialogListener(this));
        } else {
            // Any other non-zero code shows a network-error toast and closes the screen without a
            // transition.
            activity.showToast("axe_network_error");
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
    final AXEUserCenterViewActivity activity;
}
