/*
 * Holds the current Hosts and the common request headers, created through Builder and then managed
 * by NetManager. Headers are copied once at build time and afterwards change only through
 * appendHeader, removeHeader or the live map from getRequestHeader.
 */
package cn.norrerix.ott.lib.config;

import java.util.HashMap;

/**
 * 网络配置类
 */

public class NetConfig {

    /**
     * Kept by reference and swappable with changeHosts; null if the builder never set it, in which
     * case getBaseUrl throws NullPointerException.
     */
    private Hosts hosts;
    private final HashMap<String, String> requestHeader = new HashMap<>();

    private NetConfig(Hosts hosts, HashMap<String, String> requestHeader) {
        this.hosts = hosts;
        if (requestHeader != null) {
            this.requestHeader.putAll(requestHeader);
        }
    }

    public static class Builder {
        private Hosts hosts;
        private HashMap<String, String> requestHeader;

        public Builder setHosts(Hosts hosts) {
            this.hosts = hosts;
            return this;
        }

        public Builder setRequestHeader(HashMap<String, String> requestHeader) {
            this.requestHeader = requestHeader;
            return this;
        }

        public NetConfig build() {
            return new NetConfig(hosts, requestHeader);
        }
    }

    public final String getBaseUrl() {
        return hosts.getContentApiHost();
    }

    public final Hosts getHosts() {
        return hosts;
    }

    public final void changeHosts(Hosts hosts) {
        this.hosts = hosts;
    }

    public final HashMap<String, String> getRequestHeader() {
        return requestHeader;
    }

    /**
     * 在请求头中加入参数
     */
    public final void appendHeader(String key, String value) {
        // A repeated key replaces the earlier value.
        requestHeader.put(key, value);
    }

    public final void removeHeader(String key) {
        if (requestHeader.containsKey(key)) {
            requestHeader.remove(key);
        }
    }
}
