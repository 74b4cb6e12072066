/*
 * Hosts an H5 page in the base web activity and gives its JavaScript a bridge named android.
 * Through it the page can read text aloud with the Baidu speech synthesizer, query request headers
 * and playback state, log in and quit. Text passed to speakHtml is cut into 500-character pages.
 * Only the first page is spoken directly; each later page is started from mainHandler when the
 * synthesizer reports that the current page's length has been reached. mainHandler also records
 * init success and play state, which the bridge reads back, and the synthesizer is built while the
 * web view is configured and released in onDestroy.
 */
package cn.norrerix.ott.app.ui.web;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.web.base.BaseH5WebActivity;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.HttpResult;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.utils.LiveDataBus;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.baidu.tts.speak.control.InitConfig;
import com.baidu.tts.speak.control.MySyntherizer;
import com.baidu.tts.speak.control.NonBlockSyntherizer;
import com.baidu.tts.speak.listener.UiMessageListener;
import com.baidu.tts.speak.util.AutoCheck;
import com.baidu.tts.speak.util.OfflineResource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

@Route(path = "/main/web")
public class H5WebActivity extends BaseH5WebActivity {

    /**
     * Set by mainHandler on message 2 and returned to the page by initSuccess as 1 or 0.
     */
    private boolean audioInit = false;  //是否初始化成功
    /**
     * Index of the last page of speakText, not a page count: 0 means the text fits in one page.
     */
    private int pageNums = 0;
    /**
     * Index of the page being spoken; mainHandler advances it and resets both counters to 0 after
     * the last page.
     */
    private int currentPageNum = 0;
    private int paegSize = 500;  //分页大小
    /**
     * Length of the page now being spoken; mainHandler treats a message 1 whose arg1 equals this
     * as the end of that page.
     */
    private int speakTextLength = 0;

    @Override
    protected void customConfigWebView(WebView webView) {
        // Registered before the base class loads the URL, so the page's scripts can reach
        // window.android from the first load.
        webView.addJavascriptInterface(new JavaScriptObject(), "android");

        initialTts();
    }

    public class JavaScriptObject {

        @JavascriptInterface
        public void speakText(String text) {
            // Only posts the text on the speech_text bus; nothing in this activity speaks it.
            LiveDataBus.get().with("speech_text").postValue(text);
        }

