/*
 * Sends one HTTP GET or form POST to a fixed URL and blocks the calling thread until it is done.
 * Each outcome is posted as a message to an IHandler built on the main looper. A request sends
 * START once the response headers arrive, then SUCCESS with the full body or FAILURE with the
 * exception message, and FINISH last in every case. Headers added through addHeaderParams are kept
 * and sent with every later request from the same client.
 */
package com.lanlaria.mixsdk.http;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Http客户端 同步方式调用, 结果经IHandler回到主线程
 */
public class BepHttpClient {

	/**
	 * 15 000 ms is used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 15 * 1000;
	private String url;
	/**
	 * A repeated key replaces the earlier value, so each header is sent only once.
	 */
	private Map<String, String> headerParams = new HashMap<String, String>();

	public BepHttpClient(String url) {
		this.url = url;
	}

	public void addHeaderParams(String key, String value) {
		headerParams.put(key, value);
	}

	public void get(BaseProcessor baseProcessor) {
		request(Method.GET, null, baseProcessor);
	}

	public void post(Map<String, String> postParamsMap, BaseProcessor baseProcessor) {
		request(Method.POST, postParamsMap, baseProcessor);
	}

	/**
	 * This runs the network I/O on the caller's thread. On Android's main thread the platform
	 * throws NetworkOnMainThreadException, which the catch below turns into a FAILURE message.
	 */
	public void request(Method method, Map<String, String> params, BaseProcessor baseProcessor) {
		IHandler handler = new IHandler(Looper.getMainLooper(), baseProcessor);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method.name());
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			for (Map.Entry<String, String> entry : headerParams.entrySet()) {
				conn.setRequestProperty(entry.getKey(), entry.getValue());
			}
			// A GET ignores params, and a POST with null params sends no body.
			if (method == Method.POST && params != null) {
				StringBuilder body = new StringBuilder();
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (body.length() > 0) body.append("&");
					// Keys and values are URL-encoded as UTF-8, and a null value becomes the text
					// "null". For example {q:"a b"} becomes "q=a+b".
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			// Reading the content type makes the connection exchange headers. The content length
			// is -1 when the server does not give one.
			handler.obtainMessage(Status.START, new ContentHeaderField(conn.getContentType(), conn.getContentLength())).sendToTarget();
			// HttpURLConnection throws an IOException here for error statuses such as 404, so
			// those responses arrive as FAILURE.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				data.write(buffer, 0, len);
			}
			in.close();
			handler.obtainMessage(Status.SUCCESS, data.toByteArray()).sendToTarget();
		} catch (Exception e) {
			// String.valueOf turns a null exception message into "null", so onFailure never
			// receives null.
			handler.obtainMessage(Status.FAILURE, String.valueOf(e.getMessage())).sendToTarget();
		} finally {
			if (conn != null) conn.disconnect();
			// This sits in finally, so FINISH is queued after SUCCESS or FAILURE on both paths.
			handler.obtainMessage(Status.FINISH).sendToTarget();
		}
	}
}
