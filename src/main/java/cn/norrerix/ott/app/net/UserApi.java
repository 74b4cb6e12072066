/*
 * Declares the app's user-facing HTTP endpoints as a Retrofit interface, with each method mapped
 * to a POST path relative to the Retrofit base URL. Most methods return an rx Observable of
 * HttpResult<T>. The server payload is decoded into T inside that wrapper, and nothing is sent
 * until the Observable is subscribed. Methods marked @FormUrlEncoded send @Field or @FieldMap
 * values as a form body. The two medicine-reminder methods send a prebuilt MultipartBody instead.
 * The methods without parameters post an empty body. Several paths are shared by more than one
 * method, each decoding the reply into a different type: history/index,
 * member-ships/get-member-ships-list, account/collect and account/service. The last group fills
 * {prefix} from a @Path argument, and getUserInfo decodes its reply directly, without the
 * HttpResult wrapper.
 */
package cn.norrerix.ott.app.net;

import cn.norrerix.ott.app.bean.AnswerResult;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.app.bean.BloodPressure;
import cn.norrerix.ott.app.bean.BloodSuguarData;
import cn.norrerix.ott.app.bean.BodyFatEntity;
import cn.norrerix.ott.app.bean.DiseaseTypeBean;
import cn.norrerix.ott.app.bean.DtdOrderRes;
import cn.norrerix.ott.app.bean.FamilyMemberList;
import cn.norrerix.ott.app.bean.HealthAddressInfo;
import cn.norrerix.ott.app.bean.HealthMemberInfo;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.bean.LoginInfo;
import cn.norrerix.ott.app.bean.OrderInfo;
import cn.norrerix.ott.app.bean.PCAEntity;
import cn.norrerix.ott.app.bean.PayQrCodeUrl;
import cn.norrerix.ott.app.bean.PillReminderBean;
import cn.norrerix.ott.app.bean.Postage;
import cn.norrerix.ott.app.bean.RechargeGoodEntity;
import cn.norrerix.ott.app.bean.RecoPlanEntity;
import cn.norrerix.ott.app.bean.SleepDataEntity;
import cn.norrerix.ott.app.bean.UserBalanceInfo;
import cn.norrerix.ott.app.bean.UserCenterInfoBean;
import cn.norrerix.ott.app.bean.UserQuestion;
import cn.norrerix.ott.app.bean.WatchHistory;
import cn.norrerix.ott.app.bean.YoGaMyTrainItem;
import cn.norrerix.ott.app.bean.YoGaRecord;
import cn.norrerix.ott.app.ui.familydoctor.bean.PhoneBean;
import cn.norrerix.ott.lib.bean.UserMembers;
import cn.norrerix.ott.lib.login.DBUser;
import cn.norrerix.ott.lib.net.retrofit.HttpResult;
import cn.norrerix.ott.market.bean.MarketOrderEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 用户数据api
 */
public interface UserApi {

    /**
     * Posts subPlatform, subAppId and subAppKey as form fields to user/bind-app and returns the
     * raw, undecoded body as a Call. The caller chooses between execute (blocking) and enqueue
     * (callback), and must read or close the ResponseBody itself.
     */
    @FormUrlEncoded
    @POST("user/bind-app")
    Call<ResponseBody> childAppLogin(@Field("subPlatform") String subPlatform,
                                     @Field("subAppId") String subAppId,
                                     @Field("subAppKey") String subAppKey);

    /**
     * Same endpoint and the same three fields as childAppLogin, but exposed as an Observable whose
     * item is the whole reply body as a String. Any parsing is left to the subscriber, and the
     * request starts only on subscription.
     */
    @FormUrlEncoded
    @POST("user/bind-app")
    Observable<String> childAsyAppLogin(@Field("subPlatform") String subPlatform,
                                        @Field("subAppId") String subAppId,
                                        @Field("subAppKey") String subAppKey);

    /**
     * 设备登录
     */
    @POST("authentication/index")
    Observable<HttpResult<LoginInfo>> deviceLogin();

    /**
     * 获取用户额外数据
     */
    @POST("community/index")
    Observable<HttpResult<HomePage>> getPersonPageData();

    /**
     * 获取用户手机号
     */
    @POST("user/check-phone")
    Observable<HttpResult<PhoneBean>> getUserPhone();

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResult<DBUser>> wxLogin(@FieldMap HashMap<String, String> params);

    /**
     * 余额检查
     */
    @FormUrlEncoded
    @POST("user/check")
    Observable<HttpResult<BalanceInfo>> checkUserBalance(@FieldMap Map<String, String> params);

