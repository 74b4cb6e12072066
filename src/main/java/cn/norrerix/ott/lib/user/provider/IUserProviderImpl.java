/*
 * Forwards user-account actions (following doctors, favouriting hospitals, adding plans, deleting
 * collected items, fetching lists) to the user API host and reports each outcome through the
 * caller's callback. Every method builds a fresh UserApi client with HttpUtils.getApi and the host
 * from AppManager, sends one POST with HttpUtils.request, and turns the HttpCallBack result into a
 * boolean or a string. Most methods first call checkIsLogin, which reads the token from
 * NetManager's shared request headers; isAddPlan and getMemberList skip that check. Membership
 * queries decode the response with checkIsJoin.
 */
package cn.norrerix.ott.lib.user.provider;

import android.content.Context;
import android.text.TextUtils;

import cn.norrerix.ott.lib.bean.UserMembers;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.NetManager;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.user.UserApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_DOCTOR;
import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_HOSPITAL;
import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_PLAN;
import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_REGISTRATION;
import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_VIDEO;
import static cn.norrerix.ott.lib.user.UserApiConstants.OP_ADD;
import static cn.norrerix.ott.lib.user.UserApiConstants.OP_DELETE;
import static cn.norrerix.ott.lib.user.UserApiConstants.OP_SEARCH;

/**
 * Registered with ARouter under IUserProvider.ROUTER_USER_PROVIDER so callers look the provider up
 * by path; the class holds no fields, so every call is independent.
 */
@Route(path = IUserProvider.ROUTER_USER_PROVIDER)
public class IUserProviderImpl implements IUserProvider {

    /**
     * Nothing is prepared here; the API client and host are resolved again inside each request
     * method.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void attentionDoctor(String cid, final CallBack callBack) {
        // Without a login token the method returns before any request, and callBack is never
        // invoked, so callers get neither true nor false in that case.
        if (!checkIsLogin()) return;
        // Adds the doctor to the account's collection via account/collect with OP_ADD and
        // CATEGORY_DOCTOR; the response body is ignored and a completed request alone counts as
        // success.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).postCollect(cid, OP_ADD, CATEGORY_DOCTOR), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (callBack != null)
                    callBack.call(true);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (callBack != null)
                    callBack.call(false);
            }

        });

    }

    @Override
    public void favoriteHospital(String id, final CallBack callBack) {
        if (!checkIsLogin()) return;
        // Same add flow as attentionDoctor, but with CATEGORY_HOSPITAL, so the id is taken as a
        // hospital id.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).postCollect(id, OP_ADD, CATEGORY_HOSPITAL), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (callBack != null)
                    callBack.call(true);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (callBack != null)
                    callBack.call(false);
            }

        });

    }

    @Override
    public void addPlan(String id, final CallBack callBack) {
        if (!checkIsLogin()) return;
        // Plans go through account/service rather than account/collect, using CATEGORY_PLAN with
        // OP_ADD.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).accountService(id, OP_ADD, CATEGORY_PLAN), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (callBack != null)
                    callBack.call(true);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (callBack != null)
                    callBack.call(false);
            }

        });

    }

    @Override
    public void isAttentionDoctor(String cid, final CallBack callBack) {
        if (!checkIsLogin()) return;
        // OP_SEARCH asks whether this doctor is already collected; the answer comes from the
        // "join" field, and a network error also yields false, so callers cannot tell "not
        // followed" from "request failed".
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).postCollect(cid, OP_SEARCH, CATEGORY_DOCTOR), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (callBack != null)
                    callBack.call(checkIsJoin(json));
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (callBack != null)
                    callBack.call(false);
            }

        });
    }

    @Override
    public void isFavoriteHospital(String id, final CallBack callBack) {
        if (!checkIsLogin()) return;
        // Hospital counterpart of isAttentionDoctor: OP_SEARCH with CATEGORY_HOSPITAL, result
        // decoded by checkIsJoin, errors reported as false.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).postCollect(id, OP_SEARCH, CATEGORY_HOSPITAL), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (callBack != null)
                    callBack.call(checkIsJoin(json));
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (callBack != null)
                    callBack.call(false);
            }

        });


    }

    /**
     * Returns true only when the body parses to a JSON object holding "join" equal to 1; for
     * example {"join":1} gives true, while {"join":0}, {} and an empty or null string all give
     * false.
     */
    public static boolean checkIsJoin(String json) {
        if (!TextUtils.isEmpty(json)) {
            JSONObject obj = JSON.parseObject(json);
            if (obj != null && obj.containsKey("join")) {
                int join = obj.getIntValue("join");
                return join == 1;
            }
        }
        return false;
    }

