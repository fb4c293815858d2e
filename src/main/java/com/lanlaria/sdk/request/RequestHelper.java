/*
 * Entry points for HTTP calls. Each method shows a loading dialog, builds a Volley request whose
 * listeners close that dialog and notify the callback, and queues the request through AXEGameSDK.
 * sendRequest issues a GET and reports 0 with the raw body or -1. sendParamRequest issues a form
 * POST whose JSON reply is decoded, and turned into toasts, by the Post listeners.
 */
package com.lanlaria.sdk.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.widget.RequestLoadingDialog;

import java.util.Map;

import org.json.JSONObject;

public final class RequestHelper {  
	public static void sendRequest(Context context, String loadingText, String url, ResultCallback callback) {
		RequestLoadingDialog loadingDialog = new RequestLoadingDialog(context, loadingText);
		loadingDialog.show();
		// Back can cancel the dialog, but that only hides it; the queued request keeps running and
		// its listener still fires.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		GetResponseListener responseListener = new GetResponseListener(loadingDialog, callback);
		GetErrorListener errorListener = new GetErrorListener(loadingDialog, callback);
		StringRequest get = new StringRequest(Request.Method.GET, url, responseListener, errorListener);
		// 超时设置
		get.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AXEGameSDK.getInstance().addRequest(get);
	}
	
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public static void sendParamRequest(final Context context, String loadingText, String url, final Map params, ResultCallback callback) {
		RequestLoadingDialog loadingDialog = new RequestLoadingDialog(context, loadingText);
		loadingDialog.show();
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		// params must be non-null, because it is dereferenced here before the request is built.
		SdkLogger.logError("param:" + params.toString());
		SdkLogger.logError("request url:" + url);
		JSONObject jsonObject = new JSONObject(params);
		PostResponseListener responseListener = new PostResponseListener(loadingDialog, context, callback);
		PostErrorListener errorListener = new PostErrorListener(loadingDialog, context, callback);
		// params is sent as the form body through ParamStringRequest.getParams.
		StringRequest post = new ParamStringRequest(url, responseListener, errorListener, params);
		// 超时设置
		post.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AXEGameSDK.getInstance().addRequest(post);
	}
}
