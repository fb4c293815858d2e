/*
 * Handles the server reply to a credentials request. On result code 0 it reads username, password,
 * openid and token from the reply's data object and hands them to the login activity's fast-login
 * display. Other codes do nothing here.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.request.ResultCallback;

import org.json.JSONObject;

final class AccountCredentialCallback implements ResultCallback {
    AccountCredentialCallback(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResult(int code, String content) throws Exception {
        if (code == 0) {
            JSONObject result = new JSONObject(content);
            JSONObject data = result.optJSONObject("data");
            String username = data.optString("username");
            String password = data.optString("password");
            String openid = data.optString("openid");
            String token = data.optString("token");
            AXELoginViewActivity.showFastLogin(activity, username, password, openid, token);
        }
    }
    final AXELoginViewActivity activity;
}
