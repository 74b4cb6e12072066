/*
 * Obtains a token pair through AuthorizationManager, hands each access token to the DDS bus, and
 * keeps it current with java.util.Timer tasks. start and refreshForInit both cancel every timer,
 * fetch or refresh a token, then arm a 90-minute periodic refresh. Each result goes through
 * updateAccessToken, which delivers it to "/local_auth/update_access_token" once DDS reports init
 * status 2 and otherwise retries every 200 ms. A failed refresh is retried after 3 seconds on its
 * own timer. The three Timer fields are the shared state, and checkDDSInit cancels all of them
 * whenever DDS is not ready.
 */
package com.quavador.dui.dds.auth;

import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.oauth.AuthorizationManager;
import com.quavador.dui.oauth.TokenListener;
import com.quavador.dui.oauth.TokenResult;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 更新定时任务，定时更新access token
 *
 */
public class AccessTokenManager {
    private final static String TAG = "AccessTokenManager";
    /**
     * Lazily created singleton: getInstance builds it on the first call and returns the same
     * object afterwards.
     */
    private static AccessTokenManager mInstance = null;
    /**
     * Periodic refresh timer. It is non-null while the 90-minute task is armed, which stops
     * startRefreshTokenTimer from arming a second one.
     */
    private Timer mTimer = null;
    /**
     * Retry timer for failed refreshes. It is reused across retries and cancelled once a refresh
     * succeeds.
     */
    private Timer mTimerForRefreshToken = null;
    /**
     * Timer for the 200 ms wait until DDS finishes initializing, so that a token can then be
     * delivered.
     */
    private Timer mTimerForDDSInit = null;

    public static AccessTokenManager getInstance() {
        if (mInstance == null) {
            mInstance = new AccessTokenManager();
        }
        return mInstance;
    }


    private AccessTokenManager() {
    }


    /**
     * 开启定时任务
     *
     * @param clientId
     * @param authCode
     * @param codeVerifier
     * @param tokenListener
     */
    public void start(String clientId, String authCode, String codeVerifier, final TokenListener tokenListener) {
        // Cancelling first stops timers left by an earlier start or refreshForInit before the new
        // request is made.
        clearTimerTask();
        requestToken(clientId, authCode, codeVerifier, tokenListener);
    }


    /**
     * 清理所有定时任务
     */
    public void clearTimerTask() {
        //1.清除刷新token的定时任务
        stopRefreshTokenTimer();
        //2.清除刷新token出错的计时器
        recycleRefreshErrorTimer();
        //3.初始化dds时，更新access token带来的定时任务
        recyclerTimerForDDSInit();
    }


    /**
     * 申请token,授权成功开启定时器，更新access token
     *
     * @param clientId
     * @param authCode
     * @param codeVerifier
     * @param tokenListener
     */
    private void requestToken(String clientId, String authCode, String codeVerifier, final TokenListener tokenListener) {
        // The wrapper listener applies the token to DDS before the caller's listener hears of
        // success. It arms the periodic refresh only after a successful grant. On failure it
        // cancels every timer before forwarding the error.
        AuthorizationManager.getInstance().requestToken(clientId, authCode, codeVerifier, new TokenListener() {
            @Override
            public void onSuccess(TokenResult tokenResult) {
                AILog.i(TAG, "request token success");
                //更新token
                updateAccessToken(tokenResult);

                tokenListener.onSuccess(tokenResult);
                //开启刷新token定时任务
                startRefreshTokenTimer();
            }

            @Override
            public void onError(int error,String errorDesc) {
                AILog.i(TAG, "request token error : " + errorDesc);
                //取消所有定时器
                clearTimerTask();

                tokenListener.onError(error,errorDesc);
            }
        });
    }

    /**
     * 初始化DDS前更新token
     */
    public void refreshForInit() {
        // Refreshes once at once with the stored refresh token, then arms the periodic refresh.
        // With no stored refresh token the first refresh is skipped, but the timer is still armed.
        AILog.d(TAG, "refreshForInit");
        clearTimerTask();
        refreshToken();
        //开启定时任务
        startRefreshTokenTimer();
    }

