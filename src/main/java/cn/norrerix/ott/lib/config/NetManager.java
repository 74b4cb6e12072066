/*
 * Process-wide holder of one NetConfig, which must be set with init before use. Instance methods
 * tolerate a missing config by doing nothing or returning null or an empty string, while the
 * static host methods do not.
 */
package cn.norrerix.ott.lib.config;

import java.util.HashMap;

/**
 * 通网络请求的公共参数的管理类，
 * 1，配置初始化 2，添加公共参数
 */

public class NetManager {

    private NetConfig netConfig;

    private NetManager() {

    }

    private static final class NetManagerHolder {
        private static final NetManager netManager = new NetManager();
    }

    public static NetManager getInstance() {
        return NetManagerHolder.netManager;
    }
    
    public NetConfig getNetConfig() {
        return netConfig;
    }

    public void init(NetConfig netConfig) {
        this.netConfig = netConfig;
    }

    /**
     * 在请求头中添加参数
     */
    public void appendHeader(String key, String value) {
        if (null != netConfig) {
            netConfig.appendHeader(key, value);
        }
    }

    /**
     * 在请求头中移除参数
     */
    public void removeHeader(String key) {
        if (null != netConfig) {
            netConfig.removeHeader(key);
        }
    }

    public HashMap getRequestHeader() {
        if (null != netConfig) {
            return netConfig.getRequestHeader();
        }
        return null;
    }

    public String getBaseUrl() {
        if (null != netConfig) {
            return netConfig.getBaseUrl();
        }
        return "";
    }

    /**
     * Throws NullPointerException if init has not been called with a non-null config.
     */
    public static Hosts getHost() {
        return getInstance().getNetConfig().getHosts();
    }

    /**
     * Replaces the Hosts reference held by the config; the old object is left unchanged.
     */
    public static void changeHosts(Hosts hosts) {
        getInstance().getNetConfig().changeHosts(hosts);
    }
}
