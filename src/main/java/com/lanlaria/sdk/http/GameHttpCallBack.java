/*
 * Receives a request's result code and body text; exceptions thrown here are caught by AEXHttp.
 */
package com.lanlaria.sdk.http;

/**
 * 请求后的回调
 *
 */
public interface GameHttpCallBack {
    void callBack(int resultCode, String result) throws Exception;
}
