/*
 * Runs a home-page row with one inline video player and up to five title tabs. Focusing a tab
 * selects its item and asks the server for a play URL, which the player then streams.
 * bindItemViewHolder parses the items and wires every listener once, on the first bind that has
 * data. changeData moves the selection, and playVideo and requestVideoUrl fetch and start the
 * stream for currentParamid. Listeners and callbacks first copy holderPlayer back into the static
 * player, because another holder's bind can overwrite that field.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.bean.TextVideoItem;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoUrlEntity;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.player.GSYCustomVideoManager;
import cn.norrerix.ott.lib.ui.widget.ScaleVideoTextLayout;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayItemHolder implements BaseHolder<HomePage.ContentItem> {
    /**
     * Static, so it points at the player of the most recently bound or used holder;
     * loadCoverImage() acts on that one.
     */
    public static FocusVideoPlayer player;
    /**
     * This holder's own player. Handlers restore the static player from it before acting.
     */
    private FocusVideoPlayer holderPlayer;

    private List<ScaleVideoTextLayout> textViews = new ArrayList<>();
    /**
     * Parsed items, parallel to textViews by index: item i drives title slot i. The list stays
     * empty until the first bind with data, so its size also serves as the one-time setup flag.
     */
    private List<TextVideoItem> videoItems = new ArrayList<>();
    /**
     * Paramid of the selected item, which requestVideoUrl sends to the server.
     */
    private String currentParamid = "";
    private int currentPlayPosition = 0;
    /**
     * Adapter position of the latest bind, shared by all holders.
     */
    public static int videoPostion;
    private static final long CLICK_INTERVAL_TIME = 300;
    /**
     * Static, so double-click timing is shared across holders.
     */
    private static long lastClickTime;
    /**
     * Cover of the selected item. It is static so that loadCoverImage() can redraw it without a
     * holder reference.
     */
    private static String currentCover = "";
    private Context context;
    /**
     * Counts play errors since the last successful prepare. It limits the retries in onPlayError.
     */
    private int checkCount = 0;

    public static void loadCoverImage() {
        if (player != null) {
            player.loadCoverImage(currentCover);
        }
    }

    @Override
    public void bindItemViewHolder(final Context context,
                                   final CommonRecyclerViewHolder viewHolder,
                                   final HomePage.ContentItem item,
                                   final int position,
                                   final FocusChangeListener focusChangeListener) {
        // These assignments run on every bind, before the empty-items check, so the static player
        // and videoPostion follow the newest bind.
        videoPostion = position;
        this.context = context;
        player = (FocusVideoPlayer) viewHolder.getHolder().getView(R.id.gsy_texture);
        holderPlayer = player;
        final View click_iv = viewHolder.getHolder().getView(R.id.click_iv);
        // With no items JSON, nothing is parsed or wired, so this holder adds no listeners.
        if (TextUtils.isEmpty(item.getItems())) {
            return;
        }
        // Setup runs only while videoItems is empty. A rebind of the same holder therefore neither
        // re-adds listeners nor resets the selection.
        if (videoItems.size() == 0) {
            videoItems = JSON.parseArray(item.getItems(), TextVideoItem.class);
            if (videoItems != null && videoItems.size() > 0) {
                // Only the first item starts selected. The title loop reads this flag to set
                // currentParamid, the cover and the player's right focus target.
                videoItems.get(0).setSelected(true);
            }
            player = (FocusVideoPlayer) viewHolder.getHolder().getView(R.id.gsy_texture);
            //初始化
            player.setDefaultConfig();
            // Five title slots, tv_01 to tv_05. Items past the fifth get no title.
            if (textViews.size() == 0) {
                textViews.add((ScaleVideoTextLayout) viewHolder.getHolder().getView(R.id.tv_01));
                textViews.add((ScaleVideoTextLayout) viewHolder.getHolder().getView(R.id.tv_02));
                textViews.add((ScaleVideoTextLayout) viewHolder.getHolder().getView(R.id.tv_03));
                textViews.add((ScaleVideoTextLayout) viewHolder.getHolder().getView(R.id.tv_04));
                textViews.add((ScaleVideoTextLayout) viewHolder.getHolder().getView(R.id.tv_05));
            }

            //全屏点击事件
            player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    player = holderPlayer;
                    if (player == null) {
                        return;
                    }
                    // A click enters fullscreen only while the shared manager reports playback.
                    // Otherwise it is ignored.
                    if (!GSYCustomVideoManager.instance().isPlaying()) {
                        return;
                    }
                    player.startWindowFullscreen(v.getContext(), false, false);
                }
            });
            //双击全屏
            click_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = SystemClock.uptimeMillis();
                    // Two clicks less than 300 ms apart on uptime count as a double click.
                    // Example: a click at 1000 stores the time; a second at 1200 gives 200 < 300
                    // and goes fullscreen; a second at 1400 instead becomes the new reference.
                    if (currentTime - lastClickTime < CLICK_INTERVAL_TIME) {
                        player = holderPlayer;
                        if (player == null) {
                            return;
                        }
                        if (!GSYCustomVideoManager.instance().isPlaying()) {
                            return;
                        }
                        player.requestFocus();
                        player.startWindowFullscreen(v.getContext(), false, false);
                    } else {
                        lastClickTime = currentTime;
                    }

                }
            });
            //视频播放回调
            player.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    player = holderPlayer;
                    // Replay after completion happens only in fullscreen: the player leaves
                    // fullscreen and re-requests the same item 500 ms later. Inline completion
                    // just stops.
                    if (player.isIfCurrentIsFullscreen()) {
                        player.onBackFullscreen();
                        AppManager.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playVideo();
                            }
                        }, 500);
                    }
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // A successful prepare resets the error count, so each new run of failures
                    // gets fresh retries.
                    checkCount = 0;
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                    super.onPlayError(url, objects);
                    player = holderPlayer;
                    if (player.isIfCurrentIsFullscreen()) {
                        player.onBackFullscreen();
                    }
                    // Retries the current item after one second. Replay happens only while
                    // checkCount is 0 to 3, so at most four retries follow; after that, errors
                    // only raise the count until the next prepare.
                    AppManager.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (checkCount <= 3) {
                                playVideo();
                            }
                            checkCount++;
                        }
                    }, 1000);
                }
            });

            player.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (focusChangeListener != null) {
                        focusChangeListener.onFocusChanged(v, hasFocus, item, position);
                    }
                    if (hasFocus) {
                        // On focus, states CURRENT_STATE_NORMAL, -1 and CURRENT_STATE_AUTO_COMPLETE fetch a fresh URL for the current item,
                        // while states CURRENT_STATE_PAUSE and CURRENT_STATE_PLAYING resume the existing stream.
                        player = holderPlayer;
                        if (player.getCurrentState() == FocusVideoPlayer.CURRENT_STATE_NORMAL ||
                                player.getCurrentState() == -1 ||
                                player.getCurrentState() == FocusVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                            requestVideoUrl(currentParamid);
                        } else if (player.getCurrentState() == FocusVideoPlayer.CURRENT_STATE_PAUSE
                                || player.getCurrentState() == FocusVideoPlayer.CURRENT_STATE_PLAYING) {
                            //继续播放视频
                            player.removeCover();
                            // Resuming goes straight to the video manager without fetching a new
                            // URL.
                            player.getGSYVideoManager().start();
                        }
                    }

                }
            });


            int size = textViews.size();
            int count = videoItems.size();
            for (int i = 0; i < size; i++) {
                final int finalIndex = i;
                final ScaleVideoTextLayout textView = textViews.get(i);
                // Slots beyond the item count are hidden. Example: with three items, tv_04 and
                // tv_05 become GONE.
                if (i < count) {
                    textView.setVisibility(View.VISIBLE);
                    final TextVideoItem videoItem = videoItems.get(i);
                    textView.setText(videoItem.getName());
                    if (videoItem.isSelected()) {
                        textView.setState(ScaleVideoTextLayout.STATE_SELECTED);
                        currentPlayPosition = i;
                        currentParamid = videoItem.getParamid();
                        // Pressing right from the player moves focus to the selected title.
                        player.setNextFocusRightId(textView.getId());
                        currentCover = videoItem.getImage();
                        player.loadCoverImage(currentCover);
                    } else {
                        textView.setState(ScaleVideoTextLayout.STATE_UNFOCUSED);
                    }
                    textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (focusChangeListener != null) {
                                focusChangeListener.onFocusChanged(v, hasFocus, item, position);
                            }
                            if (hasFocus) {
                                player = holderPlayer;
                                // Focusing a title makes it the player's right-hand target and
                                // selects it. Refocusing the already selected title takes the
                                // same-position branch in changeData.
                                player.setNextFocusRightId(v.getId());
                                changeData(currentPlayPosition, finalIndex);
                            }
                        }
                    });
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Moves the selection from oldPosition to newPosition in both videoItems and textViews, stores
     * the new paramid and cover, then fetches the URL. Both indexes must be valid in both lists.
     */
    private void changeData(int oldPosition, int newPosition) {
        // Refocusing the current title: states CURRENT_STATE_NORMAL and CURRENT_STATE_AUTO_COMPLETE re-request and states CURRENT_STATE_PAUSE and CURRENT_STATE_PLAYING resume. Any
        // other state falls through and restarts the same item below.
        if (oldPosition == newPosition) {
            //判断当前的状态
            if (player.getCurrentState() == FocusVideoPlayer.CURRENT_STATE_NORMAL) {
                requestVideoUrl(currentParamid);
                return;
            } else if (player.getCurrentState() == FocusVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                requestVideoUrl(currentParamid);
                return;
            } else if (player.getCurrentState() == FocusVideoPlayer.CURRENT_STATE_PAUSE) {
                //继续播放视频
                player.removeCover();
                player.getGSYVideoManager().start();
                return;
            } else if (player.getCurrentState() == FocusVideoPlayer.CURRENT_STATE_PLAYING) {
                //继续播放视频
                player.removeCover();
                player.getGSYVideoManager().start();
                return;
            }
        }
        // Keeps the index lookups below from running when nothing was parsed.
        if (videoItems.size() == 0) {
            return;
        }
        videoItems.get(oldPosition).setSelected(false);
        videoItems.get(newPosition).setSelected(true);
        textViews.get(oldPosition).setState(ScaleVideoTextLayout.STATE_UNFOCUSED);
        textViews.get(newPosition).setState(ScaleVideoTextLayout.STATE_SELECTED);
        currentPlayPosition = newPosition;
        currentParamid = videoItems.get(newPosition).getParamid();
        currentCover = videoItems.get(newPosition).getImage();
        playVideo();
    }


    /**
     * Replays by requesting a fresh URL for currentParamid.
     */
    public void playVideo() {
        requestVideoUrl(currentParamid);
    }

    /**
     * 更新播放地址
     */
    public void requestVideoUrl(String paramid) {
        // A paramid containing "-" is sent as the id argument with an empty paramid; otherwise id
        // stays empty. Example: "ab-12" goes out as paramid "" and id "ab-12", while "ab12" goes
        // out unchanged with id "".
        String id = "";
        if (paramid.contains("-")) {
            id = paramid;
            paramid = "";
        }
        String type = "-1";

        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getPlayUrl(paramid, type, id), new HttpCallBack<ScienceVideoUrlEntity>() {
            @Override
            public void onSuccess(ScienceVideoUrlEntity urlBean) {
                // The response can arrive after another holder has bound, so the static player is
                // reset to this holder's player before use.
                player = holderPlayer;
                // For live items, state "1" plays the stream and "-1" only shows a toast. Any
                // other state releases the player, blocks fullscreen and shows the returned image.
                if (urlBean.isLive()) {//直播资源
                    if ("-1".equals(urlBean.getState())) {
                        ToastUtils.show(context, "直播节目不存在~");
                    } else if ("1".equals(urlBean.getState())) {
                        player.removeCover();
                        player.release();
                        player.setUpLazy(urlBean.getUrl(), "", true);
                        player.startPlay();
                    } else {
                        player.release();
                        player.blockEnterFullScreen(true);
                        player.loadCoverImage(urlBean.getImage());
                    }

                } else {

                    //先移除播放器
                    player.removeCover();
                    // Removing the cover and releasing the player clears the previous stream
                    // before the new URL is set up and started.
                    player.release();
                    //填充播放器的数据源
                    player.setUpLazy(urlBean.getUrl(), "", false);
                    player.startPlay();
                }

            }

            @Override
            public void onError(Throwable throwable, int i) {
                // A failed request only shows a toast. It neither counts toward checkCount nor
                // retries.
                ToastUtils.show(context, "加载失败，请稍后重试");
            }
        });
    }
}
