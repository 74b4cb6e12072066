/*
 * Keeps a base URL and a set of request headers, built once through the nested Builder and then
 * edited in place. getRequestHeader returns the config's own map rather than a copy, so edits made
 * through it show up in the config.
 */
package cn.norrerix.ott.lib.net;

import java.util.HashMap;

/**
 * 网络配置类
 */

public class NetConfig {
    private String baseUrl;
    private final HashMap<String, String> requestHeader = new HashMap<>();

    private NetConfig(String baseUrl, HashMap<String, String> requestHeader) {
        this.baseUrl = baseUrl;
        if (requestHeader != null) {
            // Copies the entries into this config's own map, so later changes to the map given to
            // the builder do not reach it. A null map leaves the headers empty.
            this.requestHeader.putAll(requestHeader);
        }
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final HashMap<String, String> getRequestHeader() {
        return requestHeader;
    }

    public final void appendHeader(String header, String value) {
        // A header with the same name is overwritten.
        requestHeader.put(header, value);
    }

    public final void removeHeader(String header) {
        //移除headers
        if (requestHeader.containsKey(header)) {
            requestHeader.remove(header);
        }

    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * NetConfig builder
     */
    public static class Builder {
        private String baseUrl;
        private HashMap<String, String> requestHeader;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }


        public Builder setRequestHeader(HashMap<String, String> requestHeader) {
            this.requestHeader = requestHeader;
            return this;

        }

        public NetConfig build() {
            return new NetConfig(baseUrl, requestHeader);
        }
    }


}
