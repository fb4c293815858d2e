package com.lanlaria.sdk.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.widget.LoadingDialog2;

import java.util.Map;

import org.json.JSONObject;

public final class RequestHelper {  
	/**
	 * Shows the loading dialog first; whichever listener fires dismisses it.
	 */
	public static void sendRequest(Context context, String loadingText, String url, ResultCallback callback) {
		LoadingDialog2 loadingDialog = new LoadingDialog2(context, loadingText);
		loadingDialog.show();
		// Back key can close the dialog, outside touches cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		GetResponseListener mostListener = new GetResponseListener(loadingDialog, callback);
		GetErrorListener errorListener = new GetErrorListener(loadingDialog, callback);
		StringRequest get = new StringRequest(Request.Method.GET, url, mostListener, errorListener);
		// 超时设置
		get.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		AXEGameSDK.getInstance().addRequest(get);
	}
	
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public static void sendParamRequest(final Context context, String loadingText, String url, final Map parms, ResultCallback callback) {
		LoadingDialog2 loadingDialog = new LoadingDialog2(context, loadingText);
		loadingDialog.show();
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		SdkLogger.logError("param:" + parms.toString());
		SdkLogger.logError("request url:" + url);
		JSONObject jsonObject = new JSONObject(parms);
		PostResponseListener mostListener = new PostResponseListener(loadingDialog, context, callback);
		PostErrorListener errorListener = new PostErrorListener(loadingDialog, context, callback);
		StringRequest post = new ParamStringRequest(url, mostListener, errorListener, parms);
		// 超时设置
		post.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		AXEGameSDK.getInstance().addRequest(post);
	}
}
