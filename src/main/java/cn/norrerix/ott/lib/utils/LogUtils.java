package cn.norrerix.ott.lib.utils;

import com.orhanobut.logger.Logger;

/**
 * 日志工具，经 orhanobut Logger 输出；是否输出由 {@link LogerAdapter} 决定。
 * A null message is logged as "null" (Logger itself rejects null).
 */
public class LogUtils {

    public static void d(String msg) {
        Logger.d(String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Logger.t(tag).d(String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Logger.t(tag).i(String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Logger.t(tag).w(String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Logger.t(tag).e(String.valueOf(msg));
    }

    public static void json(String json) {
        Logger.json(json);
    }
}
