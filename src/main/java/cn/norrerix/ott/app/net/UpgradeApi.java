/*
 * Declares the app's upgrade endpoints as Retrofit POST calls, each returning an RxJava
 * Observable: one fetches upgrade info wrapped in HttpResult, and three others report a skip, a
 * cancel or a finished download.
 */
package cn.norrerix.ott.app.net;

import cn.norrerix.ott.app.bean.UpdateInfo;
import cn.norrerix.ott.lib.net.retrofit.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UpgradeApi {

    //更新信息
    @POST("upgrade/index")
    Observable<HttpResult<UpdateInfo>> getUpgradeInfo();

    //跳过更新
    @POST("upgrade/skip")
    Observable<Object> skipUpgrade();

    //取消更新
    @FormUrlEncoded
    @POST("upgrade/cancel")
    Observable<Object> cancelUpgrade(@Field("t") String upgradeNo);

    //上报下载完成
    @FormUrlEncoded
    @POST("upgrade/down")
    Observable<Object> upgradeDownFinished(@Field("t") String upgradeNo);
}
