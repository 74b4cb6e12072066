/*
 * Holds the caller details and call credentials returned for a video call token request.
 */
package cn.norrerix.ott.rtc.bean;

public class TokenBean {

    public int state;
    public String uid;
    public String username;
    public String pic;
    public String channel_name;
    public String appid;
    public String token;
}
