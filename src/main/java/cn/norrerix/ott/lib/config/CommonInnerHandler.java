/*
 * Configurator.configure runs this before any other callback and after the ready flag is set, so
 * the AppManager reads below do not throw.
 */
package cn.norrerix.ott.lib.config;

import cn.norrerix.ott.lib.utils.LogerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

/**
 * 内部配置初始化
 */

public class CommonInnerHandler implements ConfigCallBack {

    @Override
    public void configEnd() {

        //初始化日志打印工具logger

        Logger.addLogAdapter(new LogerAdapter(AppManager.isDebug()));

        //初始化路由
        if (AppManager.isDebug()) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(AppManager.getApplication());

    }
}
