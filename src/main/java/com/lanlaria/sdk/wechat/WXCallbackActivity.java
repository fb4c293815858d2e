/*
 * Receives responses from the WeChat app through the WeChat Open SDK and passes them to the rest
 * of the app as broadcasts limited to its own package. onCreate builds an IWXAPI from the app id
 * in SDKDelegate and hands it the launching intent, and onNewIntent reuses that api for later
 * intents. onResp turns a payment result into an ACTION_WX_PAY broadcast with the error code. It
 * turns an auth result into an ACTION_WX_AUTH broadcast with the error code and auth code, then
 * closes the activity.
 */
package com.lanlaria.sdk.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.util.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String wxAppid = SDKDelegate.getWeixinAppId();
        SdkLogger.logError("==wxAppid= "+wxAppid);
        // The api has to exist before onNewIntent, which calls handleIntent on it with no null
        // check; onCreate always runs first.
        api = WXAPIFactory.createWXAPI(this, wxAppid, false);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the newest intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("tag","==type="+resp.getType());
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            SdkLogger.logError("code="+resp.errCode);
            SdkLogger.logError("errStr="+resp.errStr);
            Intent intent = new Intent(Constant.ACTION_WX_PAY);
            // setPackage limits delivery to receivers inside this app's own package.
            intent.setPackage(getPackageName());
            intent.putExtra("code", resp.errCode);
            sendBroadcast(intent);
        }
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // authCode stays empty unless errCode is 0, so receivers get an empty authcode for any
            // non-zero error code.
            String authCode = "";
            int errorCode = resp.errCode;
            if (errorCode == 0) {
                // The cast to SendAuth.Resp happens only on success, where the code field is read.
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                authCode = authResp.code;
            }
            Intent intent = new Intent(Constant.ACTION_WX_AUTH);
            intent.setPackage(getPackageName());
            intent.putExtra("code", errorCode);
            intent.putExtra("authcode", authCode);
            sendBroadcast(intent);
        }

        // finish runs after every response, including types that sent no broadcast, so this
        // screenless activity closes once the result is handled.
        finish();
    }
}
