/*
 * Handles a failed POST from RequestHelper.sendParamRequest: it closes the dialog if there is one,
 * logs the Volley error, shows the check_network string as a toast and reports status -1 with an
 * empty value.
 */
package com.lanlaria.sdk.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.ResourceUtils;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.widget.RequestLoadingDialog;

final class PostErrorListener implements Response.ErrorListener {
	public PostErrorListener(RequestLoadingDialog loadingDialog, final Context context, final ResultCallback callback) {
		this.dialog = loadingDialog;
		this.context = context;
		this.callback = callback;
	}
	
	final RequestLoadingDialog dialog;
	final Context context;
	final ResultCallback callback;

	@Override
	public final void onErrorResponse(VolleyError volleyError) {
		if (dialog != null) {
			dialog.dismiss();
		}
		SdkLogger.logError("error: failInfo = " + volleyError.toString());
		// The text is looked up by name through ResourceUtils; unlike dialog, context is used here
		// without a null check.
		DeviceUtils.showToast(context, context.getResources().getString(ResourceUtils.getStringId(context, "check_network")));
		if (callback != null) {
			try {
				// Any exception the callback throws is discarded here.
				callback.onResult(-1, "");
			} catch (Exception e) {
			}
		}
	}
}
