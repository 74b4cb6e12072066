/*
 * Base Application: after the platform onCreate, it chains the app, channel, debug flag and end
 * callback into the Configurator. The subclass then adds module configs before configure runs. On
 * low memory or trim events it releases Glide's caches, and version and channel have defaults that
 * subclasses may override.
 */
package cn.norrerix.ott.lib.app;

import android.app.Application;

import cn.norrerix.ott.lib.config.ConfigCallBack;
import cn.norrerix.ott.lib.config.Configurator;

import com.bumptech.glide.Glide;

/**
 * 基/核心抽象类
 */
public abstract class CoreApp extends Application {
    /**
     * App发布渠道
     */
    private static final String DEFAULT_CHANNEL = "health_family";
    /**
     * 版本号
     */
    private static final String DEFAULT_APP_VERSION = "10";

    @Override
    public void onCreate() {
        super.onCreate();
        initConfig();//初始化基础配置类
    }

    /**
     * 初始化Config
     */
    private void initConfig() {
        // addModuleConfigs must return the Configurator, since configure is called on whatever it
        // returns.
        addModuleConfigs(Configurator.getInstance()
                .withApp(this)
                .withChannel(getChannel())
                .withDebug(isDebug())
                .addConfigCallBacks(configEndCallBack())
        ).configure();//执行配置
    }

    /**
     * 添加各业务模块配置
     *
     * @return configurator
     */
    protected abstract Configurator addModuleConfigs(Configurator configurator);

    /**
     * @return 是否Debug模式
     */
    public abstract boolean isDebug();

    /**
     * 获取配置完成后的回调
     */
    protected abstract ConfigCallBack configEndCallBack();

    /**
     * @return APP版本（默认值）
     */
    public String getAppVersion() {
        // BaseApp puts this into host paths, so the default yields "/v10/".
        return DEFAULT_APP_VERSION;
    }

    /**
     * @return 渠道/channel（默认值）
     */
    public String getChannel() {
        return DEFAULT_CHANNEL;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN clears Glide's whole memory cache, while every level, that
        // one included, is still passed to Glide's own trim handling.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN://界面隐藏时清理内存缓存
                Glide.get(this).clearMemory();
                break;
        }
        Glide.get(this).onTrimMemory(level);
    }

}
