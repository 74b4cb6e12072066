/*
 * Static helpers that open routed screens through ARouter, packing an id, an action and an action
 * parameter into a Bundle. Each shorter navigate overload fills in defaults and ends in the
 * five-argument version. userProvider looks up the user component's provider by its route.
 */
package cn.norrerix.ott.lib.router;

import android.content.Context;
import android.os.Bundle;

import cn.norrerix.ott.lib.bean.BaseItem;
import cn.norrerix.ott.lib.bean.ContentItem;
import cn.norrerix.ott.lib.user.IUserProvider;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterImpl implements BaseItem {
    //--------------------内容组件------------------
    public static void navigate(String route, String id, String action, String actionParam) {
        navigate(null, route, id, action, actionParam);
    }

    public static void navigate(String route, String id) {
        // A missing action and actionParam are sent as empty strings rather than null.
        navigate(route, id, "", "");
    }

    public static void navigate(String route, ContentItem bean) {
        // The bean's paramid becomes the id key, and its action and params become action and
        // actionParam.
        navigate(route, bean.getParamid(), bean.getAction(), bean.getParams());
    }
    public static void navigate(Context from, String route, String id) {
        navigate(from, route, id, "", "");
    }

    public static void navigate(Context from, String route, String id, String action, String actionParam) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);// ID
        bundle.putString("action", action);// actionurl
        bundle.putString("actionParam", actionParam);
        // With no Context the route uses ARouter's context-free navigation(); otherwise the given
        // Context is passed as the starting point.
        if(from == null){
            ARouter.getInstance()
            .build(route)
            .with(bundle)
            .navigation();
        }else{
            ARouter.getInstance()
            .build(route)
            .with(bundle)
            .navigation(from);
        }
    }

    //--------------------用户组件------------------
    public static IUserProvider userProvider() {
        // The cast assumes the target at this path implements IUserProvider; any other type throws
        // ClassCastException.
        return (IUserProvider) ARouter.getInstance().build("/user/router-provider").navigation();
    }

}
