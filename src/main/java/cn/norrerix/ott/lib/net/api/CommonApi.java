/*
 * Retrofit interface for login and logout; login posts a form with token and ext fields and gets a
 * DBUser wrapped in HttpResult, while logout expects an untyped body.
 */
package cn.norrerix.ott.lib.net.api;

import cn.norrerix.ott.lib.login.DBUser;
import cn.norrerix.ott.lib.net.retrofit.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CommonApi {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/login-third")
    Observable<HttpResult<DBUser>> login(@Field("token") String token, @Field("ext") String userInfoExt);

    /**
     * 退出
     */
    @POST("user/logoutnew")
    Observable<Object> logOut();


}
