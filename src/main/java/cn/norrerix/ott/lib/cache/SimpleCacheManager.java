/*
 * Keeps small app settings in one SharedPreferences file named after the package, opened lazily
 * from the first Context passed in and reused after that. Strings also go through an in-memory
 * map, so repeated reads skip the preferences lookup, while booleans are read and written straight
 * to the file. Writes use commit, so they finish on disk before returning.
 */
package cn.norrerix.ott.lib.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * 简单的配置信息、缓存
 */

public class SimpleCacheManager {

    private SharedPreferences sharedPreferences;
    /**
     * Holds only String entries; booleans never pass through it.
     */
    private HashMap<Object, Object> memCaches = new HashMap<>();

    private SimpleCacheManager() {
    }

    private static final class SimpleCacheManagerHolder {
        private static final SimpleCacheManager simpleCacheManager = new SimpleCacheManager();
    }

    public static final SimpleCacheManager getInstance() {
        return SimpleCacheManagerHolder.simpleCacheManager;
    }

    public void putString(Context context, String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        memCaches.put(key, value);
        sharedPreferences.edit().putString(key, value).commit();
    }

    public String getString(Context context, String key, String def) {
        // Once a key has been read or written here, later reads come only from memory.
        if (memCaches.containsKey(key)) {
            return (String) memCaches.get(key);
        }
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        String result = sharedPreferences.getString(key, def);
        // The default is stored too when the key is absent, so a later call with another default
        // still gets the first one.
        memCaches.put(key, result);
        return result;
    }

    public void putBoolean(Context context, String key, boolean value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(Context context, String key, boolean def) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, def);
    }
}
