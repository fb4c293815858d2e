package com.lanlaria.mixsdk.util;

import android.util.Log;

/**
 * Every SDK message goes out under the single tag AXESDK.
 */
public class SDKLog {
private static final String TAG = "AXESDK";
	
	public static void e(String info){
		// Writes at info level even though the method is named e.
		Log.i(TAG, info);
	}
}
