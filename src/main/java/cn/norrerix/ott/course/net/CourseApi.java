/*
 * Retrofit service interface for the course backend, where each call is a POST whose response is
 * wrapped in HttpResult and delivered as an RxJava Observable. Calls without parameters send an
 * empty POST, and the FormUrlEncoded ones send their arguments as form fields named by each
 * @Field. The interface sets no base URL; ServiceDialog, for one, gets an instance from
 * ServiceFactory bound to the content API host. With Retrofit's RxJava adapter the request is made
 * only when the Observable is subscribed.
 */
package cn.norrerix.ott.course.net;

import cn.norrerix.ott.course.bean.CourseBuyBean;
import cn.norrerix.ott.course.bean.CourseDetailBean;
import cn.norrerix.ott.course.bean.CourseHistoryBean;
import cn.norrerix.ott.course.bean.CourseListBean;
import cn.norrerix.ott.course.bean.CourseOrderStatusBean;
import cn.norrerix.ott.course.bean.CoursePayQrBean;
import cn.norrerix.ott.course.bean.ServiceBean;
import cn.norrerix.ott.course.bean.SpecialItemTemp;
import cn.norrerix.ott.course.bean.UserInfoBean;
import cn.norrerix.ott.lib.net.retrofit.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CourseApi {

    /**
     * 获取课程主页信息
     */
    @POST("apk/index")
    Observable<HttpResult<SpecialItemTemp>> getCourseIndex();

    /**
     * 获取课程列表
     *
     * @param mid      一级分类ID
     * @param sort     排序
     * @param category 二级分类ID
     * @param aid      年龄ID
     * @param hid      热门标签ID
     * @param page     页码
     * @param pageSize      页大小
     */
    @FormUrlEncoded
    @POST("apk/list")
    Observable<HttpResult<List<CourseListBean>>> getCourseList(@Field("mid") String mid,
                                                               @Field("sort") String sort,
                                                               @Field("category") String category,
                                                               @Field("aid") String aid,
                                                               @Field("hid") String hid,
                                                               @Field("pageNumber") String page,
                                                               @Field("pageSize") String pageSize);


    /**
     * 添加课程播放进度
     *
     * @param subId   子课程ID
     * @param current 当前位置
     * @param total   总计时长
     *
     */
    @FormUrlEncoded
    @POST("history/add")
    Observable<HttpResult<Object>> addWatchHistory(@Field("subid") String subId,
                                           @Field("current") String current,
                                           @Field("total") String total,
                                           @Field("type") String type,
                                           @Field("sid") String sid
    );


    /**
     * 获取课程详情
     *
     * @param sid 课程ID
     * @param type  类型
     */
    @FormUrlEncoded
    @POST("apk/detail")
    Observable<HttpResult<CourseDetailBean>> getCourseDetail(@Field("id") String sid,
                                                             @Field("type") String type);


    /**
     * 获取服务二维码
     */
    @POST("apk/helper")
    Observable<HttpResult<ServiceBean>> getServiceQrCode();


    /**
     * 获取商品信息
     */
    @FormUrlEncoded
    @POST("goods/service")
    Observable<HttpResult<CourseBuyBean>> getGoodsService(@Field("sid") String sid);

    /**
     * 课程支付
     */
    @FormUrlEncoded
    @POST("pay/prepayment")
    Observable<HttpResult<CoursePayQrBean>> pay(@Field("gid") String sid,
                                                @Field("goods_type") String goodsType,
                                                @Field("goods_num") String goodsNum,
                                                @Field("type") String type);

    /**
     * 查询订单状态
     */
    @FormUrlEncoded
    @POST("account/orders")
    Observable<HttpResult<CourseOrderStatusBean>> getOrderStatus(@Field("order_code") String orderCode);


    /**
     * 获取课程账户信息
     */
    @POST("apk/account")
    Observable<HttpResult<UserInfoBean>> getCourseAccount();


    /**
     * 最近学习 / 历史记录
     */
    @POST("apk/history")
    Observable<HttpResult<List<CourseHistoryBean>>> getCourseHistory();

}
