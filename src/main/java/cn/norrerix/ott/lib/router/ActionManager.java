/*
 * Turns action strings into page routes and opens them. Every overload ends in the four-argument
 * startAction, which handles sign-in itself and otherwise looks the action up in
 * AllModuleRouterMap and passes route, id, action and code to RouterImpl.navigate. The login,
 * sign-in and home-page helpers build an action and re-enter that same method.
 */
package cn.norrerix.ott.lib.router;

import android.content.Context;
import android.text.TextUtils;

import cn.norrerix.ott.lib.bean.BaseItem;
import cn.norrerix.ott.lib.bean.ContentItem;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.login.DBUser;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.api.CommonApi;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.chinamobile.authclient.AuthClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionManager implements BaseItem {

    /**
     * A null item is dropped; otherwise paramid, action and params become the id, action and code.
     */
    public static void startAction(Context context, ContentItem data) {
        if (data == null) return;
        startAction(context, String.valueOf(data.getParamid()), data.getAction(), data.getParams());
    }
    public static void startAction(String id, String action, String code) {
        startAction(AppManager.getInstance().getApplication(), id, action, code);
    }

    /**
     * Action comes second here but is passed third below, with an empty code.
     */
    public static void startAction(Context context, String action, String id) {
        startAction(context, id, action, "");
    }

    public static void startAction(Context context, String action) {
        startAction(context, "", action, "");
    }

    /**
     * 按 action 查找路由并跳转，签到需先登录
     */
    public static void startAction(Context context, String id, String action, String code) {
        // Sign-in is checked before the table, so a table entry for OPEN_SIGN_IN would never be
        // used; a logged-out user only gets the login flow.
        if ("OPEN_SIGN_IN".equals(action)) {
            if (!AccountManager.isLogin()) {
                startLogin(context);
            } else {
                startSignin(context);
            }
            return;
        }
        HashMap<String, String> map = AllModuleRouterMap.routerMap;
        // routerMap is public and non-final, so a null table ends the call quietly.
        if (map == null) {
            return;
        }
        // Actions without an entry open nothing and report nothing.
        if (map.containsKey(action)) {
            String route = map.get(action);
            RouterImpl.navigate(context, route, id, action, code);
        }
    }

    /**
     * 跳转登录入口
     *
     * @param context
     */
    public static void startLogin(Context context) {
        // On this channel no login page opens: an AuthClient token is sent to the user API login
        // call and the returned user is stored.
        if ("jiangsu_mobile".equals(AppManager.getChannel())) {
            AuthClient.getIntance(context).getToken(new AuthClient.CallBack() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    try {
                        // Only ResultCode 1000 continues; other codes show a toast, and a missing
                        // field throws JSONException, handled below.
                        if (jsonObject.getInt("ResultCode") == 1000) {
                            String token = jsonObject.getString("Token");
                            HttpUtils.request(HttpUtils.getApi(CommonApi.class, NetManager.getHost().getUserApiHost()).login(token, ""), new HttpCallBack<DBUser>() {
                                @Override
                                public void onSuccess(DBUser dbUser) {
                                    // The flag is set before the user is handed to AccountManager,
                                    // so the stored user already carries it.
                                    dbUser.setIsLogin(true);
                                    AccountManager.getInstance().setCurrentUser(dbUser);
                                }

                                @Override
                                public void onError(Throwable throwable, int nCode) {
                                    ToastUtils.show(context, "登陆错误");
                                }
                            });
                        } else {
                            ToastUtils.show(context, "获取token失败");
                        }
                    } catch (JSONException e) {
                        ToastUtils.show(context, "登陆异常");
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Otherwise a login page opens through the table: a matching process name gives
            // OPEN_COURSE_LOGIN, resolving to /course/user-login, else OPEN_LOGIN resolves to
            // /main/user-login.
            if (TextUtils.equals("com.cibnhealth.ott.course",AndroidUtils.getProcessName(context))) {
                startAction(context, "", "OPEN_COURSE_LOGIN", "");
            } else {
                startAction(context, "", "OPEN_LOGIN", "");
            }
        }
    }

    // 打开签到
    public static void startSignin(Context context) {
        ContentItem item = new ContentItem();
        item.setAction("OPEN_WEB");
        // Named in full because org.json.JSONObject is already imported for the login callback.
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("adurl", "#/lotteryDraw/index");
        // The params string becomes the code argument, and OPEN_WEB resolves to /main/web.
        item.setParams(params.toJSONString());
        ActionManager.startAction(context, item);
    }

    /**
     * index travels as the code with an empty id, e.g. "2" ends in navigate(ctx,
     * "/main/home-page", "", "OPEN_HOME_PAGE", "2").
     */
    public static void startHomePage(Context context, String index){
        ContentItem item = new ContentItem();
        item.setParams(index);
        item.setParamid("");
        item.setAction("OPEN_HOME_PAGE");
        ActionManager.startAction(context, item);
    }
}
