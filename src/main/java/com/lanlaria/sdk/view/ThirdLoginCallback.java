/*
 * Handles the server's answer to a third-party login. On code 0 it reads openid and token from the
 * JSON "data" object and makes them the SDK's current account. It then forgets the remembered last
 * account, closes the login screen and passes the account to the game's callback listener. Any
 * other code is ignored here, so the screen stays open.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.request.ResultCallback;

import org.json.JSONObject;

final class ThirdLoginCallback implements ResultCallback {
    ThirdLoginCallback(AXELoginViewActivity activity, AXEAccountType accountType) {
        this.activity = activity;
        this.accountType = accountType;
    }
    @Override
    public final void onResult(int code, String content) throws Exception {
        if (code == 0) {
            JSONObject result = new JSONObject(content);
            JSONObject data = result.optJSONObject("data");
            String openid = data.optString("openid");
            String token = data.optString("token");
            // The openid, not the token, is stored as the SDK token; the account object keeps
            // both.
            SDKDelegate.setToken(openid);
            AXEAccount account = new AXEAccount(openid, token);
            account.accountType = accountType;
            account.username = openid;
            SDKDelegate.setAccount(account);
            DeviceUtils.saveObject(activity.activity, "tag_last_account", null);
            activity.finish();
            CallbackListener callbackListener = AXEGameSDK.getInstance().getCallbackListener();
            if (callbackListener != null) {
                callbackListener.onLoginResult(account);
            }
        }
    }
    final AXELoginViewActivity activity;
    final AXEAccountType accountType;
}
