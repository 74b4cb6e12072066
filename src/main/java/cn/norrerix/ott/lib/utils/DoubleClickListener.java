package cn.norrerix.ott.lib.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 单击/双击监听：两次点击间隔小于 {@link #DOUBLE_CLICK_TIME} 毫秒时回调 {@link #onDoubleClick(View)}。
 * Subclasses that override onClick for the single-click action must call super.onClick(v) so the
 * double click can still be detected.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    public static final long DOUBLE_CLICK_TIME = 300;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < DOUBLE_CLICK_TIME) {
            lastClickTime = 0;
            onDoubleClick(v);
        } else {
            lastClickTime = now;
        }
    }

    public abstract void onDoubleClick(View v);
}
