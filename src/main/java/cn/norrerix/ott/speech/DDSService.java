/*
 * Runs the speech engine as a started service: the first start initializes the DDS singleton,
 * registers the command and message observers, and hooks three LiveDataBus channels for
 * text-to-speech and wakeup on or off. A background thread polls the engine every 800 ms until it
 * is initialized and authorized, then turns wakeup on. Engine messages and state changes flow back
 * through callbacks that post the shared message list, or a dismiss signal, to the speech view
 * over LiveDataBus. On destroy every observer is removed, wakeup is turned off, the polling loop
 * is told to stop, and the engine is released.
 */
package cn.norrerix.ott.speech;

import android.app.Service;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.lib.utils.LogUtils;
import cn.norrerix.ott.speech.bean.MessageBean;
import cn.norrerix.ott.speech.observer.DuiCommandObserver;
import cn.norrerix.ott.speech.observer.DuiMessageObserver;
import cn.norrerix.ott.speech.observer.DuiUpdateObserver;
import cn.norrerix.ott.speech.ui.adapter.DialogAdapter;

import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.DDSAuthListener;
import com.quavador.dui.dds.DDSConfig;
import com.quavador.dui.dds.DDSInitListener;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class DDSService extends Service {
    public static final String TAG = DDSService.class.getSimpleName();
    private DuiUpdateObserver mUpdateObserver = new DuiUpdateObserver();
    private LinkedList<MessageBean> mMessageList = new LinkedList<>();
    private DuiMessageObserver mMessageObserver = new DuiMessageObserver();
    private DuiCommandObserver mCommandObserver = new DuiCommandObserver();
    /**
     * Read by the polling thread and written by the main thread, hence volatile; once true, the
     * checkDDSReady loop stops on its next pass.
     */
    private volatile boolean isDestroy = false;  //用于彻底关闭DDS
    /**
     * Guards against repeated startService calls so the engine is initialized and observers
     * registered only once per service instance.
     */
    private boolean isStarted = false;
    private Observer<Object> mSpeechTextObserver;
    private Observer<Object> mDisableWakeupObserver;
    private Observer<Object> mEnableWakeupObserver;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG,"-----DDSService-- onStartCommand---");
        // Later start commands skip this block. initDDS runs first because the observer
        // registrations reach the engine through DDS.getInstance().getAgent().
        if (!isStarted) {
            isStarted = true;
            initDDS();
            mCommandObserver.register(this);
            mMessageObserver.register(messageCallback, mMessageList);
            initSpeechObserver();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 关闭DDS的时候，结束所有依赖DDS的操作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before release so the polling thread does not keep calling into an engine that is
        // being torn down.
        isDestroy = true;
        mCommandObserver.unRegister();
        mUpdateObserver.unRegister();
        mMessageObserver.unRegister();
        // All three observers are assigned together in initSpeechObserver, so checking one is
        // enough to tell whether the service was ever started.
        if (mSpeechTextObserver != null) {
            LiveDataBus.get().with("speech_text").removeObserver(mSpeechTextObserver);
            LiveDataBus.get().with("disableWakeup").removeObserver(mDisableWakeupObserver);
            LiveDataBus.get().with("enableWakeup").removeObserver(mEnableWakeupObserver);
        }
        // Tells the speech view to close, since no further updates will arrive once the service is
        // gone.
        LiveDataBus.get().with("speech_view_dismiss").postValue(new Object());
        // Stops any running dialog and wakeup listening before the engine is released.
        disableWakeup();
        DDS.getInstance().release();
    }


    /**
     * Uses observeForever because a Service has no lifecycle owner; the references are kept so
     * onDestroy can remove exactly these observers.
     */
    private void initSpeechObserver() {
        LiveDataBus.get()
                .with("speech_text")
                .observeForever(mSpeechTextObserver = new Observer<Object>() {  //语音播报
                    @Override
                    public void onChanged(@Nullable Object o) {
                        try {
                            // Expects the posted value to be a String. The second argument is the
                            // current time in milliseconds narrowed to int. If the engine is not
                            // ready, the exception is printed and nothing is spoken.
                            DDS.getInstance().getAgent().getTTSEngine().speak((String) o, (int) System.currentTimeMillis());
                        } catch (DDSNotInitCompleteException e) {
                            e.printStackTrace();
                        }
                    }
                });
        LiveDataBus.get()
                .with("disableWakeup")
                .observeForever(mDisableWakeupObserver = new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        DDSService.this.disableWakeup();
                    }
                });
        LiveDataBus.get()
                .with("enableWakeup")
                .observeForever(mEnableWakeupObserver = new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        DDSService.this.enableWakeup();
                    }
                });
    }

    /**
     * 初始化DDS
     */
    private void initDDS() {
        // Picks debug level 5 in debug builds and 4 otherwise.
        DDS.getInstance().setDebugMode(AppManager.isDebug() ? 5 : 4);
        DDS.getInstance().init(getApplicationContext(), createConfig(), mInitListener, mAuthListener);
        // Polling runs on its own thread because checkDDSReady sleeps in a loop and would block
        // the main thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                checkDDSReady();
            }
        };
        thread.start();
    }

    /**
     * 开启唤醒词监听
     */
    void enableWakeup() {
        try {
            DDS.getInstance().getAgent().getWakeupEngine().enableWakeup();
        } catch (DDSNotInitCompleteException e) {
            e.printStackTrace();
            LogUtils.e(TAG,"-----打开唤醒失败： e.getMessage() ="+e.getMessage());
        }
    }

    /**
     * 关闭唤醒词监听
     */
    void disableWakeup() {
        try {
            // The dialog is stopped first, so turning wakeup off also ends any conversation in
            // progress.
            DDS.getInstance().getAgent().stopDialog();
            DDS.getInstance().getAgent().getWakeupEngine().disableWakeup();
        } catch (DDSNotInitCompleteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loops until the service is destroyed or wakeup has been enabled. For example, with status 0
     * it logs a wait and sleeps 800 ms. With status 1 or 2 but no authorization, it calls doAuth
     * and retries after 800 ms. Once authorization succeeds, it enables wakeup and breaks out.
     */
    public void checkDDSReady() {
        while (!isDestroy) {
            try {
                if (DDS.getInstance().getInitStatus() == 1) {
                    // Runs on every pass while the status is 1, not only the first time.
                    mUpdateObserver.register(updateCallback);
                }
                if (DDS.getInstance().getInitStatus() == 2
                        || DDS.getInstance().getInitStatus() == 1) {
                    if (DDS.getInstance().isAuthSuccess()) {  //DDS 授权也成功
                        LogUtils.d(TAG,"---dds auth成功---准备打开唤醒");
                        enableWakeup(); //开启唤醒词
                        break;
                    } else {
                        LogUtils.d(TAG,"---dds 授权");
                        DDS.getInstance().doAuth();
                    }
                } else {
                    LogUtils.w(TAG, "waiting  init complete finish...");
                }
            } catch (DDSNotInitCompleteException e) {
                e.printStackTrace();
            }
            // Sleeping is skipped only by the break above, so a failed or pending pass always
            // waits 800 ms before the next check.
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 创建DDSConfig
     */
    private DDSConfig createConfig() {
        // Every value is read from the "speech" extension data map and cast to String. A missing
        // key passes null for that entry.
        DDSConfig config = new DDSConfig();
        config.addConfig("PRODUCT_ID", (String) AppManager.getInstance().getExtDatas("speech").get("QUAVADOR_K_PRODUCT_ID"));
        config.addConfig("ALIAS_KEY", (String) AppManager.getInstance().getExtDatas("speech").get("QUAVADOR_K_ALIAS_KEY"));
        config.addConfig("USER_ID", (String) AppManager.getInstance().getExtDatas("speech").get("QUAVADOR_K_USER_ID"));

        config.addConfig("API_KEY", (String) AppManager.getInstance().getExtDatas("speech").get("QUAVADOR_K_API_KEY"));
        config.addConfig("PRODUCT_KEY", (String) AppManager.getInstance().getExtDatas("speech").get("QUAVADOR_K_PRODUCT_KEY"));
        config.addConfig("PRODUCT_SECRET", (String) AppManager.getInstance().getExtDatas("speech").get("QUAVADOR_K_PRODUCT_SECRET"));
        config.addConfig("DEVICE_ID", (String) AppManager.getInstance().getExtDatas("speech").get("QUAVADOR_K_DEVICE_ID"));
        LogUtils.i(TAG, "config created");
        return config;
    }

    private DDSInitListener mInitListener = new DDSInitListener() {
        @Override
        public void onInitComplete(boolean isFull) {
            LogUtils.d(TAG, "----onInitComplete--dds初始化成功----isFull = " + isFull);
            // Wakeup is enabled here only for a full init. The polling thread enables it
            // separately once authorization succeeds.
            if (isFull) {
                enableWakeup();
            }
        }

        @Override
        public void onError(int what, final String message) {
            LogUtils.d(TAG, "---dds初始化失败----Init onError: " + what + ", error: " + message);
            LogUtils.e(TAG, "DDS 初始化失败:" + message);
        }
    };

    private DDSAuthListener mAuthListener = new DDSAuthListener() {

        @Override
        public void onAuthSuccess() {
            LogUtils.d(TAG, "----onAuthSuccess-----dds auth成功");
        }

        @Override
        public void onAuthFailed(String apikey, final String error) {
            LogUtils.e(TAG, "---dds auth失败---onAuthFailed: " + apikey + ", error:" + error);
            LogUtils.e(TAG, "DDS 授权错误:" + apikey + ":\n" + error + "\n请查看手册处理");
        }
    };

    DuiUpdateObserver.UpdateCallback updateCallback = new DuiUpdateObserver.UpdateCallback() {
        @Override
        public void onUpdate(int type, String result) {
            LogUtils.d(TAG, "---DDS--update--result= " + result);
        }
    };

    DuiMessageObserver.MessageCallback messageCallback = new DuiMessageObserver.MessageCallback() {
        @Override
        public void onMessage(String key, String message) {
            // Only the message text is used; the key is ignored.
            handleMessage(message);
        }

        @Override
        public void onState(String state) {
            switch (state) {
                case "avatar.listening":  //监听中
                    LogUtils.d(TAG, "----监听中...");
                    break;
                case "avatar.understanding":  //理解中
                    LogUtils.d(TAG, "----理解中...");
                    break;
                case "avatar.speaking":  //说话中
                    LogUtils.d(TAG, "----播放语音中...");
                    break;
                // Silence means speaking has finished, so the shared list is emptied and the view
                // is told to close.
                case "avatar.silence":  //安静
                    LogUtils.d(TAG, "----等待唤醒...");
                    //  播放语音等都结束后，编辑框dismiss掉,并且清空数据源
                    mMessageList.clear();
                    LiveDataBus.get().with("speech_view_dismiss").postValue(new Object());
                default:
                    break;
            }
            // Every state is stored in DialogAdapter's static field, including the ones the switch
            // only logs.
            DialogAdapter.mState = state;
        }
    };


    /**
     * 处理message命令
     */
    private void handleMessage(String message) {
        // Null or empty messages are ignored, and nothing is posted for them.
        if (!TextUtils.isEmpty(message)) {
            // A message containing this word first starts the speech view action. The list is
            // posted 500 ms later on an RxJava timer rather than at once.
            if (message.contains("小康")) {  //打开语音面板
                ActionManager.startAction(getApplicationContext(), "OPEN_SPEECH_VIEW");
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        LiveDataBus.get().with("speech_view_data_change").postValue(mMessageList);
                    }
                });
            } else {
                // Posts the same list instance that was handed to the message observer at
                // registration, not a copy.
                LiveDataBus.get().with("speech_view_data_change").postValue(mMessageList);
            }
        }
    }

}