    /**
     * 余额情况
     */
    @POST("user/payinfo")
    Observable<HttpResult<UserBalanceInfo>> checkUserBalanceInfo();

    /**
     * Each entry of the caller-built map becomes one form field posted to orders/create, and the
     * reply is decoded into a MarketOrderEntity. Retrofit throws an IllegalArgumentException when
     * the map holds a null key or a null value, so callers must fill every entry they add.
     */
    @FormUrlEncoded
    @POST("orders/create")
    Observable<HttpResult<MarketOrderEntity>> buyProduct(@FieldMap HashMap<String, String> params);

    /**
     * Carries no annotation for form encoding and takes no arguments, so the POST goes out with an
     * empty body. The data part of the reply is read as a list, which may be empty.
     */
    @POST("goods/list")
    Observable<HttpResult<List<RechargeGoodEntity>>> getRechargeGoods();

    @FormUrlEncoded
    @POST("pay/prepayment")
    Observable<HttpResult<String>> getRechargeOrder(@Field("gid") String gid, @Field("type") String type);

    /**
     * 创建用户订单
     */
    @FormUrlEncoded
    @POST("orders/add")
    Observable<HttpResult<OrderInfo>> getUserOrder(@FieldMap HashMap<String, String> params);

    /**
     * 历史访问
     */
    @FormUrlEncoded
    @POST("history/index")
    Observable<HttpResult<List<WatchHistory.WatchHistoryBean>>> getHistory(@Field("limit") int limit);

    /**
     * 添加访问历史
     */
    @FormUrlEncoded
    @POST("history/add")
    Observable<HttpResult<Object>> addWatchHistory(@Field("subid") String subid,
                                                   @Field("current") String current,
                                                   @Field("total") String total,
                                                   @Field("type") String type,
                                                   @Field("sid") String sid);

    /**
     * 历史访问
     */
    @POST("history/index")
    Observable<HttpResult<WatchHistory>> getWatchHistory();

    /**
     * 删除历史访问
     *
     * @param his_id 需要删除的历史访问记录id
     */
    @FormUrlEncoded
    @POST("history/delete")
    Observable<HttpResult<Object>> deleteWatchHistory(@Field("his_id") String his_id);

    /**
     * 获取疾病类型列表
     */
    @POST("member-ships/tags")
    Observable<HttpResult<List<DiseaseTypeBean>>> getDiseaseList();

    /**
     * 获取成员列表
     */
    @POST("member-ships/get-member-ships-list")
    Observable<HttpResult<UserMembers>> getMembers();

    /**
     * 添加成员
     */
    @FormUrlEncoded
    @POST("member-ships/add-member")
    Observable<HttpResult<Object>> addMember(@FieldMap HashMap<String, String> params);

    /**
     * 删除成员
     */
    @FormUrlEncoded
    @POST("member-ships/delete-member")
    Observable<HttpResult<Object>> deleteMember(@Field("id") String id);

    /**
     * 获取健康成员列表
     */
    @POST("member-ships/get-member-ships-list")
    Observable<HttpResult<HealthMemberInfo>> getHealthMemberList();

    /**
     * 获取视频通话成员列表
     */
    @POST("member-ships/call")
    Observable<HttpResult<FamilyMemberList>> getMemberVideoList();

    /**
     * 添加健康地址
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<HttpResult<Object>> addMemberAddress(@FieldMap Map<String, String> params);

    /**
     * 修改健康地址
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<HttpResult<Object>> editMemberAddress(@FieldMap Map<String, String> params);

    /**
     * 获取地址列表
     */
    @POST("address/list")
    Observable<HttpResult<HealthAddressInfo>> getHealthAddressList();

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("address/delete")
    Observable<HttpResult<Object>> deleteAddress(@Field("id") String id);

    /**
     * 获取省市区地址数据
     */
    @FormUrlEncoded
    @POST("city/info")
    Observable<HttpResult<List<PCAEntity>>> getPCAData(@Field("cid") String cid);

    /**
     * 签约医生
     */
    @POST("video-call/sign-doctor")
    Observable<HttpResult<String>> getSignDoctor();

    /**
     * 获得用户地址和家庭成员信息
     */
    @POST("todoor-service/get-am-list")
    Observable<HttpResult<BalanceInfo>> getUserAddressMenbers();

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("account/collect")
    Observable<HttpResult<String>> postCollect(@Field("id") String id, @Field("do") int op, @Field("category") int category);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("account/collect")
    Observable<HttpResult<String>> postCollect(@Field("do") int op, @Field("category") int category);

