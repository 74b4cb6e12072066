/*
 * Implements the user provider: most methods build a UserApi client for the user API host and send
 * one request through request or baseRequest. Each outcome goes back through a CallBack as a
 * boolean, or through a DataCallBack as a raw response string. Most methods first require a login
 * token in NetManager's shared request header via checkIsLogin. Without one they send nothing and
 * never call back. Add, search and delete share the postCollect and accountService endpoints, told
 * apart by an operation constant and a category constant. Lookups reduce the search response to a
 * boolean with checkIsJoin.
 */
package cn.norrerix.ott.app.ui.user.provider;

import android.content.Context;
import android.text.TextUtils;

import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.lib.bean.UserMembers;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.retrofit.subscriber.BaseCallBack;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.user.IUserProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import static cn.norrerix.ott.lib.net.HttpUtils.baseRequest;
import static cn.norrerix.ott.lib.net.HttpUtils.getApi;
import static cn.norrerix.ott.lib.net.HttpUtils.request;
import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_DOCTOR;
import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_HOSPITAL;
import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_PLAN;
import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_REGISTRATION;
import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_VIDEO;
import static cn.norrerix.ott.lib.user.UserApiConstants.OP_ADD;
import static cn.norrerix.ott.lib.user.UserApiConstants.OP_DELETE;
import static cn.norrerix.ott.lib.user.UserApiConstants.OP_SEARCH;

/**
 * Registered under this ARouter path, so other modules can obtain the implementation by path
 * instead of referring to the class directly.
 */
@Route(path = "/user/router-provider")
public class IUserProviderImpl implements IUserProvider {

