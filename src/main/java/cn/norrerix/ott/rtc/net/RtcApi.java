/*
 * Retrofit declarations for the video call endpoints, which call a doctor, fetch a call token and
 * report call state. Each one posts form-encoded fields and returns an Rx Observable that wraps
 * the response in HttpResult. The state codes listed for updateVideoCallStatus match the RtcState
 * constants, except the waiting code.
 */
package cn.norrerix.ott.rtc.net;

import cn.norrerix.ott.lib.net.retrofit.HttpResult;
import cn.norrerix.ott.rtc.bean.CallDoctorBean;
import cn.norrerix.ott.rtc.bean.TokenBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RtcApi {
    /**
     * 呼叫医生视频通话
     */
    @FormUrlEncoded
    @POST(value = "video-call/subscribe-doctor")
    Observable<HttpResult<CallDoctorBean>> callDoctor(@Field("did") String did);

    /**
     * 获取视频通话token
     */
    @FormUrlEncoded
    @POST(value = "video-call/token")
    Observable<HttpResult<TokenBean>> getRtcToken(@Field("callid") String callid, @Field("type") String type);

    /**
     * 更新视频呼叫状态
     *
     * @param type 0超时无人接听 1接听  2拒绝接听  3结束
     */
    @FormUrlEncoded
    @POST(value = "video-call/state")
    Observable<HttpResult<Object>> updateVideoCallStatus(@Field("callid") String callid, @Field("channel") String channel, @Field("state") String type);
}
