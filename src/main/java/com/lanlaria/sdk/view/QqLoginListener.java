/*
 * Receives the outcome of the QQ SDK login started by QqLoginClickListener.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.model.AXEAccountType;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqLoginListener implements IUiListener {
    QqLoginListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCancel() {
        // Cancel and error are only logged; nothing on the screen changes.
        SdkLogger.logError("==取消登录===");
    }
    @Override
    public final void onComplete(Object response) {
        // The response is stored as the QQ session, so a later click can take the cached-session
        // path. Its openid is then passed to thirdLogin as a QQ account.
        JSONObject resultObj = (JSONObject) response;
        AXELoginViewActivity.setQqSession(resultObj);

        String openId = resultObj.optString("openid");
        AXELoginViewActivity.thirdLogin(activity, openId, AXEAccountType.TYPE_ACCOUNT_QQ);
    }
    @Override
    public final void onError(UiError uiError) {
        SdkLogger.logError("===errorCode==" + uiError.errorCode);
    }
    final AXELoginViewActivity activity;
}