    /**
     * Nothing to prepare here, because every method calls getApi with the current host on each
     * call instead of keeping a client in a field.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Adds the doctor with this id under the doctor category. Success reports true and any error
     * reports false, and the response body is ignored. When checkIsLogin fails, no request is sent
     * and callBack is never invoked, so callers get no answer at all in that case.
     */
    @Override
    public void attentionDoctor(String ywid, CallBack callBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postCollect(ywid, OP_ADD, CATEGORY_DOCTOR), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (callBack != null)
                        callBack.call(true);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (callBack != null)
                        callBack.call(false);
                }
            });
        }
    }

    /**
     * Same flow as attentionDoctor, but with the hospital category.
     */
    @Override
    public void favoriteHospital(String ywid, CallBack callBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postCollect(ywid, OP_ADD, CATEGORY_HOSPITAL), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (callBack != null)
                        callBack.call(true);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (callBack != null)
                        callBack.call(false);
                }
            });
        }
    }

    /**
     * Adds a plan through the accountService endpoint instead of postCollect, with the plan
     * category. Like the other add calls, it only reports whether the request succeeded.
     */
    @Override
    public void addPlan(String ywid, CallBack callBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).accountService(ywid, OP_ADD, CATEGORY_PLAN), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (callBack != null)
                        callBack.call(true);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (callBack != null)
                        callBack.call(false);
                }
            });
        }
    }

    /**
     * Searches whether this doctor is already added, and checkIsJoin turns the response into the
     * result. For example, a body of {"join":1} reports true, while {"join":0} or a body without
     * join reports false. A failed request also reports false.
     */
    @Override
    public void isAttentionDoctor(String ywid, CallBack callBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postCollect(ywid, OP_SEARCH, CATEGORY_DOCTOR), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (callBack != null)
                        callBack.call(checkIsJoin(s));
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (callBack != null)
                        callBack.call(false);
                }
            });
        }
    }

    /**
     * Hospital counterpart of isAttentionDoctor, with the same join parsing and the same false on
     * error.
     */
    @Override
    public void isFavoriteHospital(String ywid, CallBack callBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postCollect(ywid, OP_SEARCH, CATEGORY_HOSPITAL), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (callBack != null)
                        callBack.call(checkIsJoin(s));
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (callBack != null)
                        callBack.call(false);
                }
            });
        }
    }


    /**
     * Returns true only when data is non-empty and parses to a JSON object whose join value reads
     * as the integer 1. Null or empty data, a null parse result and a missing join key all give
     * false.
     */
    public static boolean checkIsJoin(String data) {
       if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = JSON.parseObject(data);
            if (jsonObject != null && jsonObject.containsKey("join")) {
                // getIntValue yields 0 for a null value, so {"join":null} also ends up false.
                int join = jsonObject.getIntValue("join");
                return join == 1;
            }
        }
        return false;
    }

    /**
     * Unlike the other lookups, this one sends the search without a login check. On a failed
     * request it calls callBack.error() instead of call(false), so its caller can tell a failed
     * lookup from a plan that is not added.
     */
    @Override
    public void isAddPlan(String ywid, CallBack callBack) {
        request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).accountService(ywid, OP_SEARCH, CATEGORY_PLAN), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callBack != null)
                    callBack.call(checkIsJoin(s));
            }

            @Override
            public void onError(Throwable e, int i) {
                if (callBack != null)
                    callBack.error();
            }
        });
    }

    /**
     * Uses the postCollect overload that takes no id, so the search covers the hospital category
     * as a whole. The raw response string is handed over unparsed, and a failed request passes
     * null.
     */
    @Override
    public void favoriteHospitalList(final DataCallBack dataCallBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postCollect(OP_SEARCH, CATEGORY_HOSPITAL), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (dataCallBack != null)
                        dataCallBack.call(s);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (dataCallBack != null)
                        dataCallBack.call(null);
                }
            });
        }
    }

    /**
     * Doctor-category counterpart of favoriteHospitalList: the string goes through unparsed, with
     * null on error.
     */
    @Override
    public void attentionDoctorList(final DataCallBack dataCallBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postCollect(OP_SEARCH, CATEGORY_DOCTOR), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (dataCallBack != null)
                        dataCallBack.call(s);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (dataCallBack != null)
                        dataCallBack.call(null);
                }
            });
        }
    }

    /**
     * Video-category counterpart of favoriteHospitalList: the string goes through unparsed, with
     * null on error.
     */
    @Override
    public void favoriteVideoList(final DataCallBack dataCallBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postCollect(OP_SEARCH, CATEGORY_VIDEO), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (dataCallBack != null)
                        dataCallBack.call(s);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (dataCallBack != null)
                        dataCallBack.call(null);
                }
            });
        }
    }

    /**
     * Lists bound devices through accountDevice, which takes only the operation and no category.
     * As with the collect lists, an error passes null.
     */
    @Override
    public void bindDeviceList(final DataCallBack dataCallBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).accountDevice(OP_SEARCH), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (dataCallBack != null)
                        dataCallBack.call(s);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (dataCallBack != null)
                        dataCallBack.call(null);
                }
            });
        }
    }

    /**
     * Deletes one entry by id. type is passed straight through in the place where the add and
     * search calls use a category constant, so it must hold one of those category values.
     */
    @Override
    public void deleteOne(String ywid, int type, CallBack callBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postCollect(ywid, OP_DELETE, type), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (callBack != null)
                        callBack.call(true);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (callBack != null)
                        callBack.call(false);
                }
            });
        }
    }

    /**
     * Same as deleteOne, but it uses the postCollect overload without an id. Success is true and
     * error is false.
     */
    @Override
    public void deleteAll(int type, CallBack callBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postCollect(OP_DELETE, type), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (callBack != null)
                        callBack.call(true);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (callBack != null)
                        callBack.call(false);
                }
            });
        }
    }

    /**
     * Lists registrations through accountServiceAll with the registration category. Unlike the
     * collect lists, an error here passes an empty string rather than null.
     */
    @Override
    public void getRegisitList(final DataCallBack dataCallBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).accountServiceAll(OP_SEARCH, CATEGORY_REGISTRATION), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (dataCallBack != null)
                        dataCallBack.call(s);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (dataCallBack != null)
                        dataCallBack.call("");
                }
            });
        }
    }

    /**
     * Fetches the plan list with no arguments; an error passes an empty string, as in
     * getRegisitList.
     */
    @Override
    public void getPlanList(final DataCallBack dataCallBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getPlanList(), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (dataCallBack != null)
                        dataCallBack.call(s);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (dataCallBack != null)
                        dataCallBack.call("");
                }
            });
        }
    }

    /**
     * Fetches the signed doctor with no arguments; an error passes an empty string.
     */
    @Override
    public void getSignDoctor(final DataCallBack dataCallBack) {
        if (checkIsLogin()) {
            request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getSignDoctor(), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (dataCallBack != null)
                        dataCallBack.call(s);
                }

                @Override
                public void onError(Throwable e, int i) {
                    if (dataCallBack != null)
                        dataCallBack.call("");
                }
            });
        }
    }

    /**
     * Makes no request: it serialises the current AccountManager user to JSON with fastjson and
     * calls back before returning. This happens only when logged in, and back is called without a
     * null check.
     */
    @Override
    public void getUserInfo(final DataCallBack back) {
        if (checkIsLogin()) {
            back.call(JSON.toJSONString(AccountManager.getInstance().getCurrentUser()));
        }
    }

    /**
     * Sends no login check and goes through baseRequest with a BaseCallBack instead of request
     * with an HttpCallBack. The fixed "t_app" literal is the first argument. Success passes the
     * data string, and an error passes an empty string.
     */
    @Override
    public void childAppLogin(String account, String name, final DataCallBack dataCallBack) {
        baseRequest(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).childAsyAppLogin("t_app", account, name), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                dataCallBack.call(data);
            }

            @Override
            public void onError(Throwable e, int errStatus) {
                dataCallBack.call("");
            }
        });
    }

    /**
     * Sends without a login check and parses the response as UserMembers. Only its list is
     * serialised back to a JSON array string, so two members give a two-element array. A null
     * body, a null list or an empty list all give an empty string, as does an error.
     */
    @Override
    public void getMemberList(final DataCallBack dataCallBack) {
        request(getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getMembers(), new HttpCallBack<UserMembers>() {
            @Override
            public void onSuccess(UserMembers s) {
                if (s != null && s.getList() != null && s.getList().size() > 0) {
                    if (dataCallBack != null) {
                        String data = JSON.toJSONString(s.getList());
                        dataCallBack.call(data);
                    }
                } else {
                    dataCallBack.call("");
                }

            }

            @Override
            public void onError(Throwable e, int i) {
                dataCallBack.call("");
            }
        });

    }


    /**
     * Counts the user as logged in only when the shared request header map holds a token key with
     * a non-empty value, so a token that is present but empty counts as logged out. The value is
     * cast to CharSequence because get returns it untyped.
     */
    public static boolean checkIsLogin() {
        return NetManager.getInstance().getRequestHeader().containsKey("token") && !TextUtils.isEmpty((CharSequence) NetManager.getInstance().getRequestHeader().get("token"));
    }


}
