/*
 * Reads ANDROID_ID through the content resolver and replaces a null result with an empty string.
 */
package cn.norrerix.ott.lib.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class DeviceUtils {

    /**
     * 设备 id（请求头 did）：系统的 ANDROID_ID；取不到时为空串，因为请求头的值不能为 null。
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
