/*
 * Receives a request's result code and text, and is allowed to throw.
 */
package com.lanlaria.mixsdk.http;

/**
 * Http请求回调
 */
public interface AEXGameHttpCallback {
	void callBack(int code, String result) throws Exception;
}
