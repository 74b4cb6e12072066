/*
 * Thin wrappers around android.util.Log for debug, info and error levels.
 */
package cn.norrerix.ott.lib.utils;

import android.util.Log;

/**
 * 简单日志，直接写 android.util.Log
 */
public class Lg {

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as the text "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
