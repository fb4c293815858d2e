package com.lanlaria.sdk.request;

import com.android.volley.Response;
import com.lanlaria.sdk.constant.SdkLogger;
import com.lanlaria.sdk.widget.LoadingDialog2;

final class GetResponseListener implements Response.Listener<String> {
   	public GetResponseListener(LoadingDialog2 loadingDialog, final ResultCallback listener) {
   		this.dialog = loadingDialog;
   		this.callback = listener;
   	}
   	
	final LoadingDialog2 dialog;
	final ResultCallback callback;

	@Override
	public final void onResponse(String s) {
		SdkLogger.logError("==post = "+ s);
		// dialog must be non-null here.
		dialog.dismiss();
		if (callback != null) {
			try {
				callback.onResult(0, s);
			} catch (Exception e) {
				try {
					// A callback that throws is called again, with -1 and a null value.
					callback.onResult(-1, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
