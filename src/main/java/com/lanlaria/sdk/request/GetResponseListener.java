/*
 * Handles a successful GET from RequestHelper.sendRequest: it logs the raw body, closes the
 * loading dialog and passes status 0 with the unparsed body.
 */
package com.lanlaria.sdk.request;

import com.android.volley.Response;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.widget.RequestLoadingDialog;

final class GetResponseListener implements Response.Listener<String> {
   	public GetResponseListener(RequestLoadingDialog loadingDialog, final ResultCallback callback) {
   		this.dialog = loadingDialog;
   		this.callback = callback;
   	}
   	
	final RequestLoadingDialog dialog;
	final ResultCallback callback;

	@Override
	public final void onResponse(String response) {
		SdkLogger.logError("==post = "+ response);
		dialog.dismiss();
		if (callback != null) {
			try {
				// If the callback throws while handling the body, it is called again with -1 and
				// null, so it must accept a null value.
				callback.onResult(0, response);
			} catch (Exception e) {
				try {
					callback.onResult(-1, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
