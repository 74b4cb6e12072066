/*
 * Defines a routable user service for the router library, found by the ROUTER_USER_PROVIDER path.
 * Every operation is asynchronous: lookups that return content report a string through
 * DataCallBack, and yes or no checks or changes report a boolean through CallBack. Both callback
 * types make only call abstract. Their error method defaults to doing nothing, so a caller
 * overrides it only if failures matter to it.
 */
package cn.norrerix.ott.lib.user;

import cn.norrerix.ott.lib.bean.BaseItem;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUserProvider extends IProvider, BaseItem {
    String ROUTER_USER_PROVIDER = "/user/router-provider";

    /**
     * Takes a token and member code and reports the outcome through dataCallBack.
     */
    void childAppLogin(String token, String memberCode, DataCallBack dataCallBack);

    void getUserInfo(DataCallBack dataCallBack);

    abstract class DataCallBack {
        public abstract void call(String data);

        public void error() {

        }
    }

    void attentionDoctor(String doctorCode, CallBack callBack);

    void isAttentionDoctor(String doctorCode, CallBack callBack);

    void isAddPlan(String planCode, CallBack callBack);

    void addPlan(String planCode, CallBack callBack);

    void isFavoriteHospital(String hospitalCode, CallBack callBack);

    void favoriteHospital(String hospitalCode, CallBack callBack);

    void bindDeviceList(DataCallBack dataCallBack);

    void attentionDoctorList(DataCallBack dataCallBack);

    void favoriteHospitalList(DataCallBack dataCallBack);

    void favoriteVideoList(DataCallBack dataCallBack);

    void getPlanList(DataCallBack dataCallBack);

    void getRegisitList(DataCallBack dataCallBack);

    void getMemberList(IUserProvider.DataCallBack dataCallBack);

    void getSignDoctor(IUserProvider.DataCallBack dataCallBack);

    /**
     * Deletes one item by id within a numeric category; deleteAll clears a whole category.
     */
    void deleteOne(String id, int category, CallBack callBack);

    void deleteAll(int category, CallBack callBack);

    abstract class CallBack {
        public abstract void call(boolean result);

        public void error() {

        }
    }
}
