/*
 * Runs the boot screen. It plays a bundled welcome video on a TextureView while it checks
 * connectivity. When online, it starts a visible countdown and runs AmsClient authorization, then
 * device login, which may replace the service hosts before it fetches home data and checks for an
 * upgrade. The upgrade check either starts an update service, shows an in-layout update panel with
 * an MD5-checked download and install flow, or moves on. Every path to the home screen goes
 * through enterHomePage, which waits the seconds still shown by the countdown and then passes the
 * latest home-page JSON along.
 */
package cn.norrerix.ott.app.ui.boot.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.cibntv.terminalsdk.ams.AmsAuthLisitener;
import cn.cibntv.terminalsdk.ams.AmsClient;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.bean.LoginInfo;
import cn.norrerix.ott.lib.bean.UpdateInfo;
import cn.norrerix.ott.app.db.LocalData;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.lib.net.api.UpgradeApi;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.dialog.CustomDialog;
import cn.norrerix.ott.lib.util.MD5FileUtil;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.Hosts;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.downloader.DownloadCallBack;
import cn.norrerix.ott.lib.net.downloader.DownloadHelper;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.BaseCallBack;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.player.MediaPlayerManager;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.utils.FileUtils;
import cn.norrerix.ott.lib.utils.Lg;
import cn.norrerix.ott.lib.utils.LogUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.RawDataSourceProvider;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Actions;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 此为启动页Activity检查更新的逻辑<br>
 */
public class Bootloader extends AbsHealthActivity {

    private final String TAG = "BANG.EPG.Bootloader";
    private LocalData _ld = null;
    private RelativeLayout updateView = null;
    /**
     * Directory "updateapk" under the app's external files dir, set by checkUpdate. It is the
     * containment base for isInsideUpdatePath, and it is wiped when a downloaded file fails its
     * MD5 check.
     */
    private String UpdatePath = "";
    private String Updatedesc = "";
    /**
     * Server flag for the latest upgrade; only the value "1" takes the forced branch in
     * checkUpdate.
     */
    private String ForceUpdate = "";
    private String versionId;
    private String UpdateVersionName;
    /**
     * Expected package hash from the server, compared case-insensitively against the local file.
     * It stays null until checkUpdate receives data.
     */
    private String UpdateMd5 = null;
    /**
     * Download URL from the upgrade info; it is trimmed before being passed to DownloadHelper.
     */
    private String packageLocation = null;
    private String currentVersionCode = null;//当前版本号
    private Button tooslow;
    private ProgressBar loadingproBar;
    private TextView loading_desc;
    private TextView newversion_desc;
    private TextView newversion;
    private TextView loading_wait_desc;
    private TextView stop_loading_desc;
    private Button quit;
    private Button update;
    private Button loading;
    private Button stop_loading_ok;
    private Button stop_loading_cancel;
    /**
     * Seconds elapsed since the download started, incremented by the timer task. It is sent as a
     * string to cancelUpgrade and upgradeDownFinished.
     */
    private int count = 0;
    /**
     * Created by timeBegin and cancelled when the download completes and in onDestroy.
     */
    Timer timer = null;
    TimerTask task = null;
    private TextView time_text;
    /**
     * Home data serialized as JSON, empty until requestHomeData succeeds. enterHomePage reads it
     * only when its delayed runnable fires, so a response that arrives during the delay is still
     * passed on.
     */
    private String homePageData = "";
    private TextureView videoView;
    private AlertDialog alertDialog;
    private Button skip;
    private View fl_video;


    @Override
    protected void initView() {
        // Only the video, update container, countdown text and video frame are bound here; the
        // update panel's own views are bound lazily in _foundNewVer.
        videoView = (TextureView) findViewById(R.id.video_player);
        updateView = (RelativeLayout) findViewById(R.id.updateview);
        time_text = (TextView) findViewById(R.id.tv_time);
        fl_video = findViewById(R.id.fl_video);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bootloader;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The network check runs first, but the video starts either way, so it also plays behind
        // the no-network dialog.
        checkNetWork();
        playWelcomeVideo();

    }

