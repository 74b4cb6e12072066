/*
 * Declares one Retrofit form POST to stat/bury that sends the whole payload in field d and reads
 * the response as an untyped Object.
 */
package cn.norrerix.ott.app.net;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface StatApi {
    @POST("stat/bury")
    @FormUrlEncoded
    Observable<Object> postStatistics(@Field("d") String params);
}
