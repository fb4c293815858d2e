/*
 * Handles the register request's result. On code 0 it reads openid and token from the response's
 * "data" object and builds an account-type AXEAccount with the registered username. It then stores
 * the account through SDKDelegate, saves it locally, closes the login activity and reports it to
 * the game's callback listener.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.request.ResultCallback;

import org.json.JSONObject;

final class RegisterCallback implements ResultCallback {
    RegisterCallback(AXELoginViewActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }
    @Override
    public final void onResult(int code, String content) throws Exception {
        // Any code other than 0 is ignored here, and no callback is made.
        if (code == 0) {
            SdkLogger.logError("===content received");
            JSONObject result = new JSONObject(content);

            JSONObject data = result.optJSONObject("data");
            String openid = data.optString("openid");
            String token = data.optString("token");
            // SDKDelegate.setToken receives the openid, while the token value is stored only on
            // the account.
            SDKDelegate.setToken(openid);
            AXEAccount account = new AXEAccount(openid, token);
            account.accountType = AXEAccountType.TYPE_ACCOUNT_AXEUSER;
            account.username = username;
            SDKDelegate.setAccount(account);
            // The account is saved under "tag_last_account", so the next launch can read back the
            // last account.
            DeviceUtils.saveObject(activity.activity, "tag_last_account", account);
            // The activity is finished before the game is told, and the listener is only called
            // when one is registered.
            activity.finish();
            CallbackListener callbackListener = AXEGameSDK.getInstance().getCallbackListener();
            if (callbackListener != null) {
                callbackListener.onLoginResult(account);
            }
        }
    }
    final AXELoginViewActivity activity;
    final String username;
}
