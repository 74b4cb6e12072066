/*
 * Static string get and set over one private SharedPreferences file, which is fetched from the
 * application again on each call.
 */
package cn.norrerix.ott.app.db;

import android.content.Context;
import android.content.SharedPreferences;

import cn.norrerix.ott.lib.config.AppManager;

/**
 * 本地键值存储（SharedPreferences），记录升级下载状态等。
 */
public class LocalData {

    private static final String PREFS_NAME = "local_data";

    /**
     * 读取 key 的值，没有时返回空串
     */
    public static String getKV(String key) {
        // A missing key reads as the empty string, so a caller cannot tell it apart from a stored
        // empty value.
        return prefs().getString(key, "");
    }

    /**
     * 写入 key 的值（同步写盘）
     */
    public static void setKV(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    private static SharedPreferences prefs() {
        return AppManager.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
