/*
 * Declares the Retrofit endpoints the app calls on its content server. Each is a POST whose
 * relative path is joined to the base URL of the Retrofit instance that creates the interface.
 * Every method returns an RxJava 1 Observable, which sends its request only when subscribed, and
 * again on each new subscription. Methods sending @Field or @FieldMap values carry
 * @FormUrlEncoded, which Retrofit requires for those annotations. Parameterless methods post an
 * empty body. A {prefix} path is filled from the @Path argument, so getYoGaAllList("taiji") posts
 * to taiji/all.
 */
package cn.norrerix.ott.app.net;

import cn.norrerix.ott.app.bean.CategroyVideoList;
import cn.norrerix.ott.app.bean.ChooseServiceBean;
import cn.norrerix.ott.app.bean.DtDServiceBean;
import cn.norrerix.ott.app.bean.DistrictInfo;
import cn.norrerix.ott.app.bean.DtdDetailInfo;
import cn.norrerix.ott.app.bean.FarmProduct;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.app.bean.MarketDetailBean;
import cn.norrerix.ott.app.bean.MarketLeftList;
import cn.norrerix.ott.app.bean.MarketRightListBean;
import cn.norrerix.ott.app.bean.MenuBean;
import cn.norrerix.ott.app.bean.MenuItemBean;
import cn.norrerix.ott.app.bean.RankBean;
import cn.norrerix.ott.app.bean.RealTimeWeatherBean;
import cn.norrerix.ott.app.bean.RecBean;
import cn.norrerix.ott.app.bean.SearchCategory;
import cn.norrerix.ott.app.bean.SearchResult;
import cn.norrerix.ott.app.bean.SpecialInfo;
import cn.norrerix.ott.app.bean.WeatherBean;
import cn.norrerix.ott.app.bean.YoGaDetailItem;
import cn.norrerix.ott.app.bean.YoGaItem;
import cn.norrerix.ott.app.bean.YoGaPlanDetail;
import cn.norrerix.ott.app.bean.YoGaPlanItem;
import cn.norrerix.ott.app.bean.YogacategoryList;
import cn.norrerix.ott.app.ui.familydoctor.bean.FamilyDoctorIndexBean;
import cn.norrerix.ott.app.ui.familydoctor.bean.HospitalDetailBean;
import cn.norrerix.ott.app.ui.familydoctor.bean.SignQrBean;
import cn.norrerix.ott.app.ui.familydoctor.bean.TeamDetailBean;
import cn.norrerix.ott.app.ui.science.bean.ScienceCityEntity;
import cn.norrerix.ott.app.ui.science.bean.ScienceMenuEntity;
import cn.norrerix.ott.app.ui.science.bean.ScienceRecommendEntity;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoDetailEntity;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoEntity;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoUrlEntity;
import cn.norrerix.ott.app.ui.thirdparty.bean.AIIndex;
import cn.norrerix.ott.app.ui.thirdparty.bean.ThirdPartyContentInfo;
import cn.norrerix.ott.lib.net.retrofit.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * <pre>
 *     desc   : 主service
 * </pre>
 */
public interface HealthApi {
    @FormUrlEncoded
    @POST("index/index")
    Observable<HttpResult<HomePage>> getHomePageData(@Field("cityId") String cityId);
    /**
     * Records a city choice by its id and name, and either field is omitted when null. The body is
     * read as a bare Object inside HttpResult, so callers can inspect only the wrapper, not typed
     * data.
     */
    @FormUrlEncoded
    @POST("history/areas-add")
    Observable<HttpResult<Object>> addCityHistory(@Field("aid") String aid, @Field("aname") String aname);

    /**
     * 专题课程
     * @param paramid
     * @return
     */

    @FormUrlEncoded
    @POST("special/index")
    Observable<HttpResult<SpecialInfo>> getSpecialList(@Field("paramid") String paramid);

    /**
     * 获取分类视频
     * @return
     */
    @FormUrlEncoded
    @POST("special/get-video-special")
    Observable<HttpResult<CategroyVideoList>> getCategroyVideoList(@Field("paramid") String paramid);

    /**
     * 获取绑定手机二维码
     * @return
     */
    @POST("family-doctor/qr")
    Observable<HttpResult<SignQrBean>> getBindPhoneQr();

    /**
     * The only method here with an explicit Content-Type, which adds the utf-8 charset for the
     * form-encoded address. Without it, Retrofit's form body goes out as
     * application/x-www-form-urlencoded with no charset parameter.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("family-doctor/index")
    Observable<HttpResult<FamilyDoctorIndexBean>> getFamilyDoctorIndex(@Field("address") String address);

    /**
     * 获取答题排行数据
     * @param paramId
     * @return
     */
    @POST("answer/rank")
    @FormUrlEncoded
    Observable<HttpResult<List<RankBean>>> getAnswerRank(@Field("zhuanti_id")String paramId);