    /**
     * 开启刷新token定时任务
     */
    private void startRefreshTokenTimer() {
        AILog.i(TAG, "startRefreshTokenTimer : " + (mTimer == null));
        if (mTimer == null) {
            mTimer = new Timer();
            // The first run and every later run come 5,400,000 ms (90 minutes) apart. Each tick
            // refreshes only if DDS is fully initialized; otherwise the check itself cancels this
            // timer.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(checkDDSInit()){
                        AILog.d(TAG, "timer task refresh token task schedule");
                        refreshToken();
                    }
                }
            }, 5400000L, 5400000L);
        }
    }

    /**
     * 刷新token
     */
    private void refreshToken() {
        AILog.i(TAG, "refresh token");

        // With no stored refresh token, nothing is requested and no retry is scheduled.
        String refreshToken = AuthorizationManager.getInstance().getRefreshToken();

        if (TextUtils.isEmpty(refreshToken)) {
            AILog.w(TAG, "refresh token is null , please request token first!");
            return ;
        }
        AuthorizationManager.getInstance().refreshToken(refreshToken, new TokenListener() {
            @Override
            public void onSuccess(TokenResult tokenResult) {

                updateAccessToken(tokenResult);

                // A success ends any pending 3-second retry chain.
                recycleRefreshErrorTimer();
            }

            @Override
            public void onError(int error,String errorDesc) {
                AILog.i(TAG, "refreshToken error : " + errorDesc);
                // The retry timer is created on the first failure and then reused, so repeated
                // failures keep retrying every 3 seconds for as long as DDS stays initialized.
                if (mTimerForRefreshToken == null) {
                    mTimerForRefreshToken = new Timer();
                }
                mTimerForRefreshToken.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if(checkDDSInit()){
                            refreshToken();
                        }
                    }
                }, 3000L); //3秒后再次刷新token
            }
        });
    }


    /**
     * 更新accesstoken
     * @param tokenResult
     */
    private void updateAccessToken(TokenResult tokenResult) {
        // Sends the access token over the DDS bus when DDS is ready. Otherwise the check clears
        // all timers and a 200 ms retry is queued with the same TokenResult, repeating until DDS
        // is ready.
        String accessToken = tokenResult.getAccessToken();

        if(checkDDSInit()){
            //DDS 初始化成功
            recyclerTimerForDDSInit();
            DDS.getInstance().getAgent().getBusClient().call("/local_auth/update_access_token", accessToken);
            // Only whether each stored token is present is logged, never its value.
            AILog.i(TAG, "accessToken is " + (TextUtils.isEmpty(AuthorizationManager.getInstance().getAccessToken()) ? "empty" : "set"));
            AILog.i(TAG, "REFRESHTOKEN is " + (TextUtils.isEmpty(AuthorizationManager.getInstance().getRefreshToken()) ? "empty" : "set"));
        } else{
            //初始化未成功，默认200ms后再通知更新
            startTimerForDDSInit(tokenResult);
        }
    }

    /**
     * On the path through updateAccessToken, the not-ready check has already cancelled and nulled
     * this timer, so a fresh Timer is created each time.
     */
    private void startTimerForDDSInit(final TokenResult tokenResult){
        if(mTimerForDDSInit == null){
            mTimerForDDSInit = new Timer();
        } else{
            mTimerForDDSInit.cancel();
        }
        mTimerForDDSInit.schedule(new TimerTask() {
            @Override
            public void run() {
                AILog.d(TAG, "mTimerForDDSInit schedule updateAccessToken");
                updateAccessToken(tokenResult);
            }
        }, 200L); //200ms后更新一次
    }

    /**
     * 停止 token定时器
     */
    private void stopRefreshTokenTimer() {
        AILog.i(TAG, "stopRefreshTokenTimer : " + (mTimer == null));
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void recyclerTimerForDDSInit() {
        AILog.i(TAG, "recyclerTimerForDDSInit : " + (mTimerForDDSInit == null));
        if(mTimerForDDSInit != null){
            mTimerForDDSInit.cancel();
            mTimerForDDSInit = null;
        }
    }

    private void recycleRefreshErrorTimer() {
        AILog.i(TAG,"mTimerForRefreshToken : "+(mTimerForRefreshToken == null));
        if(mTimerForRefreshToken != null){
            mTimerForRefreshToken.cancel();
            mTimerForRefreshToken = null;
        }
    }

    /**
     * Besides answering, a not-ready result clears every timer, including the periodic refresh. A
     * periodic tick or refresh retry that finds DDS down therefore stops refreshing until start or
     * refreshForInit runs again; only updateAccessToken goes on to queue its own retry.
     */
    private boolean checkDDSInit(){
        // 初始化状态 2 表示 DDS 已完全初始化
        boolean isInitComplete = DDS.getInstance().getInitStatus() == 2;
        if(!isInitComplete){
            //结束所有定时任务
            clearTimerTask();
            AILog.w(TAG,"DDS is not init complete full");
        }
        return isInitComplete;
    }


}
