/*
 * Writes error and info messages to logcat, tagged with the caller's file, line and method, but
 * only while debugEnabled is true, and it starts false.
 */
package com.lanlaria.sdk.constant;

import android.util.Log;

public final class SdkLogger {

    private static boolean debugEnabled = false;
    private static String getCallerTag() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // The fixed index assumes a set number of frames between getStackTrace and the method that
        // called logError or logInfo; calling getCallerTag from any other depth tags the wrong
        // frame.
        StackTraceElement caller = stackTraceElements[4];//特别注意这个4是调用层次
        String location = "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
        return "[" + location + "#" + caller.getMethodName() + "]";
    }

    public static void logError(String message) {
        if (debugEnabled) {
            Log.e(getCallerTag(), message);
        }
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            Log.i(getCallerTag(), message);
        }
    }
}