    /**
     * 获取签约二维码
     * @param docId
     * @param teamId
     * @return
     */
    @POST("family-doctor/sign-qr")
    @FormUrlEncoded
    Observable<HttpResult<SignQrBean>> getSignQr(@Field("doctorId")String docId,@Field("teamId")String teamId);

    /**
     * 获取搜索热词
     * @param type
     * @return
     */
    @POST("search/hot")
    @FormUrlEncoded
    Observable<HttpResult<List<String>>> getHotKeyWords(@Field("type") String type);

    /**
     * 获取联想词
     * @param kw
     * @param type
     * @return
     */
    @POST("search/suggest")
    @FormUrlEncoded
    Observable<HttpResult<List<String>>> getSuggestKeyWords(@Field("query") String kw, @Field("type") String type);

    /**
     * 获取科普类目
     * @return
     */
    @POST("popular-science/menu")
    Observable<HttpResult<List<ScienceMenuEntity>>> getPopularListMenu();

    /**
     * 获取搜索结果
     * @param kw
     * @param offset
     * @param pageSize
     * @param type
     * @return
     */
    @POST("search/search")
    @FormUrlEncoded
    Observable<HttpResult<SearchResult>> getSearchList(@Field("query") String kw, @Field("offset") int offset, @Field("pageSize") int pageSize, @Field("type") String type);

    /**
     * 获取搜索分类 type
     * @return
     */
    @POST("search/category")
    Observable<HttpResult<List<SearchCategory>>> getSearchCategory();

    /**
     * 获取猜你想看
     * @return
     */
    @POST("search/guess")
    Observable<HttpResult<List<ImageItem>>> getGuessList();

    /**
     * 获取科普列表内容
     * @return
     */
    @POST("popular-science/list")
    @FormUrlEncoded
    Observable<HttpResult<List<ScienceVideoEntity>>> getPopularListContent(@FieldMap HashMap<String,String> map);

    /**
     * 科普视频详情
     * @param id
     * @param type
     * @return
     */
    @POST("popular-science/detail")
    @FormUrlEncoded
    Observable<HttpResult<ScienceVideoDetailEntity>> getPopularScienceVideoDetail(@Field("id") String id,@Field("type") String type);

    @POST("popular-science/areas")
    Observable<HttpResult<ScienceCityEntity>> getCityList();

    /**
     * Returns recommended videos as one ScienceRecommendEntity, and sends no filtering parameter.
     */
    @POST("popular-science/recommend")
    Observable<HttpResult<ScienceRecommendEntity>> getRecommendVideoList();

    @POST("popular-science/hospital")
    @FormUrlEncoded
    Observable<HttpResult<List<ScienceMenuEntity.HospitalBean>>> getPopularHospitalList(@Field("cid") int cid);

    /**
     * 科普获取播放地址
     * @return
     */
    @POST("play/url")
    @FormUrlEncoded
    Observable<HttpResult<ScienceVideoUrlEntity>> getPlayUrl(@Field("vid") String vid, @Field("type") String type,@Field("pid") String pid);

    /**
     * 上门服务列表
     * @return
     */
    @POST("todoor-service/list")
    Observable<HttpResult<List<DtDServiceBean>>> getDtDServiceList();

    /**
     * 上门服务详情
     * @param id
     * @return
     */
    @POST("todoor-service/detail")
    @FormUrlEncoded
    Observable<HttpResult<DtdDetailInfo>> getDtDServiceDetail(@Field("id") String id);
    /**
     * 上门服务内容
     * @param id
     * @return
     */
    @POST("todoor-service/order-detail")
    @FormUrlEncoded
    Observable<HttpResult<ChooseServiceBean>> getDtDServiceContent(@Field("id") String id);
    /**
     * 查看团队详情
     * @param id
     * @return
     */
    @POST("family-doctor/team-detail")
    @FormUrlEncoded
    Observable<HttpResult<TeamDetailBean>> getTeamDetail(@Field("id") String id);

    /**
     * 查看医院详情
     * @param id
     * @return
     */
    @POST("family-doctor/org-detail")
    @FormUrlEncoded
    Observable<HttpResult<HospitalDetailBean>> getOrgDetail(@Field("id") String id);

    /**
     * 根据cityid 获取实时天气
     * @param cityId
     * @return
     */
    @POST("weather/real-time-weather")
    @FormUrlEncoded
    Observable<HttpResult<RealTimeWeatherBean>> getRealTimeWeather(@Field("cityid") String cityId);