    public void playWelcomeVideo() {
        try {
            // The player gets its data source from the raw resource now, but preparation waits
            // until the TextureView provides a surface.
            MediaPlayerManager.getInstance().initPlayer();
            AssetFileDescriptor openRawResourceFd = getResources().openRawResourceFd(R.raw.video);
            RawDataSourceProvider rawDataSourceProvider = new RawDataSourceProvider(openRawResourceFd);
            MediaPlayerManager.getInstance().getMediaPlayer().setDataSource(rawDataSourceProvider);

            videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                // Kept so the Surface wrapped around the texture can be released when the texture
                // is destroyed.
                private Surface surface1;

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    //准备就绪监听
                    surface1 = new Surface(surface);
                    // The output surface is attached before prepareAsync, so the prepared player
                    // already has a render target.
                    MediaPlayerManager.getInstance().getMediaPlayer().setSurface(surface1);
                    MediaPlayerManager.getInstance().getMediaPlayer().prepareAsync();

                    // Playback begins only from the prepared callback, once asynchronous
                    // preparation finishes.
                    MediaPlayerManager.getInstance().getMediaPlayer().setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(IMediaPlayer mp) {
                            MediaPlayerManager.getInstance().start();
                        }
                    });

                    MediaPlayerManager.getInstance().getMediaPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(IMediaPlayer mp) {
                            // When the clip ends, the whole video frame is hidden and the rest of
                            // the layout shows through.
                            fl_video.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    fl_video.setVisibility(View.GONE);
                    if (surface1 != null) {
                        surface1.release();
                        surface1 = null;
                    }
                    // Returning true tells the TextureView the texture can be released with no
                    // further rendering into it.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } catch (Exception e) {
            // A failure to open the resource or set the source is only printed; the boot flow
            // started by checkNetWork goes on without the video.
            e.printStackTrace();
        }
    }

    /**
     * 首页数据
     */
    private void requestHomeData() {
        // On success the HomePage is stored as a JSON string for the home screen. Errors are
        // ignored, so homePageData keeps its previous value, initially empty.
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getHomePageData(), this, new HttpCallBack<HomePage>() {
            @Override
            public void onSuccess(HomePage homePage) {
                if (homePage != null) homePageData = JSON.toJSONString(homePage);
            }

            @Override
            public void onError(Throwable t, int code) {
            }
        });
    }


    /**
     * Offline, only the dialog is shown; neither the countdown nor authorization starts until
     * onRestart re-checks after the user returns from settings.
     */
    private void checkNetWork() {
        if (!NetworkUtils.isConnected(this)) {
            showNetWorkDialog();
        } else {
            startCountDown();
            cibnControlCheck();
        }
    }

    /**
     * 显示网络设置对话框
     */
    public void showNetWorkDialog() {
        // Built once and reused while it exists; onRestart nulls it so a later failure builds a
        // fresh one.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opening settings leaves this activity, and coming back triggers onRestart.
                    NetworkUtils.openWirelessSettings(Bootloader.this);
                }
            });
            // It cannot be cancelled and has only the positive button, so the only way out is to
            // open network settings.
            builder.setCancelable(false);
            builder.setMessage("网络连接失败,是否打开网络设置?");
            alertDialog = builder.create();
        }

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }


    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The countdown length in seconds comes from LocalData key BOOT_TIMESPAN, defaulting to 6.
        // Integer.parseInt throws on a non-numeric value.
        String sKV = LocalData.getKV("BOOT_TIMESPAN");
        int timespan = 6;
        if (!TextUtils.isEmpty(sKV)) {
            timespan = Integer.parseInt(sKV);
        }

        // With the default 6 the timer runs 6000 ms and ticks each 1000 ms. Each tick shows whole
        // seconds by integer division, so 5999 ms remaining shows 5. onFinish forces "0", so a
        // later enterHomePage call waits no time.
        new CountDownTimer(timespan * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This text is also the delay source for enterHomePage, so it must stay a plain
                // integer.
                time_text.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                time_text.setText("0");
            }
        }.start();

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the path that showed the network dialog re-runs the check here. Returning from
        // other screens, such as the installer, does not restart the boot chain.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
            checkNetWork();
        }
    }


    /**
     * 检查新版本<br>
     */
    private void checkUpdate() {
        // The download directory is created if it is missing, before any file path is derived from
        // it.
        UpdatePath = getApplicationContext().getExternalFilesDir(null) + "/updateapk";

        if (!FileUtils.isFileExist(UpdatePath)) {
            FileUtils.creatDir(UpdatePath);
        }

        try {
            PackageManager manager = getApplicationContext().getPackageManager();
            // Reads the installed versionCode as a string. If the own package cannot be found, no
            // upgrade check is done and the app goes straight to home.
            PackageInfo info = manager.getPackageInfo(getApplicationContext().getPackageName(), 16384);
            currentVersionCode = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            currentVersionCode = null;
            enterHomePage();
            return;
        }


        // The upgrade host is read at this moment, so it already reflects any override deviceLogin
        // applied just before calling this.
        ServiceFactory.getInstance()
                .createJsonService(UpgradeApi.class, AppManager.getHost().getUpgradeApiHost())
                .getUpgradeInfo()
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo entity) {
                        if (entity != null && entity.getData() != null) {
                            UpdateInfo.UpdateData updateData = entity.getData();
                            versionId = updateData.getVersionId();
                            UpdateVersionName = updateData.getVersionName();
                            packageLocation = updateData.getPackageLocation();
                            UpdateMd5 = updateData.getMd5();
                            Updatedesc = updateData.getDesc();
                            ForceUpdate = updateData.getForced();

                            // The download target is the server's version name under UpdatePath;
                            // for example, version name 2.1.0 gives .../updateapk/2.1.0.
                            String filesaveName = UpdatePath + "/" + UpdateVersionName;

                            // An upgrade is offered only when both version numbers are present and
                            // the server's is strictly greater. For example, 120 against an
                            // installed 118 proceeds, while 118 against 118 goes home. Non-numeric
                            // values make parseInt throw.
                            if (!TextUtils.isEmpty(versionId) && !TextUtils.isEmpty(currentVersionCode) && Integer.parseInt(versionId) > Integer
                                    .parseInt(currentVersionCode)) {
                                //判断上次的新版本版本号和强制更新是否准备完毕
                                String isforceupdate = LocalData.getKV("FORCE_UPDATE");
                                String oldupdatecode = LocalData.getKV("UPDATE_VERSION_CODE");
                                String apkPath = LocalData.getKV("UpdateAdress");
                                // 本地保存apk校验md5
                                try {
                                    // Shortcut: if LocalData records a forced update for this same
                                    // version and its stored APK exists with a matching MD5, the
                                    // panel opens in forced mode on that file and no download is
                                    // needed.
                                    if (!TextUtils.isEmpty(oldupdatecode) && Integer.parseInt(oldupdatecode) == Integer.parseInt(versionId)
                                            && isforceupdate != null && !TextUtils.isEmpty(isforceupdate) && "1".equals
                                            (isforceupdate)
                                            && FileUtils.isFileDateExist(apkPath)
                                            && UpdateMd5.equalsIgnoreCase(MD5FileUtil.getFileMD5String(new File(apkPath)))) {
                                        _foundNewVer(true, apkPath);
                                        return;
                                    }
                                } catch (IOException e) {
                                    // An I/O error while hashing the stored file just falls
                                    // through to the normal forced or optional handling below.
                                    e.printStackTrace();
                                }
                                //判断是否更新
                                if ("1".equals(ForceUpdate)) {//强制更新
                                    // A forced update is handed to a service resolved by this
                                    // action within this package, and boot continues to home
                                    // without showing the panel.
                                    Intent intetn = new Intent("cn.bangtv.daemon.epgupdateservice");
                                    intetn.setPackage(getPackageName());
                                    startService(intetn);
                                    enterHomePage();
                                } else {
                                    // An optional update clears the stored forced flag, so the
                                    // forced shortcut cannot fire until that flag reads "1" again.
                                    LocalData.setKV("FORCE_UPDATE", "0");
                                    // The version name comes from the server. If the resolved path
                                    // is not inside UpdatePath, for example a name containing
                                    // "../", no panel is shown and boot goes home.
                                    if (!isInsideUpdatePath(filesaveName)) {
                                        enterHomePage();
                                        return;
                                    }
                                    _foundNewVer(false, filesaveName);
                                }
                            } else {
                                enterHomePage();
                            }
                        } else {
                            enterHomePage();
                        }
                    }

                    @Override
                    public void onError(Throwable t, int code) {
                        // A failed upgrade query shows a toast and still continues to home.
                        ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.bootloader_error1));
                        enterHomePage();
                    }
                });


    }

    /**
     * Both paths are canonicalized first, which resolves ".." and links. The base plus separator
     * prefix rejects siblings such as updateapkX and the base directory itself. Any I/O error
     * counts as outside.
     */
    private boolean isInsideUpdatePath(String path) {
        try {
            String base = new File(UpdatePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 登录设备
     */
    private void deviceLogin() {

        // Device login decides the rest of boot: a valid login leads to host updates, home data
        // and the upgrade check, while problems lead to a blocking dialog.
        ServiceFactory.getInstance()
                .createJsonService(UserApi.class, AppManager.getHost().getUserApiHost())
                .deviceLogin()
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo entity) {
                        if (entity != null) {
                            if (entity.isSuccess()) {
                                // State "1111" is the only path that reaches checkUpdate. It
                                // returns early, so the trailing requestHomeData at the end is not
                                // issued a second time.
                                if (entity.getState().equals("1111")) {
                                    //设置各种服务地址
                                    Hosts hosts = AppManager.getHost();
                                    // Each address replaces its host only when non-empty; the
                                    // edited Hosts object is then passed to AppManager.changeHosts
                                    // in one call.
                                    if (entity.getAddressList() != null) {
                                        if (!TextUtils.isEmpty(entity.getAddressList().getUser())) {
                                            hosts.setUserApiHost(entity.getAddressList().getUser());
                                        }
                                        if (!TextUtils.isEmpty(entity.getAddressList().getEpg())) {
                                            hosts.setContentApiHost(entity.getAddressList().getEpg());
                                        }
                                        if (!TextUtils.isEmpty(entity.getAddressList().getStat())) {
                                            hosts.setStatApiHost(entity.getAddressList().getStat());
                                        }
                                        if (!TextUtils.isEmpty(entity.getAddressList().getPay())) {
                                            hosts.setPayApiHost(entity.getAddressList().getPay());
                                        }
                                        if (!TextUtils.isEmpty(entity.getAddressList().getUpgrade())) {
                                            hosts.setUpgradeApiHost(entity.getAddressList().getUpgrade());
                                        }
                                        if (!TextUtils.isEmpty(entity.getAddressList().getWxLogin())) {
                                            hosts.setWxLoginWsHost(entity.getAddressList().getWxLogin());
                                        }
                                        AppManager.changeHosts(hosts);
                                    }

                                    //首页数据
                                    requestHomeData();
                                    //验证更新
                                    checkUpdate();
                                    return;
                                } else if (entity.getState().equals("2222")) {
                                    //弹出对话框
                                    showErrorDialog(entity.getState());
                                }

                            } else {
                                showErrorDialog(getApplicationContext().getString(R.string.bootloader_error2));
                            }
                        } else {

                            // A null response shows the dialog with just its fixed prefix and
                            // skips the home data request.
                            showErrorDialog("");
                            return;
                        }

                        //首页数据
                        requestHomeData();
                    }

                    @Override
                    public void onError(Throwable t, int code) {

                        // Network or parse failures show the throwable's message in the dialog,
                        // and home data is still requested.
                        showErrorDialog(t.getMessage());
                        //首页数据
                        requestHomeData();
                    }
                });

    }


    /**
     * The message is appended to a fixed prefix string. The dialog cannot be cancelled: the
     * negative button ends the process, and the positive button restarts the whole chain from
     * authorization through login.
     */
    private void showErrorDialog(String message) {

        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(getApplicationContext().getString(R.string.bootloader_title1)).setMessage1(getApplicationContext()
                .getString(R.string.bootloader_message1) + message).setStyle(0).setNegativeButton
                (getApplicationContext().getString(R.string.bootloader_button1), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        // System.exit is followed by killProcess on the own pid to end the
                        // process.
                        System.exit(0);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setPositiveButton(getApplicationContext().getString(R.string.bootloader_button2),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cibnControlCheck();
                    }
                });
        Dialog mCustomDialog = builder.create();
        mCustomDialog.setCancelable(false);
        mCustomDialog.show();

    }

    /**
     * 首页
     */
    private void enterHomePage() {
        //按倒计时剩余秒数延迟执行
        AppManager.getInstance().getHandler().postDelayed(new Runnable() {
            public void run() {
                ActionManager.startHomePage(Bootloader.this, homePageData);
                // Finishing removes the boot screen from the back stack once home is launched.
                finish();
            }
        }, (Long.valueOf(time_text.getText().toString())) * 1000);
    }

    /**
     * Binds the panel views on first show. isForce shows the skip button for optional updates, or
     * relabels quit to exit the app for forced ones. fileName is either the stored forced APK or
     * the derived download path.
     */
    private void _foundNewVer(final boolean isForce, final String fileName) {

        updateView.setVisibility(View.VISIBLE);
        newversion = (TextView) findViewById(R.id.newversion);
        newversion_desc = (TextView) findViewById(R.id.newversion_desc);
        loading_desc = (TextView) findViewById(R.id.loading_desc);
        loading_wait_desc = (TextView) findViewById(R.id.loading_wait_desc);
        stop_loading_desc = (TextView) findViewById(R.id.stop_loading_desc);
        loading = (Button) findViewById(R.id.loading);
        update = (Button) findViewById(R.id.update);
        quit = (Button) findViewById(R.id.quit);
        skip = (Button) findViewById(R.id.skip);
        stop_loading_ok = (Button) findViewById(R.id.stop_loading_ok);
        stop_loading_cancel = (Button) findViewById(R.id.stop_loading_cancel);
        loadingproBar = (ProgressBar) findViewById(R.id.loadingprogressBar);
        tooslow = (Button) findViewById(R.id.tooslow);
        // Initial focus goes to the upgrade button so remote-control navigation starts there.
        update.requestFocus();
        if (!isForce) {
            skip.setVisibility(View.VISIBLE);
        } else {
            quit.setText("退出应用");
        }
        loadingproBar.setMax(100);
        newversion.setText(getApplicationContext().getString(R.string.bootloader_text1) + UpdateVersionName);
        if (!TextUtils.isEmpty(Updatedesc)) {
            // Slashes in the server description become line breaks, so "Fix A/Fix B" displays on
            // two lines.
            Updatedesc = Replace(Updatedesc, "/", "\n");
            newversion_desc.setText(Updatedesc);
        }

        //升级按钮
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An already complete file with the expected MD5 is installed directly.
                    // Otherwise, including when hashing throws, the panel switches to progress and
                    // the download starts.
                    if (FileUtils.isFileDateExist(fileName) && UpdateMd5.equalsIgnoreCase(MD5FileUtil.getFileMD5String(new File(fileName)))) {
                        Uri uri = Uri.parse("file://" + fileName);
                        installApk(uri.toString());
                    } else {
                        switchView(0);
                        _downNewVersion(fileName);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    switchView(0);
                    _downNewVersion(fileName);
                }

            }
        });
        //退出应用按钮
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In forced mode quit ends the app; otherwise it just continues to home.
                if (isForce) {
                    exitApp();
                } else {
                    enterHomePage();
                }
            }
        });

        //更新太慢按钮
        tooslow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the waiting row for the stop-confirmation row; the download keeps running.
                switchView(1);
            }
        });

        //停止更新按钮
        stop_loading_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the progress row; the download is not touched.
                switchView(2);
            }
        });

        //后台继续下载
        stop_loading_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the elapsed download seconds to cancelUpgrade, then goes home on success
                // or error alike. Nothing here stops the running download.
                HttpUtils.baseRequest(HttpUtils.getApi(UpgradeApi.class, AppManager.getHost().getUpgradeApiHost()).cancelUpgrade(count + ""), Bootloader
                        .this, new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        enterHomePage();
                    }

                    @Override
                    public void onError(Throwable t, int code) {
                        enterHomePage();
                    }
                });
            }
        });
        //跳过
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the skip to the server and goes home whatever the response.
                HttpUtils.baseRequest(HttpUtils.getApi(UpgradeApi.class, AppManager.getHost().getUpgradeApiHost()).skipUpgrade(), Bootloader
                        .this, new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        enterHomePage();
                    }

                    @Override
                    public void onError(Throwable t, int code) {
                        enterHomePage();
                    }
                });
            }
        });


    }


    public void cibnControlCheck() {
        /**
         * onSuccess(int code, String msg):
         * code=0 与 code=4001 允许使用，继续登录设备；其它 code 不允许使用。
         * onError(String msg): 鉴权服务失败时仍继续登录设备。
         */
        AmsClient.getInstance().initAmsAuth(this, new AmsAuthLisitener() {
            @Override
            public void onSuccess(int code, String msg) {
                if (code == 0) {
                    deviceLogin();
                } else if (code == 4001) {
                    deviceLogin();
                } else {
                    // Forbidden codes are only logged, so no login, dialog or navigation follows
                    // and the boot screen stays as it is.
                    LogUtils.e("cibn_control_forbid", msg);
                }
            }

            @Override
            public void onError(String msg) {
                // Login proceeds before the failure is logged, so an unreachable authorization
                // service does not block boot.
                deviceLogin();
                LogUtils.e("cibn_control_server_fail", msg);
            }
        });
    }


    /**
     * Replaces every occurrence by rebuilding the string. The next search starts after the
     * inserted text, so a replacement containing oldStr is not scanned again. For example, "a/b/c"
     * with "/" to "\n": a hit at 1 gives start 2, a hit at 3 gives start 4, no more hits, return.
     */
    public static String Replace(String strText, String oldStr, String newStr) {
        String srcStr = strText;
        int startIndex = 0;
        int endIndex = -1;
        while (true) {
            endIndex = srcStr.indexOf(oldStr, startIndex);
            if (endIndex != -1) {
                srcStr = srcStr.substring(0, endIndex) + newStr + srcStr.substring((endIndex + oldStr.length()));
                startIndex = endIndex + newStr.length();
            } else {
                return srcStr;
            }
        }
    }


    private void _downNewVersion(final String fileName) {

        // The seconds counter starts before the download, so count measures the whole download
        // time.
        timeBegin();
        DownloadHelper.download(this, packageLocation.trim(), fileName, new DownloadCallBack() {

            @Override
            public void onStart() {
                Lg.i(TAG, "update开始下载");
            }

            @Override
            public void onProgress(int progress, long total, long max) {
                // Progress is applied directly against the bar's maximum of 100 set in
                // _foundNewVer.
                loadingproBar.setProgress(progress);
            }

            @Override
            public void onCompleted(String savePath, File saveFile) {
                Lg.i(TAG, "update下载成功");

                // The timer stops first so count is frozen at the download duration reported
                // below.
                if (timer != null) {
                    timer.cancel();
                }
                if (task != null) {
                    task.cancel();
                }
                String md5 = "";
                try {
                    md5 = MD5FileUtil.getFileMD5String(new File(fileName));
                    // A hash mismatch wipes all files in UpdatePath and goes home. A match reports
                    // completion with empty success and error handlers, then opens the installer
                    // without waiting for that report.
                    if (!UpdateMd5.equalsIgnoreCase(md5)) {
                        Lg.i(TAG, "md5校验未通过，删除已下载数据");
                        ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.bootloader_md5toast1));
                        FileUtils.delAllDateFile(UpdatePath);
                        enterHomePage();
                    } else {
                        Lg.i(TAG, "md5通过，下载成功");
                        ServiceFactory.getInstance()
                                .createJsonService(UpgradeApi.class, AppManager.getHost().getUpgradeApiHost())
                                .upgradeDownFinished(count + "")
                                .compose(RxUtils.defaultSchedulers())
                                .subscribe(Actions.empty(), Actions.empty());
                        Uri uri = Uri.parse("file://" + fileName);
                        installApk(uri.toString());
                    }
                } catch (Exception e) {
                    Lg.i(TAG, "校验md5异常");
                    ToastUtils.show(getApplicationContext(),
                            getApplicationContext().getResources().getString(R.string.bootloader_md5toast1));
                    FileUtils.delAllDateFile(UpdatePath);
                    enterHomePage();
                }

            }

            @Override
            public void onError(String errMsg) {
                // When the activity is already finishing, the failure is ignored and no toast or
                // navigation is issued.
                if (!isFinishing()) {
                    Lg.i(TAG, "下载失败");
                    ToastUtils.show(getApplicationContext(),
                            getApplicationContext().getResources()
                                    .getString(R.string.bootloader_toast3));
                    enterHomePage();
                }
            }
        });


    }


    /**
     * 安装apk
     */
    private void installApk(String url) {
        Intent installApk = new Intent(Intent.ACTION_VIEW);
        installApk.setDataAndType(Uri.parse(url), "application/vnd.android.package-archive");
        // NEW_TASK and CLEAR_TOP are set on the installer intent before it is started.
        installApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(installApk);
    }

    /**
     * 切换页面
     */
    private void switchView(int what) {
        // Case 0 replaces the offer with the progress row, case 1 swaps the waiting row for stop
        // confirmation, and case 2 reverses case 1. Each case moves focus to a button it leaves
        // visible.
        switch (what) {
            case 0://开始更新时
                newversion.setVisibility(View.GONE);
                newversion_desc.setVisibility(View.GONE);
                update.setVisibility(View.GONE);
                quit.setVisibility(View.GONE);

                loading_desc.setText("正在为您升级到" + UpdateVersionName);
                loading_desc.setVisibility(View.VISIBLE);
                loadingproBar.setVisibility(View.VISIBLE);
                loading_wait_desc.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                tooslow.setVisibility(View.VISIBLE);
                skip.setVisibility(View.GONE);
                loading.requestFocus();
                break;
            case 1://升级太慢
                loading_wait_desc.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                tooslow.setVisibility(View.GONE);


                stop_loading_desc.setVisibility(View.VISIBLE);
                stop_loading_ok.setVisibility(View.VISIBLE);
                stop_loading_cancel.setVisibility(View.VISIBLE);
                stop_loading_ok.requestFocus();
                break;
            case 2://确认停止更新
                loading_wait_desc.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                tooslow.setVisibility(View.VISIBLE);

                stop_loading_desc.setVisibility(View.GONE);
                stop_loading_ok.setVisibility(View.GONE);
                stop_loading_cancel.setVisibility(View.GONE);
                tooslow.requestFocus();
                break;
        }

    }

    /**
     * 定时器
     */
    public void timeBegin() {
        // Each call creates a new Timer whose task runs on its own thread every second after a
        // one-second delay. count is not reset here, so a second download adds to the previous
        // total.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                count++;
            }
        };

        timer.schedule(task, 1000, 1000);
    }


    public void exitApp() {
        // finish is followed by System.exit, which ends the whole process rather than only this
        // screen.
        finish();
        System.exit(0);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the boot screen cannot be left with the remote's back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Cancels any download timer and releases the player used for the welcome video.
        if (timer != null) {
            timer.cancel();
        }
        MediaPlayerManager.getInstance().release();
        super.onDestroy();
    }
}
