/*
 * Sends an asynchronous keep-alive POST and gives the callback the body text together with the
 * number in its JSON "code" field. A failure gives the callback -1 and the error text.
 */
package com.lanlaria.mixsdk.http;

import android.content.Context;
import android.util.Log;

import com.lanlaria.mixsdk.util.SDKLog;

import java.util.Map;

import org.json.JSONObject;

public class HttpManager {

	public static void post(Context context, final String url, final Map<String, String> params, final AEXGameHttpCallback callback) {
		AsyncBepHttpClient client = new AsyncBepHttpClient(url);
		client.addHeaderParams("Connection", "keep-alive");
		client.post(params, new TextProcessor() {
			@Override
			public void onSuccess(String data) {
				SDKLog.i("==httpResult = " + data);
				if (callback != null) {
					// Stays -1 when the body is not JSON.
					int code = -1;
					try {
						JSONObject json = new JSONObject(data);
						// optInt gives 0 when "code" is missing or not a number, so a JSON body
						// without it gives 0, not -1.
						code = json.optInt("code");
					} catch (Exception e) {
					}
					// Called once; a callback that throws is not called again.
					try { callback.callBack(code, data); } catch ( Exception e1){ e1.printStackTrace(); }
				}
			}

			@Override
			public void onFailure(String error_text) {
				Log.e("tag","error = "+error_text);
				if (callback != null) {
					// Anything the callback throws here is printed and does not reach the HTTP
					// client.
					try { callback.callBack(-1, error_text); } catch (Exception e){ e.printStackTrace(); }
				}
			}
		});
	}
}
