/*
 * Plays one video or live stream full screen; other screens open it through its router path.
 * initData reads a JSON params string for url, title and a start time. With a url it plays at
 * once. Without one it asks the health API for the address using id_2, then plays the stream,
 * shows a background image or closes, depending on the reply. The activity finishes when playback
 * completes, when required input is missing or when the lookup fails.
 */
package cn.norrerix.ott.app.ui.base.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoUrlEntity;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.ui.player.FullScreenPlayer;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

@Route(path = "/main/open-full-screen-player")
public class FullScreenPlayerActivity extends AbsVideoLifeCircleDetailActivity {

    private FullScreenPlayer fullScreenPlayer;
    private ImageView live_bg;
    /**
     * Start position read from params and passed to setSeekOnStart for non-live playback; 0 means
     * start at the beginning.
     */
    private long time = 0;

    @Override
    protected void initView() {
        fullScreenPlayer = (FullScreenPlayer) findViewById(R.id.fullscreen_player);
        live_bg = (ImageView) findViewById(R.id.live_bg);
        fullScreenPlayer.setDefaultConfig();
    }

    @Override
    protected void initData() {
        // With no params there is nothing to play, so the screen closes.
        if (TextUtils.isEmpty(params)) {
            finish();
            return;
        }

        JSONObject paramsObject = JSON.parseObject(params);
        String url = paramsObject.getString("url");
        String title = paramsObject.getString("title");
        // getLongValue returns 0 when the key is absent, which turns off seeking in playUrl.
        time = paramsObject.getLongValue("time");

        if (!TextUtils.isEmpty(url)) {
            playUrl(url, title, false);
        } else {
            // With no url, the id is the only way to find the stream, so an empty id also closes
            // the screen.
            if (TextUtils.isEmpty(id_2)) {
                finish();
                return;
            }
            requestPlayUrl(id_2, title);
        }
    }

    public void playUrl(String url, String title, boolean isLive) {
        fullScreenPlayer.setUpLazy(url, false, null, null, title);
        // Live streams never seek, even when a time was given.
        if (!isLive && time != 0) {
            fullScreenPlayer.setSeekOnStart(time);
        }
        fullScreenPlayer.startPlay(isLive);
    }

    private void requestPlayUrl(String id, String title) {
        String livingId = "", videoId = "";
        // An id that contains '-' is sent as videoId and any other id as livingId, with the other
        // argument left empty. Example: 'ab-12' goes in videoId and '305' in livingId.
        if (id.contains("-")) {
            videoId = id;
        } else {
            livingId = id;
        }
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getPlayUrl(livingId, "-1", videoId),
                this, new HttpCallBack<ScienceVideoUrlEntity>() {
                    @Override
                    public void onSuccess(ScienceVideoUrlEntity content) {
                        // For live content, state '-1' shows a toast and closes, '1' plays the
                        // stream, and any other state only loads the returned image into live_bg
                        // and keeps the screen open.
                        if (content.isLive()) {
                            if ("-1".equals(content.getState())) {
                                ToastUtils.show(FullScreenPlayerActivity.this, "直播节目不存在~");
                                finish();
                            } else if ("1".equals(content.getState())) {
                                playUrl(content.getUrl(), title, true);
                            } else {
                                ImageUtils.loadImage(FullScreenPlayerActivity.this, live_bg, content.getImage());
                            }
                        } else {
                            // Non-live content plays through playUrl, which seeks to time when it
                            // is non-zero.
                            playUrl(content.getUrl(), title, false);
                        }
                    }

                    @Override
                    public void onError(Throwable t, int errorCode) {
                        ToastUtils.show(FullScreenPlayerActivity.this, "获取播放地址失败~");
                        finish();
                    }
                });
    }

    @Override
    protected void initListener() {
        // Reaching the end of playback closes the activity.
        fullScreenPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.full_screen_player_layout;
    }

}