    /**
     * 获取设备状态
     */
    @FormUrlEncoded
    @POST("device/list")
    Observable<HttpResult<String>> accountDevice(@Field("do") int op);

    /**
     * 选购服务
     */
    @FormUrlEncoded
    @POST("account/service")
    Observable<HttpResult<String>> accountService(@Field("id") String id, @Field("do") int op, @Field("category") int category);

    /**
     * 全部服务
     */
    @FormUrlEncoded
    @POST("account/service")
    Observable<HttpResult<String>> accountServiceAll(@Field("do") int op, @Field("category") int category);

    /**
     * 提交健康问答答案
     */
    @FormUrlEncoded
    @POST("account/answer-ask")
    Observable<HttpResult<List<RecoPlanEntity>>> postQuestionAnswer(@Field("answer") String answer);

    /**
     * 健康档案
     */
    @POST("ask/index")
    Observable<HttpResult<UserQuestion>> getUserQuestions();

    /**
     * 日常计划列表
     */
    @POST("plan/list")
    Observable<HttpResult<String>> getPlanList();

    /**
     * 血压仪数据
     */
    @POST("device/blood-pressure")
    Observable<HttpResult<BloodPressure>> getBloodPressure();

    /**
     * 血糖仪数据
     */
    @POST("device/plasma-glucose")
    Observable<HttpResult<BloodSuguarData>> getBloodSugarData();

    /**
     * 体脂仪数据
     */
    @POST("device/match-body-fat")
    Observable<HttpResult<BodyFatEntity>> getBodyFatData();

    /**
     * 睡眠仪数据
     */
    @POST("device/isleep")
    Observable<HttpResult<SleepDataEntity>> getSleepData();

    /**
     * 获取答题结果
     */
    @FormUrlEncoded
    @POST("answer/get-record")
    Observable<HttpResult<AnswerResult>> getAnswerResult(@Field("zhuanti_id") String ott_id);

    /**
     * 获取药品提醒列表
     *
     * @return PillReminderBean
     */
    @POST("medicine-remind/list")
    Observable<HttpResult<PillReminderBean>> getPillReminderList();

    /**
     * 获取支付二维码网址
     *
     * @return 网址
     */
    @POST("user/recharge")
    Observable<HttpResult<PayQrCodeUrl>> getPayQrCodeUrl();

    /**
     * 添加用药提醒
     *
     * @param body 数据
     */
    @POST("medicine-remind/add")
    Observable<HttpResult<Object>> addMedRemind(@Body MultipartBody body);

    /**
     * 编辑用药提醒
     *
     * @param body 数据
     * @return 结果
     */
    @POST("medicine-remind/edit")
    Observable<HttpResult<Object>> editMedRemind(@Body MultipartBody body);

    /**
     * 删除用药提醒
     *
     * @param main_id id
     * @return 结果
     */
    @FormUrlEncoded
    @POST("medicine-remind/delete")
    Observable<HttpResult<Object>> deletePillReminder(@Field("main_id") String main_id);

    /**
     * 紧急呼叫
     */
    @POST("aid/index")
    Observable<HttpResult<Object>> postAid();

    @FormUrlEncoded
    @POST("ordersmain/add")
    Observable<HttpResult<DtdOrderRes>> createDtdOrder(@FieldMap HashMap<String, String> params);

    /**
     * 运费
     */
    @FormUrlEncoded
    @POST("orders/order-money")
    Observable<HttpResult<Postage>> getFreight(@FieldMap HashMap<String, String> params);

    /*
     * 以下为旧版界面（个人主页、瑜伽等）用到的接口。{prefix} 为栏目前缀（AbsBundleActivity.urlPrefix）。
     */

    /** 个人主页的用户资料。无 HttpResult 外壳。 */
    @POST("user/info")
    Observable<UserCenterInfoBean> getUserInfo();

    /** 我的训练：进行中和已完成的计划。 */
    @POST("{prefix}/my-train")
    Observable<HttpResult<YoGaMyTrainItem>> getAllMyTrainList(@Path("prefix") String urlPrefix);

    /** 记录训练计划的一次进度，返回下一节。 */
    @POST("{prefix}/plan-record")
    @FormUrlEncoded
    Observable<HttpResult<YoGaRecord>> recordPlanDetail(@Field("id") String id, @Path("prefix") String urlPrefix);

    /** 加入训练计划。 */
    @POST("{prefix}/plan-add")
    @FormUrlEncoded
    Observable<HttpResult<Object>> addPlan(@Field("id") String id, @Path("prefix") String urlPrefix);
}
