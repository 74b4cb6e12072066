/*
 * Records page visits and reports them. Activity and Fragment lifecycle callbacks create one
 * StatisticsInfo per screen on resume. On stop, the callbacks add the exit time, the next page and
 * the user-operation data, then serialize the record to JSON, encrypt it and post it to the
 * statistics API. init must be called once to register the Activity callbacks, and each
 * FragmentActivity created after that also gets a fragment callback. All state is static and
 * shared: open records keyed by class name, and the previous and next page names that link one
 * record to the next.
 */
package cn.norrerix.ott.app.stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.norrerix.ott.app.bean.StatisticsInfo;
import cn.norrerix.ott.app.net.StatApi;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.jni.Encrypt;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.BaseCallBack;
import cn.norrerix.ott.lib.stat.StatProxy;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.manager.SupportRequestManagerFragment;

import java.util.HashMap;

public class StatAgent {
    /**
     * Open visit records, keyed by an Activity's local class name or a Fragment's fully qualified
     * class name. An entry lives from resume until the matching stop reports it and removes it. A
     * second resume of the same name before a stop overwrites the earlier entry.
     */
    private static final HashMap<String, StatisticsInfo> statisticsArray = new HashMap<>();
    /**
     * Name of the page last paused or reported; the next Activity to resume copies it into
     * up_page.
     */
    private static String prePageName = "";
    /**
     * Name of the Activity that resumed most recently; the Activity that stops next writes it as
     * go_page. Example: A pauses (prePageName=A), B resumes (nextPageName=B, up_page=A), then A
     * stops and reports go_page=B.
     */
    private static String nextPageName = "";

    /**
     * FragmentActivity instances keyed by local class name, kept so onActivityDestroyed can find
     * the activity whose fragment callback must be unregistered.
     */
    private static final HashMap<String, FragmentActivity> activitys = new HashMap<>();
    /**
     * Fragment callback per Activity local class name, so the same callback instance can be passed
     * to unregister.
     */
    private static final HashMap<String, FragmentManager.FragmentLifecycleCallbacks> callBacks = new HashMap<>();

    public static void init() {
        // AppManager must already hold the Application when this runs.
        AppManager.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!(activity instanceof FragmentActivity)) return;
                // Only the first instance of each class name is stored; the fragment callback
                // below is still registered for every instance.
                if (!activitys.containsKey(activity.getLocalClassName())) {
                    activitys.put(activity.getLocalClassName(), (FragmentActivity) activity);
                }
                regisitFragmentLifeCircle((FragmentActivity) activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (!(activity instanceof FragmentActivity)) return;
                nextPageName = activity.getLocalClassName();
                // in_time and deplay_time both get the resume timestamp in milliseconds, stored as
                // strings.
                StatisticsInfo statisticsInfo = new StatisticsInfo();
                statisticsInfo.setCurrent_name(activity.getLocalClassName());
                statisticsInfo.setIn_time(String.valueOf(System.currentTimeMillis()));
                statisticsInfo.setDeplay_time(String.valueOf(System.currentTimeMillis()));
                statisticsInfo.setUp_page(prePageName);
                statisticsArray.put(activity.getLocalClassName(), statisticsInfo);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (!(activity instanceof FragmentActivity)) return;
                // Pause comes before the next Activity's resume, so recording the name here lets
                // that Activity use it as up_page.
                prePageName = activity.getLocalClassName();

            }

            @Override
            public void onActivityStopped(Activity activity) {

                // There is no FragmentActivity filter here; goReport returns early when no record
                // exists for the name.
                goReport(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (!(activity instanceof FragmentActivity)) return;
                if (activitys.containsKey(activity.getLocalClassName())) {
                    unRegisitFragmentLifeCircle(activitys.get(activity.getLocalClassName()));
                    activitys.remove(activity.getLocalClassName());
                }
            }
        });
    }


    private static void regisitFragmentLifeCircle(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) return;
        FragmentManager.FragmentLifecycleCallbacks callBack = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // Glide adds these fragments to track image requests; skipping them keeps them out
                // of the page records.
                if (f instanceof SupportRequestManagerFragment) {
                    return;
                }
                StatisticsInfo statisticsInfo = new StatisticsInfo();
                statisticsInfo.setCurrent_name(f.getClass().getName());
                statisticsInfo.setIn_time(String.valueOf(System.currentTimeMillis()));
                statisticsInfo.setDeplay_time(String.valueOf(System.currentTimeMillis()));
                // A fragment's up_page is its host Activity's name, and goReport(Fragment) reuses
                // that value as go_page.
                statisticsInfo.setUp_page(f.getActivity().getLocalClassName());
                statisticsArray.put(f.getClass().getName(), statisticsInfo);
            }

            @Override
            public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof SupportRequestManagerFragment) {
                    return;
                }

            }

            @Override
            public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof SupportRequestManagerFragment) {
                    return;
                }
                goReport(f);
            }
        };
        callBacks.put(activity.getLocalClassName(), callBack);
        // The true flag makes the callback also fire for child fragments nested at any depth.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(callBack, true);

    }

    private static void unRegisitFragmentLifeCircle(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (callBacks != null && callBacks.get(activity.getLocalClassName()) != null) {
            activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callBacks.get(activity.getLocalClassName()));
        }
    }

    /**
     * Finishes and sends the Activity's open record. prePageName is updated first, so it changes
     * even when no record exists and the method returns early.
     */
    private static void goReport(Activity activity) {
        prePageName = activity.getLocalClassName();
        StatisticsInfo statisticsInfo = statisticsArray.get(activity.getLocalClassName());
        if (statisticsInfo == null) return;
        statisticsInfo.setGo_page(nextPageName);
        statisticsInfo.setOut_time(String.valueOf(System.currentTimeMillis()));
//        统计点击等用户操作的客户代码
        statisticsInfo.setOperate(StatProxy.getStat(activity.getLocalClassName()));
        String data = JSON.toJSONString(statisticsInfo);
        // Removing the entry before posting means each record is sent at most once; both result
        // callbacks are empty, so success and failure are handled the same way.
        statisticsArray.remove(activity.getLocalClassName());
        String url = NetManager.getHost().getStatApiHost();
        // The JSON passes through Encrypt.base64StatEncrypt and is posted to the host that
        // NetManager returns.
        ServiceFactory.getInstance().createJsonService(StatApi.class, url)
                .postStatistics(Encrypt.base64StatEncrypt(data)).compose(RxUtils.defaultSchedulers())
                .subscribe(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(Throwable t, int errorCode) {
                    }
                });
    }

    /**
     * Works like the Activity version, except that go_page is the host Activity name copied from
     * up_page and nextPageName is not read.
     */
    private static void goReport(Fragment fragment) {
        prePageName = fragment.getClass().getName();
        StatisticsInfo statisticsInfo = statisticsArray.get(fragment.getClass().getName());
        if (statisticsInfo == null) return;
        statisticsInfo.setGo_page(statisticsInfo.getUp_page());
        statisticsInfo.setOut_time(String.valueOf(System.currentTimeMillis()));
//        统计点击等用户操作的客户代码
        statisticsInfo.setOperate(StatProxy.getStat(fragment.getClass().getName()));
        String data = JSON.toJSONString(statisticsInfo);
        statisticsArray.remove(fragment.getClass().getName());
        String url = NetManager.getHost().getStatApiHost();
        ServiceFactory.getInstance().createJsonService(StatApi.class, url)
                .postStatistics(Encrypt.base64StatEncrypt(data)).compose(RxUtils.defaultSchedulers())
                .subscribe(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(Throwable t, int errorCode) {
                    }
                });
    }


}
