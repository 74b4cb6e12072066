/*
 * Gates ARouter navigation to one plan task path, while every other path continues untouched. For
 * that path it needs a non-empty "id" extra, asks the user provider asynchronously whether that
 * plan is already added, and then either lets the route go on or stops it and opens the plan info
 * path with the same id.
 */
package cn.norrerix.ott.medical.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * Des: 医疗相关拦截器
 */
@Interceptor(priority =6)
public class MedicalInterceptor implements IInterceptor {

    /**
     * Each branch ends in one call to onContinue or onInterrupt; a branch with neither would leave
     * the navigation waiting on this interceptor.
     */
    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        if(postcard.getPath().equals("/medical/sickness-plan-taskneed_login")){
            final Bundle extras = postcard.getExtras();
            // A missing Bundle or a missing "id" key stops the route, as an empty id does below.
            if(extras!=null&&extras.containsKey("id")){
                final String id = extras.getString("id");
                if(TextUtils.isEmpty(id)){
                    callback.onInterrupt(null);
                }else {
                    RouterImpl.userProvider().isAddPlan(id, new IUserProvider.CallBack() {
                        @Override
                        public void call(boolean isAddPlan) {
                            if(isAddPlan){
                                callback.onContinue(postcard);
                            }else {
                                // The current route is ended first, then the info page opens with
                                // the id passed along.
                                callback.onInterrupt(null);
                                RouterImpl.navigate("/medical/sickness-plan-infoneed_login",id);
                            }
                        }

                        @Override
                        public void error() {
                            // A failed lookup stops the route and shows a toast instead of
                            // redirecting.
                            callback.onInterrupt(null);
                            ToastUtils.show(AppManager.getApplication(),"获取计划失败");
                        }
                    });
                }
            }else {
                callback.onInterrupt(null);
            }
        }else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {

    }
}