    @Override
    public void isAddPlan(String id, final CallBack callBack) {
        // Unlike the other queries this one has no login check, and on failure it calls
        // callBack.error() instead of call(false), so callers need to handle both callback paths.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).accountService(id, OP_SEARCH, CATEGORY_PLAN), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (callBack != null)
                    callBack.call(checkIsJoin(json));
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (callBack != null)
                    callBack.error();
            }

        });
    }

    @Override
    public void favoriteHospitalList(final DataCallBack dataCallBack) {
        if (!checkIsLogin()) return;
        // The postCollect overload without an id returns the whole hospital collection; the raw
        // response string goes to the caller unparsed, and null signals a failed request.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).postCollect(OP_SEARCH, CATEGORY_HOSPITAL), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (dataCallBack != null) dataCallBack.call(data);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (dataCallBack != null) dataCallBack.call(null);
            }

        });
    }

    @Override
    public void attentionDoctorList(final DataCallBack dataCallBack) {
        if (!checkIsLogin()) return;
        // Same list flow as favoriteHospitalList with CATEGORY_DOCTOR; failure is reported as
        // null.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).postCollect(OP_SEARCH, CATEGORY_DOCTOR), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (dataCallBack != null) dataCallBack.call(data);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (dataCallBack != null) dataCallBack.call(null);
            }

        });
    }

    @Override
    public void favoriteVideoList(final DataCallBack dataCallBack) {
        if (!checkIsLogin()) return;
        // Same list flow with CATEGORY_VIDEO; failure is reported as null.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).postCollect(OP_SEARCH, CATEGORY_VIDEO), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (dataCallBack != null) dataCallBack.call(data);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (dataCallBack != null) dataCallBack.call(null);
            }

        });
    }

    @Override
    public void bindDeviceList(final DataCallBack dataCallBack) {
        if (!checkIsLogin()) return;
        // Uses device/list with only the operation field, so no category or id is sent; the
        // bound-device data is passed through as the raw string.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).accountDevice(OP_SEARCH), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (dataCallBack != null) dataCallBack.call(data);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (dataCallBack != null) dataCallBack.call(null);
            }
        });
    }

    @Override
    public void deleteOne(String id, int category, final CallBack callBack) {
        if (!checkIsLogin()) return;
        // The category comes from the caller and goes straight to account/collect with OP_DELETE,
        // so it must match the collect codes documented in UserApi (1 hospital, 2 video, 3
        // doctor).
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).postCollect(id, OP_DELETE, category), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (callBack != null)
                    callBack.call(true);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (callBack != null)
                    callBack.call(false);
            }

        });
    }

    @Override
    public void deleteAll(int category, final CallBack callBack) {
        if (!checkIsLogin()) return;
        // Without an id the delete request covers the whole category rather than one item.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).postCollect(OP_DELETE, category), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (callBack != null)
                    callBack.call(true);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (callBack != null)
                    callBack.call(false);
            }

        });

    }

    @Override
    public void getRegisitList(final DataCallBack dataCallBack) {
        if (!checkIsLogin()) return;
        // Registration records use the id-less account/service call with CATEGORY_REGISTRATION;
        // unlike the collect lists, a failed request is reported as an empty string, not null.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost())
                .accountServiceAll(OP_SEARCH, CATEGORY_REGISTRATION), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (dataCallBack != null) dataCallBack.call(json);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (dataCallBack != null) dataCallBack.call("");
            }
        });
    }

    @Override
    public void getPlanList(final DataCallBack dataCallBack) {
        if (!checkIsLogin()) return;
        // Plan data comes from plan/list with no form fields; errors are reported as an empty
        // string.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).getPlanList(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (dataCallBack != null) dataCallBack.call(data);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (dataCallBack != null) dataCallBack.call("");
            }
        });

    }

    @Override
    public void getSignDoctor(final DataCallBack dataCallBack) {
        if (!checkIsLogin()) return;
        // Signed doctors come from video-call/sign-doctor; the data is passed through raw, and
        // errors become an empty string.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).getSignDoctor(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (dataCallBack != null) dataCallBack.call(data);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (dataCallBack != null) dataCallBack.call("");
            }
        });
    }

    @Override
    public void getMemberList(final DataCallBack dataCallBack) {
        AppManager.getInstance();
        // The only request here typed to a bean: the response is converted to UserMembers instead
        // of a raw string, and no login check runs first.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).getHealthMemberList(), new HttpCallBack<UserMembers>() {

            @Override
            public void onSuccess(UserMembers userMembers) {
                // A null body, a null list or an empty list all collapse to an empty string, the
                // same value used for errors, so callers cannot tell "no members" from a failure.
                if (userMembers == null || userMembers.getList() == null || userMembers.getList().size() <= 0) {
                    if (dataCallBack != null) dataCallBack.call("");
                } else {
                    // Only the member list is serialised back into a JSON array string for the
                    // caller; other fields of UserMembers are dropped.
                    if (dataCallBack != null) dataCallBack.call(JSON.toJSONString(userMembers.getList()));
                }
            }

            @Override
            public void onError(Throwable throwable, int code) {
                if (dataCallBack != null) dataCallBack.call("");
            }
        });
    }

    //判断是否登录
    public static boolean checkIsLogin() {
        // Counts as logged in only when the shared request headers contain a "token" key whose
        // value is non-empty; the value is cast to CharSequence for TextUtils.isEmpty.
        boolean login = NetManager.getInstance().getRequestHeader().containsKey("token") &&
                !TextUtils.isEmpty((CharSequence) NetManager.getInstance().getRequestHeader().get("token"));
        return login;
    }

}
