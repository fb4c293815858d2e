/*
 * Receives results from the WeChat SDK and turns them into app-local broadcasts. The incoming
 * intent goes to IWXAPI.handleIntent, which calls onResp. Pay results go out as ACTION_WX_PAY with
 * the error code under "code", auth results go out as ACTION_WX_AUTH with "code" and "authcode",
 * and the activity then finishes.
 */
package com.lanlaria.sdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanlaria.sdk.core.SDKDelegate;
import com.lanlaria.sdk.util.Constant;
import com.lanlaria.sdk.util.LogUtil;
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
		String wxAppId = SDKDelegate.getWeixinAppId();
		LogUtil.e("==wxAppid= "+wxAppId);
		api = WXAPIFactory.createWXAPI(this, wxAppId, false);
		api.handleIntent(intent, this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent returning the newest intent; the api created in onCreate is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.e("tag", "==type="+baseResp.getType());
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			LogUtil.e("code="+baseResp.errCode);
			LogUtil.e("errStr="+baseResp.errStr);
			Intent intent=new Intent(Constant.ACTION_WX_PAY);
			// setPackage restricts delivery to receivers in this app.
			intent.setPackage(getPackageName());
			intent.putExtra("code", baseResp.errCode);
			sendBroadcast(intent);
		}else if(baseResp.getType()== ConstantsAPI.COMMAND_SENDAUTH){
			String authcode = "";
			// Only errCode 0 (success) is cast to SendAuth.Resp to read the code; any other result
			// sends authcode as initialized.
			if (baseResp.errCode == 0) {
				SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
				authcode = authResp.code;
			}
			Intent intent = new Intent(Constant.ACTION_WX_AUTH);
			intent.setPackage(getPackageName());
			intent.putExtra("code",baseResp.errCode);
			intent.putExtra("authcode",authcode);
			sendBroadcast(intent);
		}
		// Finishes after every response, including types that neither branch handles.
		finish();
	}

}
