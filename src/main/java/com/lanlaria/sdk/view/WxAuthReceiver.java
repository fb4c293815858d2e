/*
 * Listens for the WeChat authorization broadcast on the login screen. On success it swaps the auth
 * code for an access token through the WeChat OAuth endpoint. WxTokenCallback then logs in with
 * the returned openid.
 */
package com.lanlaria.sdk.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.request.RequestHelper;

final class WxAuthReceiver extends BroadcastReceiver {
    WxAuthReceiver(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only this action is handled; other broadcasts delivered here are ignored.
        if (action.equals("com.lanlaria.sdk.action.wxauth")) {
            // 微信回调
            int code = intent.getIntExtra("code", -1);
            // 0 means authorized; the logs mark -2 as user cancelled and -4 as user denied. A
            // missing extra reads as -1, and -1 and any unlisted code do nothing.
            switch (code) {
                case 0:
                    String authCode = intent.getStringExtra("authcode");
                    SdkLogger.logError("auth code received");
                    // The token URL combines the app id, app secret and the received auth code.
                    // The host defaults to api.weixin.qq.com and can be replaced with the
                    // lanlaria.host system property.
                    String url = System.getProperty("lanlaria.host", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=" +
                            SDKDelegate.getWeixinAppId() +
                            "&secret=" +
                            SDKDelegate.getWeixinAppSecret() +
                            "&code=" +
                            authCode +
                            "&grant_type=authorization_code";
                    RequestHelper.sendRequest(activity.activity, activity.getStringByName("axe_third_login_authing"), url, new WxTokenCallback(this));
                    break;
                case -2:
                    SdkLogger.logError("==用户取消授权=");
                    break;
                case -4:
                    SdkLogger.logError("==用户拒绝授权===");
                    break;
            }
        }
    }
    final AXELoginViewActivity activity;
}
