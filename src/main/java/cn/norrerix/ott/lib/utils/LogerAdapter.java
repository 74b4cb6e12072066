/*
 * Logger output adapter whose on/off switch is fixed when it is built.
 */
package cn.norrerix.ott.lib.utils;

import com.orhanobut.logger.AndroidLogAdapter;

/**
 * Logger 的输出适配器：只在调试包里输出日志。
 */
public class LogerAdapter extends AndroidLogAdapter {

    private final boolean loggable;

    public LogerAdapter(boolean loggable) {
        this.loggable = loggable;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Priority and tag are ignored, so every message is either logged or dropped as a whole.
        return loggable;
    }
}
