/*
 * Mutable holder for the base host strings of the app's services. NetConfig keeps the instance it
 * is given rather than a copy. Setters called on the object from NetManager.getHost therefore
 * change what NetConfig.getBaseUrl returns at once.
 */
package cn.norrerix.ott.lib.config;

/**
 * 域名管理
 */

public class Hosts {

    private String contentApiHost;
    private String userApiHost;
    private String wsInquiryHost;
    private String statApiHost;
    private String upgradeApiHost;
    private String payApiHost;
    private String wxLoginWsHost;
    private String helper;
    private String aboutUs;

    /**
     * Leaves every host null.
     */
    public Hosts() {
    }

    public String getWsInquiryHost() {
        return wsInquiryHost;
    }

    public void setWsInquiryHost(String wsInquiryHost) {
        this.wsInquiryHost = wsInquiryHost;
    }

    /**
     * Sets six of the nine fields and leaves wxLoginWsHost, helper and aboutUs null; wsInquiryHost
     * is the last parameter, not the third as in field order.
     */
    public Hosts(String contentApiHost, String userApiHost, String statApiHost, String upgradeApiHost, String payApiHost, String wsInquiryHost) {
        this.contentApiHost = contentApiHost;
        this.userApiHost = userApiHost;
        this.statApiHost = statApiHost;
        this.upgradeApiHost = upgradeApiHost;
        this.payApiHost = payApiHost;
        this.wsInquiryHost = wsInquiryHost;
    }

    /**
     * NetConfig.getBaseUrl returns this value.
     */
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


    /**
     * Filled only through its setter; neither constructor sets it.
     */
    public String getWxLoginWsHost() {
        return wxLoginWsHost;
    }

    public void setWxLoginWsHost(String wxLoginWsHost) {
        this.wxLoginWsHost = wxLoginWsHost;
    }

    public String getHelper() {
        return helper;
    }

    public void setHelper(String helper) {
        this.helper = helper;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }
}
