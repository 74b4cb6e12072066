/*
 * Keeps one shared NetConfig that other code reads and edits through a single instance. Call init
 * first: until then, header and base URL changes are dropped, getRequestHeader returns null and
 * getBaseUrl returns an empty string.
 */
package cn.norrerix.ott.lib.net;

import cn.norrerix.ott.lib.utils.LogUtils;

import java.util.HashMap;

/**
 * 内部网络对象
 */

public class NetManager {

    private NetConfig netConfig;

    private NetManager() {
    }

    /**
     * 获取NetManager单例
     */
    public static NetManager getInstance() {
        // The holder class is loaded on the first call, so the instance is created lazily and
        // class initialization makes that creation thread-safe.
        return NetManagerHolder.netManager;
    }

    public NetConfig getNetConfig() {
        return netConfig;
    }

    /**
     * Replaces the whole config, so headers added to an earlier config are not carried over.
     */
    public void init(NetConfig netConfig) {
        this.netConfig = netConfig;
    }

    public void appendHeader(String key, String value) {
        if (netConfig != null) {
            netConfig.appendHeader(key, value);
        }
    }


    public void removeHeader(String key) {
        LogUtils.e("removeHeader", key);
        if (netConfig != null) {
            netConfig.removeHeader(key);
        }
    }

    public HashMap getRequestHeader() {
        if (netConfig != null) {
            return netConfig.getRequestHeader();
        }
        return null;
    }

    public String getBaseUrl() {
        if (netConfig != null) {
            return netConfig.getBaseUrl();
        }
        return "";
    }

    public void setBaseUrl(String baseUrl) {
        if (netConfig != null) {
            netConfig.setBaseUrl(baseUrl);
        }
    }

    private static final class NetManagerHolder {
        private static final NetManager netManager = new NetManager();
    }
}