    /**
     * 根据城市id获取6日天气
     * @param cityId
     * @return
     */
    @POST("weather/get-six-days-weather")
    @FormUrlEncoded
    Observable<HttpResult<WeatherBean>> getSixDaysWeather(@Field("cityid") String cityId);


    /**
     * 获取第三方列表
     * @return
     */
    @POST("inquiry/index")
    Observable<HttpResult<AIIndex>> getThirdPartyIndex();

    /**
     * 获取内容编号信息
     * @param id
     * @return
     */
    @POST("content-number/info")
    @FormUrlEncoded
    Observable<HttpResult<ThirdPartyContentInfo>> getThirdPartyContentInfo(@Field("cpid") String id);


    /**
     * 获取第三方视频列表信息
     * @param map
     * @return
     */
    @POST("content-number/video")
    @FormUrlEncoded
    Observable<HttpResult<List<String>>> getThirdPartyVideoList(@FieldMap Map<String,String> map);

    /**
     * 获取第三方专题列表信息
     * @param map
     * @return
     */
    @POST("content-number/special")
    @FormUrlEncoded
    Observable<HttpResult<List<String>>> getThirdPartySpecialList(@FieldMap Map<String,String> map);

    /*
     * 以下为旧版界面（短视频、农产品、商城、个人主页、瑜伽等）用到的接口，都在内容域名下。
     * 标明"无 HttpResult 外壳"的接口直接返回实体。{prefix} 为栏目前缀（AbsBundleActivity.urlPrefix，
     * 如 yoga、taiji、kangfu、jianfei）。
     */

    /** 首页数据，不带城市；同 index/index。 */
    @POST("index/index")
    Observable<HttpResult<HomePage>> getHomePageData();

    /** 短视频或商品栏目，type 为 "video" 或 "product"。无 HttpResult 外壳。 */
    @POST("video-product/menu")
    @FormUrlEncoded
    Observable<MenuBean> getVideoOrProductMenu(@Field("type") String type);

    /** 栏目下的视频/商品，一页 pageSize 条，页码从 1 开始。无 HttpResult 外壳。 */
    @POST("video-product/list")
    @FormUrlEncoded
    Observable<MenuItemBean> getVideoOrProductList(@Field("id") String menuId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /** 与某个短视频相关的推荐。无 HttpResult 外壳。 */
    @POST("video-product/recommend")
    @FormUrlEncoded
    Observable<RecBean> getNewsVideoRec(@Field("id") String videoId);

    /** 某区县的农产品价格。 */
    @POST("farm-product/list")
    @FormUrlEncoded
    Observable<HttpResult<List<FarmProduct>>> getFarmProductList(@Field("district_id") String districtId);

    /** 农产品可选的区县。 */
    @POST("farm-product/districts")
    Observable<HttpResult<List<DistrictInfo>>> getDistrictList();

    /** 商城左侧分类。无 HttpResult 外壳。 */
    @POST("market/menu")
    Observable<MarketLeftList> getMarketLeftList();

    /** 商城某分类下的商品，页码从 1 开始。无 HttpResult 外壳。 */
    @POST("market/list")
    @FormUrlEncoded
    Observable<MarketRightListBean> getMarketRightList(@Field("id") String categoryId, @Field("pageNumber") String pageNumber, @Field("pageSize") String pageSize);

    /** 商品详情。无 HttpResult 外壳（实体自带 code，1 为成功）。 */
    @POST("market/detail")
    @FormUrlEncoded
    Observable<MarketDetailBean> getMarketDetail(@Field("id") String id);

    /** 个人主页推荐。无 HttpResult 外壳。 */
    @POST("user-page/recommend")
    Observable<RecBean> getUserPageRec();

    /** 栏目首页：海报、计划和分类。 */
    @POST("{prefix}/plan-category")
    Observable<HttpResult<YogacategoryList>> getYoGaPlanAndCategoryList(@Path("prefix") String urlPrefix);

    /** 栏目下全部课程。 */
    @POST("{prefix}/all")
    Observable<HttpResult<List<YoGaItem>>> getYoGaAllList(@Path("prefix") String urlPrefix);

    /** 课程详情。 */
    @POST("{prefix}/detail")
    @FormUrlEncoded
    Observable<HttpResult<YoGaDetailItem>> getYoGaDetail(@Field("id") String id, @Path("prefix") String urlPrefix);

    /** 栏目下的训练计划。 */
    @POST("{prefix}/plan-list")
    Observable<HttpResult<List<YoGaPlanItem>>> getYoGaPlanList(@Path("prefix") String urlPrefix);

    /** 训练计划详情（含当前用户是否已加入）。 */
    @POST("{prefix}/plan-detail")
    @FormUrlEncoded
    Observable<HttpResult<YoGaPlanDetail>> getPlanDetail(@Field("id") String id, @Path("prefix") String urlPrefix);
}
