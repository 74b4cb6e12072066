/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * The SDK's own preferences (SharedPreferences file "dds_pref").
 */
public final class PrefUtil {

    private static final String FILE = "dds_pref";
    private static final String KEY_STARTED_VERSION = "started_version";

    private PrefUtil() {
    }

    /** The stored value, or null when unset. */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** True until {@link #setVersionFirstStarted} marks the app's current version as started. */
    public static boolean isVersionFirstStart(Context context) {
        return !version(context).equals(prefs(context).getString(KEY_STARTED_VERSION, null));
    }

    /**
     * @param firstStart false marks the current version as started; true clears the mark
     */
    public static void setVersionFirstStarted(Context context, boolean firstStart) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (firstStart) {
            editor.remove(KEY_STARTED_VERSION);
        } else {
            editor.putString(KEY_STARTED_VERSION, version(context));
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The app's version code and name, e.g. "12/1.2.0". */
    @SuppressWarnings("deprecation")
    private static String version(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.versionCode + "/" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }
}
