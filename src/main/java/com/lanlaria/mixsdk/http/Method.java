package com.lanlaria.mixsdk.http;

/**
 * Http请求方式 get/post
 */
public enum Method {
	/**
	 * POST sends the params map. GET passes null params.
	 */
	GET /* 获取 */, POST /* 提交 */;
}
