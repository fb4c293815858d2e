/*
 * Shared string keys; the two action names are the broadcasts WXCallbackActivity sends for WeChat
 * results.
 */
package com.lanlaria.sdk.util;

public class Constant {
	
	public static final String TAG_LAST_ACCOUNT = "tag_last_account";
	public static final String ACTION_WX_PAY = "com.lanlaria.sdk.action.wxpay";
	public static final String ACTION_WX_AUTH = "com.lanlaria.sdk.action.wxauth";
}
