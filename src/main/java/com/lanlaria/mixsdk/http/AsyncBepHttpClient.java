/*
 * Runs BepHttpClient's GET and POST requests on a background pool, so the calling thread returns
 * at once and results reach the given processor later.
 */
package com.lanlaria.mixsdk.http;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Http客户端 异步方式调用
 */
public class AsyncBepHttpClient extends BepHttpClient {

	/**
	 * A cached pool reuses idle threads and adds new ones as needed; each client instance has its
	 * own pool.
	 */
	ExecutorService threadPool = Executors.newCachedThreadPool();

	public AsyncBepHttpClient(String url) {
		super(url);
	}

	@Override
	public void get(final BaseProcessor baseProcessor){
		threadPool.execute(new Runnable() {

			@Override
			public void run() {
				// GET sends no body parameters, so null is passed.
				request(Method.GET, null, baseProcessor);
			}
		});
	}

	@Override
	public void post(final Map<String, String> postParamsMap, final BaseProcessor baseProcessor){
		threadPool.execute(new Runnable() {

			@Override
			public void run() {
				request(Method.POST, postParamsMap, baseProcessor);
			}
		});
	}

}
