/*
 * Reads screen size, process name, app version and UI mode from the Android Context, and checks
 * phone number text. Each method is a standalone static lookup. The only sharing is that
 * getVersion and getVersionCode both go through getPackageInfo, and both turn its null result into
 * a default value.
 */
package cn.norrerix.ott.lib.utils;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 设备、屏幕、应用版本与进程相关的工具
 */
public class AndroidUtils {

    /**
     * 中国大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 屏幕宽度（像素）
     */
    public static int getDeviceIntWidth(Context context) {
        // The size comes from the current resource DisplayMetrics, so it follows the configuration
        // those resources reflect.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getDeviceIntHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽度（像素）的文本形式
     */
    public static String getDeviceWidth(Context context) {
        return String.valueOf(getDeviceIntWidth(context));
    }

    /**
     * 当前进程名；查不到时返回包名（主进程名）。
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // getRunningAppProcesses may return null. In that case, or when no entry matches this
            // pid with a non-empty name, the method falls back to the package name.
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid && !TextUtils.isEmpty(info.processName)) {
                        return info.processName;
                    }
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * 应用 versionName，如 "3.12.0"；取不到时返回空串
     */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // This returns "" both when the package lookup fails and when versionName is null, so
        // callers never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 应用 versionCode；取不到时返回 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The lookup fails only on NameNotFoundException, and then 0 stands in for the version
        // code.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 是否为手机号
     */
    public static boolean isPhone(String phone) {
        // The number is trimmed before matching, so " 13912345678 " passes. A number of 11 digits
        // whose second digit is 2 fails, and so does a null input.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 是否运行在电视设备上（UI 模式为 TELEVISION）
     */
    public static boolean isRunningTV(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as "not a TV" rather than throwing.
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for basic package fields, which is enough for versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is printed and null returned, and the two callers map null to "" or
            // 0.
            e.printStackTrace();
            return null;
        }
    }
}
