/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.lanlaria.mixsdk.util;

import android.util.Log;

public class SDKLog {
private static final String TAG = "AXESDK";
	
	public static void i(String info){
		Log.i(TAG, info);
	}
}
