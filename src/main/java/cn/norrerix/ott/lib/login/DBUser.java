/*
 * Keeps the logged-in user's fields, and because it is Serializable the whole object can be cached
 * and read back.
 */
package cn.norrerix.ott.lib.login;

import java.io.Serializable;

/**
 * 登录用户。由登录接口或扫码登录消息的 JSON 解析而来，AccountManager 以 Java 序列化形式缓存。
 */
public class DBUser implements Serializable {

    /**
     * Fixed, so cached copies still load after compatible field changes; changing it makes earlier
     * cached copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A Long rather than a long, so it can be null when no id was set.
     */
    private Long uid;
    private String token;
    private String uname;
    /** 头像地址 */
    private String pic;
    /** 是否已做过健康问卷，0 表示还没有 */
    private int is_ask;
    private boolean isLogin;
    /** 急救引导是否已开始过，1 表示已开始（本地设置） */
    private int aid;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIs_ask() {
        return is_ask;
    }

    public void setIs_ask(int is_ask) {
        this.is_ask = is_ask;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    /**
     * Any value other than 1, including the default 0, reads as not started.
     */
    public boolean getIsAidStart() {
        return aid == 1;
    }
}
