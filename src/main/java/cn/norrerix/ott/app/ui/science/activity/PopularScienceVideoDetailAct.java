/*
 * Shows a popular-science video's detail page on a TV: it reads a video id and a type from id_2,
 * fetches the detail, fills the header, starts playback and appends recommendation rows. For type
 * "2" a numbered play list is inflated into a ViewStub, and for type "3" a focusable series list
 * is inflated into it. Both lists drive playback through requestPlayUrl, playUrl and playVideo,
 * sharing currentIndex, currentUrl and currentTitle. scienceVideoDetailEntity is set only by the
 * detail request and is read by playback, the intro click and onRestart. Playback is paused in
 * onPause, resumed in onRestart and released in onDestroy.
 */
package cn.norrerix.ott.app.ui.science.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SearchContentEntity;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.science.adapter.ScienceRecommendAdapter;
import cn.norrerix.ott.app.ui.science.adapter.ScienceSeriesVideoAdapter;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoDetailEntity;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoUrlEntity;
import cn.norrerix.ott.app.ui.science.view.SciencePlayListView;
import cn.norrerix.ott.app.ui.science.view.ScienceTopView;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.player.GSYCustomVideoManager;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.Lg;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

/**
 * 科普 视频详情介绍
 */
@Route(path = "/main/popular-science-video-detail")
public class PopularScienceVideoDetailAct extends AbsBundleActivity {
    @BindView(R.id.iv_video_provider)
    ImageView ivVideoProvider;
    @BindView(R.id.tv_search)
    CIBNDrawableTextView tvSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.ll_provider)
    View llProvider;
    @BindView(R.id.rl_full_screen)
    RelativeLayout rlFullScreen;
    @BindView(R.id.fvp_player)
    FocusVideoPlayer fvpPlayer;
    @BindView(R.id.rl_top)
    ScienceTopView rlTop;
    /**
     * Not bound from the layout: initView creates a fresh stub each time and adds it to
     * llRecommendContainer, and setUpViewStub inflates it once with the layout that matches type.
     */
    ViewStub vsPlayList;
    @BindView(R.id.ll_recommend_container)
    LinearLayout llRecommendContainer;

    /**
     * Holds the last detail response; it is null until the first request succeeds, and its content
     * is overwritten when a series item is clicked.
     */
    private ScienceVideoDetailEntity scienceVideoDetailEntity;
    private String vid;
    private String type;
    /**
     * currentUrl and currentTitle are what playVideo hands to the player; resetVideoData clears
     * them, together with currentIndex, before a new intent reloads the page.
     */
    private String currentUrl = "";
    private String currentTitle = "";
    /**
     * Index in the detail list of the item playing now; auto-advance and both list listeners read
     * it and move it.
     */
    private int currentIndex = 0;

    @Override
    protected void initView() {
        // id_2 must hold the video id and the type joined by a comma, so "1024,3" gives vid "1024"
        // and type "3"; without a comma the activity finishes.
        if (!TextUtils.isEmpty(id_2) && id_2.contains(",")) {
            String[] ss = id_2.split(",");
            vid = ss[0];
            type = ss[1];
            vsPlayList = new ViewStub(this);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vsPlayList.setLayoutParams(params);
            // 保证只有一个 动态添加的View， 否则会引起创建 ViewStub.inflate 时的重复代码执行；
            if (llRecommendContainer.getChildCount() > 1) {
                // Counts down to 1 so the child at index 0 stays, while everything added after it,
                // such as the old stub and the recommendation rows, is removed before the new stub
                // goes in.
                for (int i = llRecommendContainer.getChildCount() - 1; i > 0; i--) {
                    llRecommendContainer.removeViewAt(i);
                }
            }
            llRecommendContainer.addView(vsPlayList);
            Lg.e("science-params", "params: vid-" + vid + "  type-" + type);
        } else {
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.science_video_detail_alt;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity: playback state is cleared first, then the stub is
        // rebuilt and the detail is fetched again as on first launch.
        resetVideoData();
        initView();
        initData();
    }

    public void resetVideoData(){
        currentUrl = "";
        currentTitle = "";
        currentIndex = 0;
    }

    @Override
    protected void initData() {
        // Sends vid and type to the detail endpoint; errors are ignored, so a failed request
        // leaves the page unfilled and nothing plays.
        HttpUtils.request(
                HttpUtils.getApi(HealthApi.class).getPopularScienceVideoDetail(vid, type),
                PopularScienceVideoDetailAct.this,
                new HttpCallBack<ScienceVideoDetailEntity>() {
                    @Override
                    public void onSuccess(ScienceVideoDetailEntity data) {
                        // The entity is stored first because all three setup steps read it;
                        // recommendations are added last so their rows sit below the stub added in
                        // initView.
                        scienceVideoDetailEntity = data;
                        setDataToHeaderView();
                        setUpViewStub();
                        setUpRecommendViews();
                    }

                    @Override
                    public void onError(Throwable e, int code) {

                    }
                }
        );
    }

    private void setDataToHeaderView() {
        ScienceVideoDetailEntity.Content content = scienceVideoDetailEntity.getContent();
        tvTitle.setText(content.getTitle());
        tvTag.setText("推荐");
        tvTime.setText(content.getIssue_time());
        // With no provider logo the whole provider row is hidden rather than showing an empty
        // image.
        if (TextUtils.isEmpty(content.getProvider_logo())) {
            llProvider.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage(this, ivVideoProvider, content.getProvider_logo());
            llProvider.setVisibility(View.VISIBLE);
        }
        setIntroductionStyle(content.getIntro());
    }

    private void setIntroductionStyle(String introduction) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // An intro longer than 40 characters keeps its first 39 plus "...", so a 50-character
        // intro becomes 42 characters.
        if (!TextUtils.isEmpty(introduction) && introduction.length() > 40) {
            introduction = introduction.substring(0, 39) + "...";
        }
        final String introFinal = introduction == null ? "" : introduction;
        // The shown text is the intro, a space and the "简介>" label; intro "abc" gives "abc 简介>",
        // with the intro span over 0–3 and the label span over 3–7, which covers the space and the
        // label.
        spannableStringBuilder.append(introFinal + " ");
        spannableStringBuilder.append("简介>");
        // Unfocused, the intro is translucent white and the label white; focused, the intro turns
        // white and the label orange.
        final ForegroundColorSpan introUFColor = new ForegroundColorSpan(Color.parseColor("#4dffffff"));
        final ForegroundColorSpan whiteColor = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        final ForegroundColorSpan introFColor = new ForegroundColorSpan(Color.parseColor("#FF9524"));
        spannableStringBuilder.setSpan(introUFColor, 0, introFinal.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(whiteColor, introFinal.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvIntroduce.setText(spannableStringBuilder);
        // Each call replaces the text view's focus listener, so after a series click the listener
        // colours the newly set intro.
        tvIntroduce.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The same builder is reused across focus changes, so clearing its spans first
                    // leaves exactly one colour span on each part.
                    spannableStringBuilder.clearSpans();
                    spannableStringBuilder.setSpan(whiteColor, 0, introFinal.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableStringBuilder.setSpan(introFColor, introFinal.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvIntroduce.setText(spannableStringBuilder);
                } else {
                    spannableStringBuilder.clearSpans();
                    spannableStringBuilder.setSpan(introUFColor, 0, introFinal.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableStringBuilder.setSpan(whiteColor, introFinal.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvIntroduce.setText(spannableStringBuilder);
                }
            }
        });
    }

    private void setUpViewStub() {
        final List<ScienceVideoDetailEntity.VideoList> videoLists = scienceVideoDetailEntity.getList();
        // With no list, or with a type other than "2" or "3", the stub is never inflated and
        // nothing starts playing.
        if ((videoLists != null) && (videoLists.size() > 0)) {
            if ("2".equals(type)) {
                vsPlayList.setLayoutResource(R.layout.science_video_detail_play_list_vlt);
                final SciencePlayListView sciencePlayListView = (SciencePlayListView) vsPlayList.inflate();
                sciencePlayListView.setVideoListSize(videoLists.size());
                for (int i = 0; i < videoLists.size(); i++) {
                    // Only the entry whose vid matches the opened one starts playback, using the
                    // play_url already in the detail content instead of requesting a URL.
                    if (vid.equals(videoLists.get(i).getVid())) {
                        currentIndex = i;
                        sciencePlayListView.setCurrentIndex(i);
                        playUrl(scienceVideoDetailEntity.getContent().getPlay_url(),  scienceVideoDetailEntity.getContent().getTitle());
                    }
                }
                // When a video ends, the next entry's URL is requested and highlighted; with 5
                // entries, finishing index 4 ends auto-play.
                fvpPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (currentIndex < videoLists.size() - 1) {
                            currentIndex++;
                            requestPlayUrl(videoLists.get(currentIndex).getVid(), videoLists.get(currentIndex).getTitle());
                            sciencePlayListView.setCurrentIndex(currentIndex);
                        }
                    }
                });
                // Picking a number in the play list moves currentIndex and requests that entry's
                // URL; the player restarts once the URL arrives.
                sciencePlayListView.setChangeNumListener(new SciencePlayListView.PlayListNumChangedListener() {
                    @Override
                    public void changed(int position) {
                        currentIndex = position;
                        requestPlayUrl(videoLists.get(currentIndex).getVid(), videoLists.get(currentIndex).getTitle());
                    }
                });
            } else if ("3".equals(type)) {
                vsPlayList.setLayoutResource(R.layout.science_video_detail_series_vlt);
                LinearLayout llSeriesVideo = (LinearLayout) vsPlayList.inflate();
                TextView tvSeriesTitle = llSeriesVideo.findViewById(R.id.tv_title);
                tvSeriesTitle.setText("系列视频");
                final TvRecyclerView recvSeries = llSeriesVideo.findViewById(R.id.recv_series);
                final ScienceSeriesVideoAdapter scienceSeriesVideoAdapter = new ScienceSeriesVideoAdapter(this);
                scienceSeriesVideoAdapter.setDatas(videoLists);
                recvSeries.setAdapter(scienceSeriesVideoAdapter);
                recvSeries.requestFocus();
                for (int i = 0; i < videoLists.size(); i++) {
                    if (vid.equals(videoLists.get(i).getVid())) {
                        recvSeries.smoothScrollToPosition(i);
                        currentIndex = i;
                        scienceSeriesVideoAdapter.setCurrentPlayPos(i);
                        final int finalI = i;
                        // The selection is posted 200 ms later on the main handler instead of
                        // being set now, while the smooth scroll toward i started above is still
                        // running.
                        AppManager.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recvSeries.setSelection(finalI);
                            }
                        }, 200);
                        playUrl(scienceVideoDetailEntity.getContent().getPlay_url(),  scienceVideoDetailEntity.getContent().getTitle());
                        playVideo();
                    }
                }
                // Focus changes go through notifyItemFocused so the adapter only updates while the
                // list is idle.
                recvSeries.setOnItemListener(new TvRecyclerView.OnItemListener() {
                    @Override
                    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                        notifyItemFocused(recvSeries, scienceSeriesVideoAdapter, position, false);
                    }

                    @Override
                    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                        notifyItemFocused(recvSeries, scienceSeriesVideoAdapter, position, true);
                    }

                    @Override
                    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                        // The clicked item's intro, time, image and title are copied into the
                        // shared content, so the header, the cover image set by playVideo and the
                        // JSON sent by the intro click all describe that item.
                        scienceVideoDetailEntity.getContent().setIntro(scienceSeriesVideoAdapter.getItem(position).getIntro());
                        scienceVideoDetailEntity.getContent().setIssue_time(scienceSeriesVideoAdapter.getItem(position).getIssue_time());
                        scienceVideoDetailEntity.getContent().setImage(scienceSeriesVideoAdapter.getItem(position).getImage());
                        scienceVideoDetailEntity.getContent().setTitle(scienceSeriesVideoAdapter.getItem(position).getTitle());
                        tvTitle.setText(scienceVideoDetailEntity.getContent().getTitle());
                        setIntroductionStyle(scienceVideoDetailEntity.getContent().getIntro());
                        requestPlayUrl(scienceSeriesVideoAdapter.getItem(position).getVid(), scienceSeriesVideoAdapter.getItem(position).getTitle());
                        currentIndex = position;
                        scienceSeriesVideoAdapter.setCurrentPlayPos(position);
                        scienceSeriesVideoAdapter.notifyItemChanged(position);
                    }
                });

                // Type "3" auto-advance also scrolls, selects and refocuses the series list on the
                // next item, and it stops after the last one just like the play-list version.
                fvpPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (currentIndex < videoLists.size() - 1) {
                            currentIndex++;
                            requestPlayUrl(videoLists.get(currentIndex).getVid(), videoLists.get(currentIndex).getTitle());
                            recvSeries.smoothScrollToPosition(currentIndex);
                            recvSeries.setSelection(currentIndex);
                            recvSeries.requestFocus();
                        }
                    }
                });
            }

        }
    }

    public void notifyItemFocused(final RecyclerView recyclerView, final ScienceSeriesVideoAdapter scienceSeriesVideoAdapter, final int position, final boolean hasFocus) {
        // Applies the focus change only when the list is idle and not computing layout; otherwise
        // it re-checks every 200 ms on the main handler, with the same position and flag, until
        // both conditions hold.
        if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
            scienceSeriesVideoAdapter.setFocus(position, hasFocus);
        } else {
            AppManager.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyItemFocused(recyclerView, scienceSeriesVideoAdapter, position, hasFocus);
                }
            }, 200);
        }
    }

    private void requestPlayUrl(String vid, final String title) {
        // Asks for the URL of one item with the page's type and an empty third argument; the title
        // is captured so the callback can pass it to playUrl, and on error nothing changes.
        HttpUtils.request(
            HttpUtils.getApi(HealthApi.class).getPlayUrl(vid, type, ""),
                PopularScienceVideoDetailAct.this,
                new HttpCallBack<ScienceVideoUrlEntity>() {
                    @Override
                    public void onSuccess(ScienceVideoUrlEntity data) {
                        playUrl(data.getUrl(), title);
                    }

                    @Override
                    public void onError(Throwable e, int code) {

                    }
                }
        );

    }

    public void playUrl(String url, String title) {
        // Stores the URL and title for playVideo, which onRestart can also call later to replay
        // them.
        currentUrl = url;
        currentTitle = title;
        playVideo();
    }

    private void playVideo() {
        // The player is released and reconfigured before each setUp, so every switch starts a
        // fresh playback; the cover comes from the detail content, so scienceVideoDetailEntity
        // must already be loaded.
        fvpPlayer.release();
        fvpPlayer.setDefaultConfig();
        fvpPlayer.setCoverImage(scienceVideoDetailEntity.getContent().getImage());
        fvpPlayer.setUp(
                currentUrl,
                false,
                currentTitle
        );
        fvpPlayer.startPlay();
    }

    private void setUpRecommendViews() {
        // Rows are appended in a fixed order (videos, plans, doctors, hospitals, subjects, news),
        // each one only when its list is non-null and non-empty.
        if (scienceVideoDetailEntity != null) {
            List<SearchContentEntity> videoList = scienceVideoDetailEntity.getVideo();
            if ((videoList != null) && (videoList.size() > 0)) {
                llRecommendContainer.addView(createRecommendView("推荐视频", videoList));
            }

            List<SearchContentEntity> planList = scienceVideoDetailEntity.getPlan();
            if ((planList != null) && (planList.size() > 0)) {
                llRecommendContainer.addView(createRecommendView("推荐计划", planList));
            }

            List<SearchContentEntity> doctorList = scienceVideoDetailEntity.getDoctor();
            if ((doctorList != null) && (doctorList.size() > 0)) {
                llRecommendContainer.addView(createRecommendView("推荐专家", doctorList));
            }

            List<SearchContentEntity> hospitalList = scienceVideoDetailEntity.getHospital();
            if ((hospitalList != null) && (hospitalList.size() > 0)) {
                llRecommendContainer.addView(createRecommendView("推荐医院", hospitalList));
            }

            List<SearchContentEntity> subjectList = scienceVideoDetailEntity.getSubject();
            if ((subjectList != null) && (subjectList.size() > 0)) {
                llRecommendContainer.addView(createRecommendView("推荐专题", subjectList));
            }

            List<SearchContentEntity> newsList = scienceVideoDetailEntity.getNews();
            if ((newsList != null) && (newsList.size() > 0)) {
                llRecommendContainer.addView(createRecommendView("推荐资讯", newsList));
            }
        }
    }

    private View createRecommendView(String title, List<SearchContentEntity> datas) {
        // The row is inflated with no parent, so LinearLayout parameters are set explicitly before
        // it is returned to be added to the container.
        View view = View.inflate(this, R.layout.science_video_detail_recommend_vlt, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TvRecyclerView recvRecommend = view.findViewById(R.id.recv_recommend);
        ScienceRecommendAdapter scienceRecommendAdapter = new ScienceRecommendAdapter(this);
        scienceRecommendAdapter.setDatas(datas);
        recvRecommend.setAdapter(scienceRecommendAdapter);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果全屏了
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back while in full screen only leaves full screen and consumes the key; otherwise
            // the default handling runs.
            if (fvpPlayer.isIfCurrentIsFullscreen()) {
                // 退出全屏效果
                fvpPlayer.onBackFullscreen();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rl_full_screen, R.id.tv_introduce, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_full_screen:
                // Full screen is entered only if the player is not already in it.
                if (!fvpPlayer.isIfCurrentIsFullscreen()){
                    fvpPlayer.startWindowFullscreen(this, false, false);
                }
                break;
            case R.id.tv_introduce:
                if(scienceVideoDetailEntity != null && scienceVideoDetailEntity.getContent() != null) {
                    // Opens the introduction page with the current content as JSON, so after a
                    // series click it shows the clicked item's details.
                    ActionManager.startAction(this, "OPEN_POPULAR_SCIENCE_VIDEO_INTRODUCTION", JSON.toJSONString(scienceVideoDetailEntity.getContent()));
                }
                break;
            case R.id.tv_search:
                ActionManager.startAction(this, "OPEN_SEARCH", "video");
                break;
            default:
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the shared player is playing, and tags it with this class name so that
        // onRestart can tell it paused this page's video.
        if (GSYCustomVideoManager.instance().isPlaying()) {
            GSYCustomVideoManager.instance().pause();
            GSYCustomVideoManager.instance().setPlayTag(getClass().getSimpleName());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the paused player when it carries this page's tag; otherwise, if the detail is
        // loaded, it starts currentUrl again from scratch.
        if ((GSYCustomVideoManager.instance().getCurPlayerManager() != null)
                && (GSYCustomVideoManager.instance().getPlayTag().equals(getClass().getSimpleName()))
        ){
            GSYCustomVideoManager.instance().start();
        } else if (scienceVideoDetailEntity != null) {
            playVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared media player once the page is destroyed, so playback does not
        // outlive it.
        GSYCustomVideoManager.instance().releaseMediaPlayer();
    }
}
