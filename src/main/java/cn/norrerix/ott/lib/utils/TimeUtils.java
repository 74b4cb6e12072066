/*
 * Formats Date values or millisecond timestamps as text with a given pattern, in the default time
 * zone.
 */
package cn.norrerix.ott.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    /**
     * 按 pattern（SimpleDateFormat 格式，如 "yyyyMMdd"）格式化日期
     */
    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is built on each call because the class is not thread-safe.
        // Locale.CHINA fixes the locale-dependent text whatever the device locale is.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间，如 "09:05"
     */
    public static String getCurrentTimeHHmm() {
        return format(new Date(), "HH:mm");
    }

    /**
     * 毫秒时间戳格式化为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String format_yyyymmddhhmmss(long millis) {
        return format(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }
}
