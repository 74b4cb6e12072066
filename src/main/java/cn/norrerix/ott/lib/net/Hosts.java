/*
 * Holds the base host strings a client uses for separate backend areas: WeChat login, content,
 * user, statistics, upgrade and payment. It is a plain mutable bean with no validation or shared
 * state, and each field starts null and changes only through the constructor or its setter.
 */
package cn.norrerix.ott.lib.net;

/**
 * @desc 数据请求带你host
 */

public class Hosts {
    /**
     * 微信登录host
     */
    private String wxLoginWsHost;
    /**
     * 内容host
     */
    private String contentApiHost;
    /**
     * 用户host
     */
    private String userApiHost;
    /**
     * 统计host
     */
    private String statApiHost;
    /**
     * 升级host
     */
    private String upgradeApiHost;
    /**
     * 支付host
     */
    private String payApiHost;

    /**
     * Leaves every host null, so callers must fill them in through the setters.
     */
    public Hosts() {
    }

    /**
     * Sets five of the hosts. The WeChat login host is not a parameter here, so it stays null
     * until setWxLoginWsHost is called.
     */
    public Hosts(String contentApiHost, String userApiHost, String statApiHost, String upgradeApiHost, String payApiHost) {
        this.contentApiHost = contentApiHost;
        this.userApiHost = userApiHost;
        this.statApiHost = statApiHost;
        this.upgradeApiHost = upgradeApiHost;
        this.payApiHost = payApiHost;
    }

    public String getContentApiHost() {
        return contentApiHost;
    }

    public void setContentApiHost(String contentApiHost) {
        this.contentApiHost = contentApiHost;
    }

    public String getUserApiHost() {
        return userApiHost;
    }

    public void setUserApiHost(String userApiHost) {
        this.userApiHost = userApiHost;
    }

    public String getStatApiHost() {
        return statApiHost;
    }

    public void setStatApiHost(String statApiHost) {
        this.statApiHost = statApiHost;
    }

    public String getUpgradeApiHost() {
        return upgradeApiHost;
    }

    public void setUpgradeApiHost(String upgradeApiHost) {
        this.upgradeApiHost = upgradeApiHost;
    }

    public String getPayApiHost() {
        return payApiHost;
    }

    public void setPayApiHost(String payApiHost) {
        this.payApiHost = payApiHost;
    }

    public String getWxLoginWsHost() {
        return wxLoginWsHost;
    }

    /**
     * Stored exactly as given, with no check for null or format.
     */
    public void setWxLoginWsHost(String wxLoginWsHost) {
        this.wxLoginWsHost = wxLoginWsHost;
    }
}
