/*
 * Holds a shared, mutable list of six hex color strings, filled once when the class loads and kept
 * in the order added below.
 */
package cn.norrerix.ott.app.utils;

import java.util.ArrayList;
import java.util.List;

public class LineChartUtils {

    //折线颜色列表
    public static List<String> lineColors = new ArrayList<>();

    static {
        lineColors.add("#3AA7FF");
        lineColors.add("#d98a56");
        lineColors.add("#fe5c32");
        lineColors.add("#7A5216");
        lineColors.add("#99ff66");
        lineColors.add("#A2CD5A");
    }
}
