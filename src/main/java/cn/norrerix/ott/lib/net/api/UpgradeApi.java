/*
 * Retrofit interface for the upgrade endpoints: fetching upgrade info wrapped in HttpResult,
 * skipping, cancelling, and reporting a finished download. Cancel and download-finished send a
 * form field "t"; the other two post no form fields.
 */
package cn.norrerix.ott.lib.net.api;

import cn.norrerix.ott.lib.bean.UpdateInfo;
import cn.norrerix.ott.lib.net.retrofit.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UpgradeApi {

    /**
     * 获取升级信息
     */
    @POST("upgrade/index")
    Observable<HttpResult<UpdateInfo>> getUpgradeInfo();

    /**
     * 忽略升级
     */
    @POST("upgrade/skip")
    Observable<Object> skipUpgrade();

    /**
     * 取消升级
     */
    @POST("upgrade/cancel")
    @FormUrlEncoded
    Observable<Object> cancelUpgrade(@Field("t") String t);


    /**
     *  升级下载完成
     */
    @FormUrlEncoded
    @POST("upgrade/down")
    Observable<Object> upgradeDownFinished(@Field("t") String t);



}
