/*
 * Starts a WeChat OpenSDK authorization on click. It builds a SendAuth request for the
 * snsapi_userinfo scope with a fixed state value and sends it through an API object created for
 * the SDK's configured app id.
 */
package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.core.SDKDelegate;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

final class WeChatLoginClickListener implements View.OnClickListener {
    final AXELoginViewActivity activity;

    WeChatLoginClickListener(final AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "axe_sdk_wx_info";
        String appId = SDKDelegate.getWeixinAppId();
        WXAPIFactory.createWXAPI(this.activity.activity, appId).sendReq(req);
    }
}
