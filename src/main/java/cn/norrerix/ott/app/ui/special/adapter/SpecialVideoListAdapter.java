/*
 * Drives a list of inline video players, one per ImageItem, where playback follows focus. Gaining
 * focus starts the row's video, either from the item's own URL or from a URL that requestPlayUrl
 * fetches by paramid; losing focus releases the player. A tap focuses the player, and a double tap
 * enters fullscreen while it is playing. When a video ends, a fullscreen player returns to the
 * list and replays the same item, while an inline player asks PlayNextListener to move to the next
 * row.
 */
package cn.norrerix.ott.app.ui.special.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoUrlEntity;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.utils.DoubleClickListener;
import cn.norrerix.ott.lib.utils.LogUtils;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class SpecialVideoListAdapter extends CommonRecyclerViewAdapter<ImageItem> {

    /**
     * Set by the hosting screen; while it is null, an inline video that finishes simply stops.
     */
    private PlayNextListener playNextListener;

    public void setPlayNextListener(PlayNextListener playNextListener) {
        this.playNextListener = playNextListener;
    }

    public SpecialVideoListAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.special_video_item;
    }

    @Override
    public void onBindItemHolder(final CommonRecyclerViewHolder holder, final ImageItem item, final int position) {
        final FocusVideoPlayer tvPlayer = (FocusVideoPlayer) holder.getHolder().getView(R.id.video_player);
        final TextView tv_title = (TextView) holder.getHolder().getView(R.id.tv_title);
        final TextView tv_duration = (TextView) holder.getHolder().getView(R.id.tv_duration);
        tv_title.setText(item.getContent());
        tvPlayer.setDefaultConfig();
        tvPlayer.setCoverImage(item.getImage());
        // The item is stored on the player as a tag so that asynchronous URL callbacks can check
        // whether this view still shows the same item after recycling.
        tvPlayer.setTag(R.id.video_player, item);
        tvPlayer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        tvPlayer.setUp(item.getUrl(), false, null, null, item.getContent());
                        tvPlayer.startPlay();
                    } else {
                        requestPlayUrl(item.getParamid(), new PlayUrlListener() {
                            @Override
                            public void getUrl(String url) {
                                // The URL request is asynchronous. If focus moved away or the view
                                // was rebound to another item in the meantime, the answer is
                                // dropped, so a stale video never starts in the wrong row.
                                if (!tvPlayer.hasFocus() || tvPlayer.getTag(R.id.video_player) != item) {
                                    return;
                                }
                                tvPlayer.setUp(url, false, null, null, item.getContent());
                                tvPlayer.startPlay();
                            }
                        });
                    }
                } else {
                    // Because each player is released when it loses focus, only the focused row
                    // plays at any time.
                    tvPlayer.release();
                }
            }
        });


        View view = holder.getHolder().getView(R.id.view);

        view.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onClick(View v) {
                // super is called before requesting focus, which leaves DoubleClickListener's own
                // click handling in place.
                super.onClick(v);
                tvPlayer.requestFocus();
            }


            @Override
            public void onDoubleClick(View v) {
                LogUtils.e("double", "ddd");
                // Fullscreen is entered only while a video is playing, so a double tap on a row
                // that has not started does nothing.
                if (tvPlayer.isInPlayingState()) {
                    tvPlayer.startWindowFullscreen(mContext, false, false);
                }

            }
        });


        tvPlayer.setVideoAllCallBack(new GSYSampleCallBack() {


            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // The duration label is filled once the player is prepared, since the length is
                // not known before then.
                tv_duration.setText(CommonUtil.stringForTime(tvPlayer.getDuration()));
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (tvPlayer.isIfCurrentIsFullscreen()) {
                    tvPlayer.onBackFullscreen();
                    // After leaving fullscreen, the same item is set up and started again through
                    // the app handler after a 200 ms delay.
                    AppManager.getInstance().getHandler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(item.getUrl())) {
                                tvPlayer.setUp(item.getUrl(), false, null, null, item.getContent());
                                tvPlayer.startPlay();
                            } else {
                                requestPlayUrl(item.getParamid(), new PlayUrlListener() {
                                    @Override
                                    public void getUrl(String url) {
                                        // Unlike the focus path, this checks only the item tag and
                                        // not focus.
                                        if (tvPlayer.getTag(R.id.video_player) != item) {
                                            return;
                                        }
                                        tvPlayer.setUp(url, false, null, null, item.getContent());
                                        tvPlayer.startPlay();
                                    }
                                });
                            }


                        }
                    }, 200);


                } else {
                    if (playNextListener != null) {
                        // The last row has no successor. With five items, finishing position 4
                        // matches getItemCount() - 1 and nothing happens, while finishing position
                        // 2 calls playNext(2).
                        if (position != getItemCount() - 1) {
                            playNextListener.playNext(position);
                        }

                    }
                }
            }
        });

    }


    private void requestPlayUrl(String vid, final PlayUrlListener playUrlListener) {

        // Fetches the play URL for vid. On success the listener receives msg.getUrl(); on error
        // the listener is never called, so that row does not start.
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getPlayUrl(vid, "-1", ""), new HttpCallBack<ScienceVideoUrlEntity>() {

            @Override
            public void onSuccess(ScienceVideoUrlEntity msg) {
                playUrlListener.getUrl(msg.getUrl());
            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });
    }

    /**
     * Implemented by the hosting screen to move to the row after position.
     */
    public interface PlayNextListener {
        void playNext(int position);
    }

    /**
     * Callback through which requestPlayUrl hands back a fetched URL.
     */
    public interface PlayUrlListener {
        void getUrl(String url);
    }
}