        @JavascriptInterface
        public void speakHtml(String html) {
            // Tags are stripped on the bridge thread, and only the resulting plain text is handed
            // to the UI thread.
            final String text = Html.fromHtml(html).toString();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            audioText = text;
            speakText = audioText;
            // Resetting both counters keeps paging left over from earlier text from continuing on
            // the new text.
            currentPageNum = 0;
            pageNums = 0;
            if(H5WebActivity.this.speakText.length() > paegSize){
                // 最后一页的下标，最后一页包含剩余的全部文本
                pageNums = (H5WebActivity.this.speakText.length() - 1) / paegSize;
                speakTextLength = paegSize;
                speak(H5WebActivity.this.speakText.substring(0,paegSize));
            }else{
                // Text of 500 characters or fewer is spoken in one call, and pageNums stays 0.
                speak(H5WebActivity.this.speakText);
            }
                }
            });


        }

        @JavascriptInterface
        public String getRequestHeader() {
            return getParentRequestHeader();
        }

        @JavascriptInterface
        public void login() {
            goLogin();
        }

        @JavascriptInterface
        public void stopPlay() {
            // isPlay is set right away rather than waiting for mainHandler, so playState reflects
            // the request at once.
            stop();
            isPlay = false;
        }

        @JavascriptInterface
        public void resumePlay() {
            resume();
            isPlay = true;
        }

        @JavascriptInterface
        public void pausePlay() {
            pause();
            isPlay = false;
        }

        @JavascriptInterface
        public int playState() {
            return isPlay ? 1 : 0;
        }


        @JavascriptInterface
        public int initSuccess() {
            return audioInit ? 1 : 0;
        }


        @JavascriptInterface
        public void quitApp() {
            finish();
        }

        @JavascriptInterface
        public String appLogin(String username, String password) {

            //这里进行登录操作
            Call<ResponseBody> call = ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost()).childAppLogin("t_h5", username, password);
            try {
                // execute() blocks on the WebView's JavaScript bridge thread, not the UI thread,
                // and the page gets the return value only after the request completes.
                Response<ResponseBody> response = call.execute();
                if (response.isSuccessful()) {
                    Log.e("body", response.toString());
                    return response.body().string();
                } else {
                    // A failed HTTP status is wrapped as an HttpResult with the status code and
                    // error body, then serialized to JSON for the page.
                    HttpResult result = new HttpResult<>();
                    result.code = response.code();
                    result.msg = response.errorBody().string();
                    result.alertMeg = "服务器请求失败";
                    return JSON.toJSONString(result);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any network or reading exception returns an empty string to the page.
                return "";
            }
        }


    }

    public String getParentRequestHeader() {
        // The header map from NetManager is returned as a JSON string, because the bridge hands
        // strings to JavaScript.
        return JSON.toJSONString(NetManager.getInstance().getRequestHeader());
    }

    public void goLogin() {
        // Bridge calls arrive off the UI thread, so starting the login screen is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActionManager.startLogin(H5WebActivity.this);
            }
        });
    }


    // 主控制类，所有合成控制方法从这个类开始
    protected MySyntherizer synthesizer;

    /**
     * Builds the synthesizer with credentials from the main extension data, the parameters from
     * getTtsParams, and mainHandler as the listener and callback target. In debug builds,
     * AutoCheck also checks the config and posts its result as message 100.
     */
    protected void initialTts() {


        LoggerProxy.printable(AppManager.getInstance().isDebug()); // 日志打印在logcat中

        UiMessageListener listener = new UiMessageListener(mainHandler);
        Map<String, String> params = getTtsParams();

        String appId = (String) AppManager.getInstance().getExtDatas("main").get("EXT_BAIDU_SPEACK_APP_ID");
        String appKey = (String) AppManager.getInstance().getExtDatas("main").get("EXT_BAIDU_SPEACK_APP_KEY");
        String secretKey = (String) AppManager.getInstance().getExtDatas("main").get("EXT_BAIDU_SPEACK_APP_SECRET");

        InitConfig initConfig = new InitConfig(appId, appKey, secretKey, TtsMode.MIX, params, listener);

        // 调试模式下检查配置，结果通过mainHandler返回
        if (AppManager.getInstance().isDebug()) {
            AutoCheck.getInstance(getApplicationContext()).check(initConfig, mainHandler);
        }
        // Must run before any speak, pause, resume or stop call, since each of them dereferences
        // synthesizer.
        synthesizer = new NonBlockSyntherizer(this, initConfig, mainHandler);
    }

    // 合成的参数，可以初始化时填写，也可以在合成前设置。
    protected Map<String, String> getTtsParams() {
        Map<String, String> params = new HashMap<>();
        // 以下参数均为选填
        // 设置在线发声音人： 0 普通女声（默认） 1 普通男声 2 特别男声 3 情感男声<度逍遥> 4 情感儿童声<度丫丫>
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量，0-9 ，默认 5
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置合成的语速，0-9 ，默认 5
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调，0-9 ，默认 5
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");

        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        // 该参数设置为TtsMode.MIX生效。即纯在线模式不生效。
        // MIX_MODE_DEFAULT 默认 ，wifi状态下使用在线，非wifi离线。在线状态下，优先尝试在线，如果在线失败，则使用离线。
        // MIX_MODE_HIGH_SPEED_NETWORK ， 2G 3G 4G wifi状态下优先尝试在线，其它状态离线。自动判断合成时的网络状态。
        // MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI wifi状态下使用在线，其它状态离线。自动判断合成时的网络状态。
        // MIX_MODE_HIGH_SPEED_SYNTHESIZE 2G 3G 4G wifi状态下使用在线，其它状态离线。自动判断合成时的网络状态。

        // 离线资源文件
        OfflineResource offlineResource = createOfflineResource("M");
        // 声学模型文件路径 (离线引擎使用), 请确认下面两个文件存在
        if (offlineResource != null) {
            // Model paths are added only when the offline resource loaded; on an IOException
            // createOfflineResource returns null and these keys are left out.
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                    offlineResource.getModelFilename());
        }
        return params;
    }

    protected OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(this, voiceType);
        } catch (IOException e) {
            // IO 错误自行处理
            e.printStackTrace();
        }
        return offlineResource;
    }

    /**
     * Created without a Looper, so it handles messages on the thread that builds the activity, the
     * main thread; paging, state and init updates all run there.
     */
    Handler mainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == speakTextLength) { /**当前这一页已经播放完成；页面下标加一，然后将文本更新**/

                        // Example with 1201 characters: after page 0 reports 500, currentPageNum
                        // becomes 1 and 500-1000 is spoken. Page 2 is then the last, so
                        // speakTextLength = 1201 - 1000 = 201 and 1000-1201 is spoken. Its end
                        // makes currentPageNum 3, which is greater than 2, and the counters reset.
                        currentPageNum += 1;

                        if (currentPageNum > pageNums) {   /**全部页已播放完，分页变量都初始为0**/
                            pageNums = 0;
                            currentPageNum = 0;
                        } else if (currentPageNum == pageNums) {  /**当前页码是尾页**/
                            speakTextLength = speakText.length() - paegSize * (currentPageNum);
                            speak(speakText.substring(paegSize * (currentPageNum), speakText.length()));
                        } else {   /**当前不是尾页，也不是初始页**/
                            speakTextLength = paegSize;
                            speak(speakText.substring(paegSize * (currentPageNum), paegSize * (currentPageNum + 1)));
                        }
                    }
                    break;
                case 2:
                    // Message 2 marks the synthesizer as ready for initSuccess.
                    audioInit = true;
                    break;

                case 3:
                    // Messages 3, 4 and 5 keep isPlay in step with the synthesizer as well as with
                    // the bridge's own calls.
                    isPlay = true;
                    break;
                case 4:
                    isPlay = false;
                    break;
                case 5:
                    isPlay = false;
                    break;
                case 100:
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    // Locks the AutoCheck instance while its debug message is read.
                    synchronized (autoCheck) {
                        autoCheck.obtainDebugMessage();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Full plain text being read, kept so mainHandler can cut the later pages from it.
     */
    private String speakText;

    private void speak(String text) {
        // 合成并播放，文本为空时播放默认文本
        if (TextUtils.isEmpty(text)) {
            text = "百度语音，面向广大开发者永久免费开放语音合成技术。";
        }
        synthesizer.speak(text);
    }

    private String audioText = "";

    /**
     * Play flag shared by the bridge methods and mainHandler.
     */
    private boolean isPlay;

    private void pause() {
        synthesizer.pause();
    }

    private void resume() {
        synthesizer.resume();
    }

    private void stop() {
        synthesizer.stop();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, which tears down the web view in the base class.
        synthesizer.release();
        super.onDestroy();
    }

}
