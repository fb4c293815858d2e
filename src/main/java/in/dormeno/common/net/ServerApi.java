/*
 * Fetches the app config over HTTP and turns each answer into exactly one listener call:
 * onConfigLoaded for code 0, onConfigFailed for anything else.
 */
package in.dormeno.common.net;

import com.lanlaria.mixsdk.http.AsyncBepHttpClient;
import com.lanlaria.mixsdk.http.TextProcessor;

import org.json.JSONException;
import org.json.JSONObject;

import in.dormeno.common.net.callback.ConfigListener;
import in.dormeno.common.util.LogUtil;
import in.dormeno.model.bean.Config;

/**
 * Requests to the app's own server. The config endpoint's address is the system property
 * "dormeno.config.url" (unset, the request fails); answers arrive on the main thread.
 */
public class ServerApi {

    private static final String CONFIG_URL_PROPERTY = "dormeno.config.url";

    /**
     * Eagerly built singleton; requests share it because the class keeps no per-request state.
     */
    private static final ServerApi instance = new ServerApi();

    public static ServerApi getInstance() {
        return instance;
    }

    public void requestConfig(final String tag, final ConfigListener listener) {
        new AsyncBepHttpClient(System.getProperty(CONFIG_URL_PROPERTY)).get(new TextProcessor() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // A missing or non-numeric "code" reads as -1, so such an answer goes to
                    // onConfigFailed with -1.
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        // A code 0 answer without a "data" object still counts as loaded, with a
                        // Config that wraps null.
                        listener.onConfigLoaded(new Config(json.optJSONObject("data")));
                    } else {
                        listener.onConfigFailed(code, json.optString("message"));
                    }
                } catch (JSONException e) {
                    // Unparseable text also reports -1, the same code as a network failure, so the
                    // two differ only by message.
                    listener.onConfigFailed(-1, "配置解析失败");
                }
            }

            @Override
            public void onFailure(String error_text) {
                // The tag is used only for this log line.
                LogUtil.log(tag, "config request fail:" + error_text);
                listener.onConfigFailed(-1, "网络连接失败");
            }
        });
    }
}
