package in.dormeno.common.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import in.dormeno.common.net.callback.ConfigListener;
import in.dormeno.common.util.LogUtil;
import in.dormeno.model.bean.Config;

/**
 * Requests to the app's own server. The config endpoint's address is the system property
 * "dormeno.config.url"; answers arrive on the main thread.
 */
public class ServerApi {

    private static final String CONFIG_URL_PROPERTY = "dormeno.config.url";

    private static final ServerApi instance = new ServerApi();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ServerApi getInstance() {
        return instance;
    }

    public void requestConfig(final String tag, final ConfigListener listener) {
        final String url = System.getProperty(CONFIG_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            answer(listener, null, -1, "未设置配置地址");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(get(url));
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        answer(listener, new Config(json.optJSONObject("data")), 0, null);
                    } else {
                        answer(listener, null, code, json.optString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.log(tag, "config request fail:" + e);
                    answer(listener, null, -1, "网络连接失败");
                }
            }
        });
    }

    private void answer(final ConfigListener listener, final Config config, final int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config != null) {
                    listener.onConfigLoaded(config);
                } else {
                    listener.onConfigFailed(code, msg);
                }
            }
        });
    }

    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
