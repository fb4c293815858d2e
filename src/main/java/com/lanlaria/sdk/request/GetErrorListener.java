/*
 * Handles a failed GET from RequestHelper.sendRequest: it closes the loading dialog, then reports
 * status -1 with a fixed network-error text, and prints any exception the callback throws.
 */
package com.lanlaria.sdk.request;

import com.android.volley.VolleyError;
import com.lanlaria.sdk.widget.RequestLoadingDialog;

final class GetErrorListener implements com.android.volley.Response.ErrorListener {
   	public GetErrorListener(RequestLoadingDialog loadingDialog, final ResultCallback callback) {
   		this.dialog = loadingDialog;
   		this.callback = callback;
   	}
   	
	final RequestLoadingDialog dialog;
	final ResultCallback callback;

	@Override
	public final void onErrorResponse(VolleyError volleyError) {
		dialog.dismiss();
		if (callback != null) {
			try {
				callback.onResult(-1, "网络错误");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
