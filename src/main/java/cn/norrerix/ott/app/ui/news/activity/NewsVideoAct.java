/*
 * Shows a news video screen, registered with ARouter under /main/news-video-list, that holds a
 * category list, a video list, a title and a player. initView builds one adapter for each list and
 * attaches it, and the generated binding class fills the view fields. getLayoutId names the layout
 * those views come from. initData and initListener do nothing here.
 */
package cn.norrerix.ott.app.ui.news.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.news.adapter.NewsCategoryAdapter;
import cn.norrerix.ott.app.ui.news.adapter.NewsVideosAdapter;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.ui.player.TVPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * 描述：视频列表
 */
@Route(path = "/main/news-video-list")
public class NewsVideoAct extends AbsVideoLifeCircleDetailActivity {

    @BindView(R.id.recv_categroy)
    TvRecyclerView recvCategroy;
    @BindView(R.id.recv_videos)
    TvRecyclerView recvVideos;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_player)
    TVPlayer tvPlayer;

    private NewsCategoryAdapter newsCategoryAdapter;
    private NewsVideosAdapter newsVideosAdapter;
    /**
     * initView reads this to decide whether the category column is shown. No shown code changes it
     * from true, so the column is visible.
     */
    private boolean showCategory = true;

    @Override
    protected void initView() {
        newsCategoryAdapter = new NewsCategoryAdapter(this);
        newsVideosAdapter = new NewsVideosAdapter(this);
        recvCategroy.setAdapter(newsCategoryAdapter);
        recvVideos.setAdapter(newsVideosAdapter);
        recvCategroy.setVisibility(showCategory ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_video_list_act;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
