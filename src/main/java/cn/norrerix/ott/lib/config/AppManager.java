/*
 * Gives static read-only access to values held by Configurator and to the live hosts held by
 * NetManager. The Configurator getters throw a RuntimeException until Configurator.configure has
 * run, and return null for keys never set.
 */
package cn.norrerix.ott.lib.config;

import android.app.Application;
import android.os.Handler;

import java.util.HashMap;

/**
 * 管理全局信息
 */

public class AppManager {

    private AppManager() {
    }

    private static final class AppManagerHolder {
        private static final AppManager appManager = new AppManager();
    }

    public static AppManager getInstance() {
        return AppManagerHolder.appManager;
    }

    public static Application getApplication() {
        return (Application) Configurator.getInstance().getConfiguration(ConfigKeys.KEY_APPLICATION);
    }

    public static Handler getHandler() {
        return (Handler) Configurator.getInstance().getConfiguration(ConfigKeys.KEY_HANDLER);
    }

    /**
     * Returns the map registered under this key with Configurator.withExtDatas, or null.
     */
    public static HashMap<String, Object> getExtDatas(String key) {
       return Configurator.getInstance().getConfiguration(key);
    }

    public static String getChannel() {
        return (String) Configurator.getInstance().getConfiguration(ConfigKeys.KEY_CHANNEL);
    }

    /**
     * Unboxes the stored value, so it throws NullPointerException if withDebug was never called,
     * and ClassCastException if it was given a non-Boolean.
     */
    public static boolean isDebug(){
        return (boolean) Configurator.getInstance().getConfiguration(ConfigKeys.KEY_DEBUG);
    }

    /**
     * The live hosts, the same object as {@link NetManager#getHost()}.
     */
    public static Hosts getHost() {
        return NetManager.getHost();
    }

    /**
     * Same as {@link NetManager#changeHosts(Hosts)}.
     */
    public static void changeHosts(Hosts hosts) {
        NetManager.changeHosts(hosts);
    }
}
