/*
 * Handles the WeChat access-token reply. On code 0 it reads openid from the top level of the
 * reply, not from a data object, and logs in as a WeChat account. Otherwise it shows a
 * login-failed toast.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.request.ResultCallback;

import org.json.JSONObject;

final class WxTokenCallback implements ResultCallback {
    WxTokenCallback(WxAuthReceiver receiver) {
        this.wxAuthReceiver = receiver;
    }
    @Override
    public final void onResult(int code, String content) throws Exception {
        if (code == 0) {
            JSONObject result = new JSONObject(content);
            String openId = result.optString("openid");
            AXELoginViewActivity.thirdLogin(wxAuthReceiver.activity, openId, AXEAccountType.TYPE_ACCOUNT_WEIXIN);
        } else {
            wxAuthReceiver.activity.showToast("axe_third_login_fail");
        }
    }
    final WxAuthReceiver wxAuthReceiver;
}
