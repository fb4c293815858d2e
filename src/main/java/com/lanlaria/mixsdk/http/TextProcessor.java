/*
 * Decodes the whole response body as UTF-8 and passes the string to the abstract string overload
 * of onSuccess.
 */
package com.lanlaria.mixsdk.http;

import java.nio.charset.Charset;

/**
 * 文本结果处理
 */
public abstract class TextProcessor extends BaseProcessor {

	@Override
	public void onSuccess(byte[] data) {
		onSuccess(new String(data, Charset.forName("UTF-8")));
	}

	public abstract void onSuccess(String data);
}
