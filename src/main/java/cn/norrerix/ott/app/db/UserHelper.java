/*
 * Marks a user as logged in and hands it to AccountManager as the current user; the flag is set
 * first so the user is already marked when it is handed over.
 */
package cn.norrerix.ott.app.db;

import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.login.DBUser;

/**
 * 登录用户的保存，用户本身由 {@link AccountManager} 保存。
 */
public class UserHelper {

    /**
     * 把扫码登录得到的用户标为已登录并设为当前用户（会更新 uid/token 请求头并发出登录事件）。
     */
    public static void userLogin(DBUser user) {
        user.setIsLogin(true);
        AccountManager.getInstance().setCurrentUser(user);
    }
}
