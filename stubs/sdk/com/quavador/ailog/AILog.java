/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.ailog;

import android.util.Log;

import java.util.Arrays;

/**
 * The SDK's log, written to logcat.
 */
public final class AILog {

    private AILog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** Logs the message followed by the extra values (arrays shown element by element). */
    public static void i(String tag, String msg, Object... extra) {
        Log.i(tag, msg + " " + Arrays.deepToString(extra));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** Logs an error under the tag "AILog". */
    public static void e(String msg) {
        Log.e("AILog", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
