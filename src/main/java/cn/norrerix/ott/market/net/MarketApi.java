/*
 * Declares the Retrofit endpoints for the market catalogue and for orders. Each call returns an
 * RxJava Observable of the response wrapped in HttpResult. The FormUrlEncoded calls send their
 * single id as a form field in the POST body, and the rest send no body fields.
 */
package cn.norrerix.ott.market.net;

import cn.norrerix.ott.lib.net.retrofit.HttpResult;
import cn.norrerix.ott.market.bean.MarketADEntity;
import cn.norrerix.ott.market.bean.MarketContentEntity;
import cn.norrerix.ott.market.bean.MarketDetailEntity;
import cn.norrerix.ott.market.bean.MarketMenuEntity;
import cn.norrerix.ott.market.bean.MarketOrderEntity;
import cn.norrerix.ott.market.bean.MarketRecommendEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MarketApi {


    /**
     * Category menu, whose entries carry the cid that the list page passes to getMarketContent.
     */
    @POST("shop/direct-selling-cate")
    Observable<HttpResult<List<MarketMenuEntity>>> getMarketMenu();

    @FormUrlEncoded
    @POST("shop/direct-selling-list")
    Observable<HttpResult<List<MarketContentEntity>>> getMarketContent(@Field("cid") String cid);

    @POST("shop/direct-selling-ad")
    Observable<HttpResult<MarketADEntity>> getMarketListAD();

    /**
     * The detail and the recommendation calls both take the product sid, and the detail page sends
     * the same id to each.
     */
    @FormUrlEncoded
    @POST("shop/direct-selling-detail")
    Observable<HttpResult<MarketDetailEntity>> getMarketDetail(@Field("sid") String sid);

    @FormUrlEncoded
    @POST("shop/direct-selling-recommend")
    Observable<HttpResult<List<MarketRecommendEntity>>> getMarketRecommend(@Field("sid") String sid);

    /**
     * Takes no parameter, so the order list is not narrowed by anything sent from here.
     */
    @POST("orders/list")
    Observable<HttpResult<List<MarketOrderEntity>>> getOrderList();

    @FormUrlEncoded
    @POST("orders/detail")
    Observable<HttpResult<MarketOrderEntity>> getOrderDetail(@Field("order_code") String code);
}
