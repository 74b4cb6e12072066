/*
 * Global key-value store for app configuration, filled by chained with calls and sealed by
 * configure. Reads through getConfiguration fail until configure sets the ready flag, and
 * configure then runs the registered callbacks in list order.
 */
package cn.norrerix.ott.lib.config;

import android.app.Application;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 配置类（利用单例模式，全局提供配置参数，以链式调用设置相关参数）
 */

public final class Configurator {

    /**
     * Static, so the values are shared by all callers for the life of the process.
     */
    private static final HashMap<Object, Object> configsMap = new HashMap<>();
    private static final List<ConfigCallBack> configCallBacks = new ArrayList<>();

    private Configurator() {
        configsMap.put(ConfigKeys.KEY_REDAY, false);
        // The Handler is bound to the Looper of the thread that first calls getInstance, so that
        // thread must have one or this throws.
        configsMap.put(ConfigKeys.KEY_HANDLER, new Handler());
    }

    private static final class ConfiguratorHolder {
        private static final Configurator configuator = new Configurator();
    }

    public static Configurator getInstance() {
        return ConfiguratorHolder.configuator;
    }

    /**
     * 配置结束时调用
     */
    public final void configure() {
        configsMap.put(ConfigKeys.KEY_REDAY, true);

        //添加一些内部的回调
        addConfigCallBacks(new CommonInnerHandler());

        callConfigSuccess();
    }

    private void callConfigSuccess() {
        for (ConfigCallBack configCallBack : configCallBacks) {
            configCallBack.configEnd();
        }
    }

    public final Configurator withApp(Application app) {
        configsMap.put(ConfigKeys.KEY_APPLICATION, app);
        return this;
    }

    public final Configurator withChannel(Object channel) {
        configsMap.put(ConfigKeys.KEY_CHANNEL,channel);

        return this;
    }
    public final Configurator withDebug(Object isDebug) {
        configsMap.put(ConfigKeys.KEY_DEBUG,isDebug);

        return this;
    }

    /**
     * 注入外部参数
     */
    public final Configurator withExtDatas(String key, HashMap<String, Object> mapData) {
        configsMap.put(key, mapData);

        return this;
    }

    public final Configurator addConfigCallBacks(ConfigCallBack configCallBack) {
        // Inserted at the front, so the last callback added runs first; adding A then B runs B,
        // then A.
        configCallBacks.add(0, configCallBack);

        return this;
    }

    /**
     * 获取配置参数
     */
    public final <T> T getConfiguration(Object key) {
        checkConfigureReady();
        // A missing key yields null; a value of the wrong type fails with ClassCastException at
        // the caller's assignment, not here.
        if (configsMap.get(key) == null) {
            return null;
        }
        return (T) configsMap.get(key);
    }

    private final void checkConfigureReady() {
        boolean isReady = (boolean) configsMap.get(ConfigKeys.KEY_REDAY);
        if (!isReady) {
            throw new RuntimeException("configure is not ready..");
        }
    }

}
