/*
 * Builds two fixed lists of two-digit, zero-padded strings once, when the class loads, for the
 * hour and minute columns.
 */
package cn.norrerix.ott.app.ui.pad.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服药时间选择器的两列数据：小时 "00".."23" 与分钟 "00".."59"。
 */
public class MedTimeUtils {

    public static final List<String> hours = range(24);
    public static final List<String> minutes = range(60);

    /**
     * range(n) yields "00" up to n-1, adding a leading zero below 10: 7 becomes "07", 12 stays
     * "12", and range(24) ends at "23".
     */
    private static List<String> range(int count) {
        List<String> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }
}
