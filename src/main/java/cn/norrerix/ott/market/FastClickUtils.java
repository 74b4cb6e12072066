/*
 * Tells callers whether a click comes too soon after the last accepted one, using one timestamp
 * shared by all callers.
 */
package cn.norrerix.ott.market;

public class FastClickUtils {

    private static long    lastClickTime;

    public static final int MIN_CLICK_DELAY_TIME = 300;//毫秒

    /**
     * 是否快速点击
     * @return  false - > 不是快速点击,   true -> 是快速点击;
     */
    public static boolean isFastClick() {

        long currentTime = System.currentTimeMillis();

        boolean isClick = false;

        // Only an accepted click moves the timestamp, so clicks at 0, 200 and 350 ms return false,
        // true and false, and a gap of exactly 300 ms still counts as fast.
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            isClick = false;
        } else
            isClick = true;

        return isClick;
    }
}
