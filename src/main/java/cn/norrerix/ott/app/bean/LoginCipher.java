package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.config.NetManager;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * The first text the QR login socket sends. The socket carries no headers, so the text names the
 * device the way the request headers do.
 */
public class LoginCipher {
    private String mac;
    private String did;
    private String appid;
    private long time;

    public LoginCipher() {
        HashMap headers = NetManager.getInstance().getRequestHeader();
        if (headers != null) {
            mac = (String) headers.get("mac");
            did = (String) headers.get("did");
            appid = (String) headers.get("appid");
        }
        time = System.currentTimeMillis();
    }

    /**
     * The device fields and the time as a JSON object.
     */
    public String createCipher() {
        return JSON.toJSONString(this);
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
