/*
 * Holds the signed-in user for the process and persists it in SimpleCacheManager, with a separate
 * token entry. setCurrentUser is the one write path: it stores the user, updates the token and
 * NetManager's uid and token headers, then posts a login or logout HealthEvent. getCurrentUser
 * restores the user from the cache on first use, so a login survives a restart. The user is stored
 * as Java serialization bytes turned into a URL-encoded string.
 */
package cn.norrerix.ott.lib.login;

import android.text.TextUtils;
import android.util.Log;

import cn.norrerix.ott.lib.cache.SimpleCacheManager;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.utils.LiveDataBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class AccountManager {

    public static final String SINGLE_TOKEN = "SINGLE_TOKEN";
    private static final String USER_CACHE_NAME = "HEALTH_USER";

    private static final class AccountManagerHolder {
        private static final AccountManager accountManager = new AccountManager();
    }


    public static AccountManager getInstance() {
        return AccountManagerHolder.accountManager;
    }

    /**
     * Null means not yet loaded or logged out, so getCurrentUser re-reads the cache in both cases.
     */
    private DBUser currentUser;

    private AccountManager() {

    }

    /**
     * The steps run in order: cache, token, headers, then event, so subscribers see the headers
     * already updated. Passing null serializes a null reference, which getSerializeObj later reads
     * back as null.
     */
    public void setCurrentUser(DBUser user) {
        this.currentUser = user;
        writeToCache(user, USER_CACHE_NAME);
        if (user != null) {
            //保存token
            setSingleToken(user.getToken());
            //将uid和token保存到NetManager的请求头里
            NetManager.getInstance().appendHeader("uid", String.valueOf(user.getUid()));
            NetManager.getInstance().appendHeader("token", user.getToken());
            //发通知告诉订阅者用户已登录
            LiveDataBus.get().with(HealthEvent.EVENT, HealthEvent.class).postValue(new HealthEvent(HealthEvent.TYPE_LOGIN));
        } else {
            //清除保存的token
            setSingleToken("");
            //更新NetManager的请求头信息
            NetManager.getInstance().appendHeader("uid", "guest");
            NetManager.getInstance().removeHeader("token");
            //发通知告诉订阅者用户退出
            LiveDataBus.get().with(HealthEvent.EVENT, HealthEvent.class).postValue(new HealthEvent(HealthEvent.TYPE_LOGOUT));
        }
    }

    public DBUser getCurrentUser() {
        if (currentUser == null) {
            currentUser = getSerializeObj();
        }
        return currentUser;
    }

    /**
     * Callers must make sure a user exists: with none, getCurrentUser returns null and this call
     * throws NullPointerException.
     */
    public static Long getCurrentUid() {
        return getInstance().getCurrentUser().getUid();
    }

    public void logOut() {
        setCurrentUser(null);
    }

    /**
     * True only when a user is present and its token is non-empty; a cached user with an empty
     * token counts as logged out.
     */
    public final static boolean isLogin() {
        final DBUser user = AccountManager.getInstance().getCurrentUser();
        Log.e("tag", "---user = " + user);
        if (user != null) {
            return !TextUtils.isEmpty(user.getToken());
        }
        return false;
    }

    public final void setSingleToken(String token) {
        saveToCache(SINGLE_TOKEN, token);
    }

    public final String getSingleToken() {
        return getFromCache(SINGLE_TOKEN);
    }

    /**
     * 序列化
     * DBUser
     *
     * @return String
     * @throws IOException IO异常
     */
    private String serializeObj(DBUser user) throws IOException {
        //序列化
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out;

        out = new ObjectOutputStream(baos);
        out.writeObject(user);
        // ISO-8859-1 maps each byte to exactly one char, so the bytes survive intact; for example
        // byte 0xAC becomes U+00AC, which URLEncoder then writes as %C2%AC.
        String serStr = baos.toString("ISO-8859-1");
        serStr = URLEncoder.encode(serStr, "UTF-8");

        out.close();
        baos.close();
        return serStr;
    }

    /**
     * 反序列化
     * 将String中的对象进行反序列化
     *
     * @return DBUser
     */
    private DBUser getSerializeObj() {
        DBUser user = null;
        try {
            String fromDB = getFromCache(USER_CACHE_NAME);
            if (TextUtils.isEmpty(fromDB)) return null;
            // Reverses serializeObj in the opposite order: URL-decode first, then ISO-8859-1 to
            // recover the original bytes.
            String serialized = URLDecoder.decode(fromDB, "UTF-8");
            ByteArrayInputStream bais = new ByteArrayInputStream(serialized.getBytes("ISO-8859-1"));
            ObjectInputStream in;

            in = new ObjectInputStream(bais);
            user = (DBUser) in.readObject();
            in.close();
            bais.close();
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Serialization errors are swallowed, so the previous cache entry stays as it was.
     */
    protected void writeToCache(DBUser obj, String name) {
        try {
            saveToCache(name, serializeObj(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveToCache(String key, String value) {
        SimpleCacheManager.getInstance().putString(AppManager.getInstance().getApplication(), key, value);
    }

    /**
     * A missing key returns "", which getSerializeObj treats as no stored user.
     */
    public String getFromCache(String key) {
        return SimpleCacheManager.getInstance().getString(AppManager.getInstance().getApplication(), key, "");
    }

}
