/*
 * Small static helpers: one maps a weather code string to a drawable resource, one turns a compact
 * date string into a month-day label, and one opens a routed screen by looking up an action in the
 * shared route map and navigating with ARouter.
 */
package cn.norrerix.ott.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.router.AllModuleRouterMap;

import com.alibaba.android.arouter.launcher.ARouter;

public class Utils {


    /**
     * The code is matched as an exact string, so "05" or " 5" do not match "5"; codes 11, 12, 21
     * to 28 and 37 to 43, and every other unlisted value, fall through to the default w0 icon.
     */
    public static int getWeatherIcon(String code) {
        switch (code) {
            case "0":
                return R.drawable.w0;
            case "1":
                return R.drawable.w1;
            case "2":
                return R.drawable.w2;
            case "3":
                return R.drawable.w3;
            case "4":
                return R.drawable.w4;
            case "5":
                return R.drawable.w5;
            case "6":
                return R.drawable.w6;
            case "7":
                return R.drawable.w7;
            case "8":
                return R.drawable.w8;
            case "9":
                return R.drawable.w9;
            case "10":
                return R.drawable.w10;
            case "13":
                return R.drawable.w13;
            case "14":
                return R.drawable.w14;
            case "15":
                return R.drawable.w15;
            case "16":
                return R.drawable.w16;
            case "17":
                return R.drawable.w17;
            case "18":
                return R.drawable.w18;
            case "19":
                return R.drawable.w19;
            case "20":
                return R.drawable.w20;
            case "29":
                return R.drawable.w29;
            case "30":
                return R.drawable.w30;
            case "31":
                return R.drawable.w31;
            case "32":
                return R.drawable.w32;
            case "33":
                return R.drawable.w33;
            case "34":
                return R.drawable.w34;
            case "35":
                return R.drawable.w35;
            case "36":
                return R.drawable.w36;
            case "44":
                return R.drawable.w44;
            case "45":
                return R.drawable.w45;
            case "46":
                return R.drawable.w46;
            default:
                return R.drawable.w0;
        }
    }

    public static String getDateParsed(String date) {
        try {
            if (!TextUtils.isEmpty(date)) {
                // Characters at indexes 4 and 5 become the month and those at 6 and 7 the day; the
                // first four characters and anything after index 7 are ignored, and leading zeros
                // are kept, giving month 月 day 日.
                String month = String.valueOf(date.charAt(4)) + String.valueOf(date.charAt(5));
                String day = String.valueOf(date.charAt(6)) + String.valueOf(date.charAt(7));
                date = month + "月" + day + "日";
            }
        } catch (Exception e) {
            // A string shorter than eight characters throws inside the try before date is
            // reassigned, so it comes back unchanged; null and empty strings skip parsing and are
            // also returned as given.
            return date;
        }
        return date;
    }


    /**
     * Opens the screen routed for an action, with the bundle as its extras. An action in no route
     * map does nothing, as in ActionManager.startAction.
     */
    public static void doStartActivityAction(String action, Bundle bundle, Context context) {
        String route = AllModuleRouterMap.routerMap.get(action);
        if (route != null) {
            ARouter.getInstance().build(route).with(bundle).navigation(context);
        }
    }
}
