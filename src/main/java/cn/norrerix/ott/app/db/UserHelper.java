package cn.norrerix.ott.app.db;

import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.login.DBUser;

/**
 * 登录用户的保存与移除，用户本身由 {@link AccountManager} 保存。
 */
public class UserHelper {

    /**
     * 把扫码登录得到的用户标为已登录并设为当前用户（会更新 uid/token 请求头并发出登录事件）。
     */
    public static void userLogin(DBUser user) {
        user.setIsLogin(true);
        AccountManager.getInstance().setCurrentUser(user);
    }

    /**
     * 移除用户：uid 是当前用户时退出登录。
     */
    public static void removeUser(Long uid) {
        DBUser current = AccountManager.getInstance().getCurrentUser();
        if (current != null && uid != null && uid.equals(current.getUid())) {
            AccountManager.getInstance().logOut();
        }
    }
}
