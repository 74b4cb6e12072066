/*
 * Splash screen that drives startup. initData, and onRestart again, run DeviceController. Its
 * background callback shows an image, or plays a video, with a seconds countdown in time_text. Its
 * success callback fetches home data, checks for upgrades on most channels, and then schedules the
 * home page. The delay before leaving is read from the countdown text, and the home data cached by
 * that moment is handed on as JSON. The back key is swallowed, and the shared player is released
 * on destroy.
 */
package cn.norrerix.ott.app.ui.boot.activity;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.player.MediaPlayerManager;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.update.UpgradeController;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 开机欢迎页
 */
public class SplashActivity extends AbsHealthActivity {

    private TextureView videoView;
    private TextView time_text;
    private ImageView image_bg;
    /**
     * Stays empty unless the home request succeeds before enterHomePage's delayed task runs; that
     * task reads the value when it runs, not when it is posted.
     */
    private String homePageData = "";

    @Override
    protected void initView() {
        videoView = (TextureView) findViewById(R.id.video_player);
        time_text = (TextView) findViewById(R.id.tv_time);
        image_bg = (ImageView) findViewById(R.id.image_bg);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        checkDevice();
    }

    private void checkDevice() {
        DeviceController controller = new DeviceController();
        controller.setCheckCallBack(new DeviceController.CheckCallBack() {
            @Override
            public void onFailed() {
                // Only shows a toast; it neither blocks nor cancels a navigation already scheduled
                // by onSuccess.
                ToastUtils.show(SplashActivity.this, "该应用已被禁用~");
            }

            @Override
            public void onSuccess() {
                checkUpdate();
            }

            @Override
            public void onLoadBg(String url, boolean isImage, int duration) {
                loadBg(url, isImage, duration);
            }
        });
        controller.checkDevice(SplashActivity.this);
    }

    private void loadBg(String url, boolean isImage, int duration) {
        // An image background starts the countdown at once; a video starts it only after the
        // player is prepared.
        if (isImage) {
            videoView.setVisibility(View.GONE);
            image_bg.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(SplashActivity.this, image_bg, url);
            startCountDown(duration);
        } else {
            image_bg.setVisibility(View.GONE);
            playWelcomeVideo(url, duration);
            videoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_layout;
    }

    public void checkUpdate() {
        // The home request is fired first and not awaited; whatever has arrived when the delayed
        // navigation runs is what gets passed on.
        requestHomeData();
        // On the one channel compared here, the upgrade check is skipped and the home page is
        // scheduled directly. Otherwise scheduling waits for UpgradeController's enterHome
        // callback.
        if(!"leiniao".equals(AppManager.getChannel())) {
            UpgradeController controller = new UpgradeController();
            controller.checkUpdate(this, new UpgradeController.UpgradeCallBack() {
                @Override
                public void enterHome() {
                    enterHomePage();
                }
            });
        }else{
            enterHomePage();
        }
    }

    public void playWelcomeVideo(String video_uri, final int duration) {
        try {
            // setDataSource runs right after initPlayer, before any surface exists. An IOException
            // from it is only printed, so no video plays and no countdown starts.
            MediaPlayerManager.getInstance().initPlayer();
            MediaPlayerManager.getInstance().getMediaPlayer().setDataSource(this, Uri.parse(video_uri));
            // Playback is wired up only once the TextureView's surface is available. The
            // SurfaceTexture is wrapped in a Surface and given to the player, prepareAsync starts,
            // and onPrepared then starts playback and the countdown.
            videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                private Surface surface1;

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int i, int i1) {
                    surface1 = new Surface(surface);
                    MediaPlayerManager.getInstance().getMediaPlayer().setSurface(surface1);
                    MediaPlayerManager.getInstance().getMediaPlayer().setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(IMediaPlayer iMediaPlayer) {
                            MediaPlayerManager.getInstance().start();
                            time_text.setVisibility(View.VISIBLE);
                            startCountDown(duration);
                        }
                    });
                    MediaPlayerManager.getInstance().getMediaPlayer().prepareAsync();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int i, int i1) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    if (surface1 != null) {
                        surface1.release();
                        surface1 = null;
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself, after
                    // the wrapping Surface has been released above.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startCountDown(int duration) {
        time_text.setText("" + duration);
        time_text.setVisibility(View.VISIBLE);
        // Counts down duration seconds in one-second ticks. l/1000 truncates, so 4999 ms remaining
        // shows 4. A duration of 0 or less goes straight to onFinish.
        new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long l) {
                time_text.setVisibility(View.VISIBLE);
                time_text.setText("" + l/1000);
            }
            @Override
            public void onFinish() {
                time_text.setText("0");
                time_text.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the activity reruns the whole device check, which can schedule a fresh
        // navigation.
        checkDevice();
    }

    private void requestHomeData() {
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getHomePageData(""), SplashActivity.this, new HttpCallBack<HomePage>(){

            @Override
            public void onSuccess(HomePage homePage) {
                if(homePage != null){
                    homePageData = JSON.toJSONString(homePage);
                }
            }

            @Override
            public void onError(Throwable error, int code) {

            }
        });
    }

    private void enterHomePage() {
        // The delay is the seconds currently shown in time_text: "3" gives 3000 ms, and "0" after
        // the countdown gives an immediate post. The text must be a whole number for Long.valueOf
        // to parse it.
        AppManager.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActionManager.startHomePage(SplashActivity.this, homePageData);
                finish();
            }
        }, Long.valueOf(time_text.getText().toString()) * 1000);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is consumed and never reaches super, so it cannot close the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is a shared singleton; releasing it here ends the welcome video together with
        // the activity.
        MediaPlayerManager.getInstance().release();
        super.onDestroy();
    }
}
