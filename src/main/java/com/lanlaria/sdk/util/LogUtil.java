/*
 * Writes error and info logs tagged with the caller's file, line and method, and only while isLog
 * is true.
 */
package com.lanlaria.sdk.util;

import android.util.Log;

public class LogUtil {

    private static boolean isLog = false; // 是否开启日志输出

    /**
     * 输出Error级别的日志
     */
    public static void e(String log) {
        if (isLog) {
            Log.e(getTag(), log);
        }
    }
    
    public static void i(String log) {
        if (isLog) {
            Log.i(getTag(), log);
        }
    }

    // 以调用者的文件名、行号和方法名作为日志标签
    private static String getTag() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        // Index 4 skips the runtime's own frame, Thread.getStackTrace, getTag and e or i, which
        // leaves the caller.
        String fileName = sts[4].getFileName();
        return "[(" + fileName + ":" + sts[4].getLineNumber() + ")#" + sts[4].getMethodName() + "]";
    }

}
