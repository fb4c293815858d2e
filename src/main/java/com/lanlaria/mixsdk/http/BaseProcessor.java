/*
 * BepHttpClient delivers request results to these callbacks. Subclasses must implement onSuccess
 * and onFailure, and the other callbacks default to doing nothing.
 */
package com.lanlaria.mixsdk.http;

/**
 * Http结果处理, 在IHandler的looper线程回调
 */
public abstract class BaseProcessor {

	public void onStart(ContentHeaderField header) {
	}

	public void onProcess() {
	}

	public void onFinish() {
	}

	public abstract void onSuccess(byte[] data);

	public abstract void onFailure(String error_text);
}
