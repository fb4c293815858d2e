/*
 * Starts QQ login from the login screen, either through the QQ SDK's own flow or straight from a
 * cached session.
 */
package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.model.AXEAccountType;

import org.json.JSONObject;

final class QqLoginClickListener implements View.OnClickListener {
    QqLoginClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // qq登录
        if (!SDKDelegate.getTencent().checkSessionValid(SDKDelegate.getQqAppId())) {
            // Without a valid cached session for the QQ app id, the QQ SDK login runs with the
            // get_user_info scope and reports back through the activity's qqListener.
            SDKDelegate.getTencent().login(activity.activity, "get_user_info", activity.qqListener);
        } else {
            // A valid session is reloaded and put back into the SDK cache. Its openid then goes
            // straight to thirdLogin, skipping the QQ screen.
            JSONObject resultObj = SDKDelegate.getTencent().loadSession(SDKDelegate.getQqAppId());
            SDKDelegate.getTencent().initSessionCache(resultObj);

            String openId = resultObj.optString("openid");
            AXELoginViewActivity.thirdLogin(activity, openId, AXEAccountType.TYPE_ACCOUNT_QQ);
        }
    }
    final AXELoginViewActivity activity;
}
