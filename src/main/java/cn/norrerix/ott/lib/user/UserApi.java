package cn.norrerix.ott.lib.user;

import cn.norrerix.ott.lib.bean.UserMembers;
import cn.norrerix.ott.lib.net.retrofit.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit service; the caller supplies the base host. The "do" field takes the OP values (0
 * query, 1 add, 2 delete). Each pair of overloads shares one path, and the form without id acts on
 * the whole category. The category numbers differ by endpoint: account/collect uses hospital,
 * video and doctor, while account/service uses plan and registration.
 */
public interface UserApi {

    /**
     * 健康档案成员列表
     */
    @POST("member-ships/get-member-ships-list")
    Observable<HttpResult<UserMembers>> getHealthMemberList();

    /**
     * 会员服务
     *
     * @param id
     * @param op       0:查询 1:添加 2:删除
     * @param category
     */
    @FormUrlEncoded
    @POST("account/service")
    Observable<HttpResult<String>> accountService(@Field("id") String id, @Field("do") int op, @Field("category") int category);


    /**
     * 获取用户服务
     *
     * @param operate  0:查询 1:添加 2:删除
     * @param category
     */
    @FormUrlEncoded
    @POST("account/service")
    Observable<HttpResult<String>> accountServiceAll(@Field("do") int operate, @Field("category") int category);


    /**
     * @param op       0:查询 1:添加 2:删除
     * @param category 1:医院 2:视频 3:医生
     */
    @FormUrlEncoded
    @POST("account/collect")
    Observable<HttpResult<String>> postCollect(@Field("do") int op, @Field("category") int category);

    /**
     * @param id       视频id、医生id、医院id、
     * @param op       0:查询 1:添加 2:删除
     * @param category 1:医院 2:视频 3:医生
     */
    @FormUrlEncoded
    @POST("account/collect")
    Observable<HttpResult<String>> postCollect(@Field("id") String id, @Field("do") int op, @Field("category") int category);


    /**
     * 查询已经绑定的医疗设备
     *
     * @param operate 0:查询
     */
    @FormUrlEncoded
    @POST("device/list")
    Observable<HttpResult<String>> accountDevice(@Field("do") int operate);

    /**
     * 健康计划数据
     */
    @POST("plan/list")
    Observable<HttpResult<String>> getPlanList();

    /**
     * 已签约医生
     */
    @POST("video-call/sign-doctor")
    Observable<HttpResult<String>> getSignDoctor();

}
