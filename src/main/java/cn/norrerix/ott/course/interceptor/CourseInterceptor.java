/*
 * Checks each navigation and lets only routes outside the login rule through without a login
 * check.
 */
package cn.norrerix.ott.course.interceptor;

import android.content.Context;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.router.ActionManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * Des: 课程模块登录拦截器。只管 "/course/" 下路径含 "need_login" 的路由（课程详情、用户中心）：
 * 未登录时打开登录页并取消本次跳转；其余路由直接放行。
 */
@Interceptor(priority = 5)
public class CourseInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        // All three tests must hold before a route is stopped, and a null path goes straight on.
        // For example, "/course/detail_need_login" with no login is stopped; "/home/need_login"
        // passes.
        if (path != null && path.startsWith("/course/") && path.contains("need_login")
                && !AccountManager.isLogin()) {
            ActionManager.startLogin(AppManager.getApplication());
            // The route is cancelled, so its target page never opens.
            callback.onInterrupt(null);
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * Nothing to set up: the login state is read on each navigation.
     */
    @Override
    public void init(Context context) {
    }
}
