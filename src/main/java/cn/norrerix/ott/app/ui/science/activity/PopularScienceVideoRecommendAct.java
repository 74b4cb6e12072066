/*
 * Shows a recommendation page that fetches recommended videos and flattens them into one list,
 * with a title item before the hot group and before each floor group. The list is shown in a
 * three-column grid where title items span the full width. A refresh button refetches the data,
 * another button opens the full video list screen, and DPAD UP moves focus to that button when the
 * adapter's isTop flag is set.
 */
package cn.norrerix.ott.app.ui.science.activity;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.science.adapter.ScienceVideoRecommendAdapter;
import cn.norrerix.ott.app.ui.science.bean.ScienceRecommendEntity;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.widget.FocusFixedRecycleView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/popular-science-video-recommend")
public class PopularScienceVideoRecommendAct extends AbsHealthActivity {

    TextView btn_go_science;
    TextView btn_refresh;
    FocusFixedRecycleView recv_video;

    ScienceVideoRecommendAdapter adapter;
    List<ScienceRecommendEntity.VideoBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        btn_go_science = findViewById(R.id.btn_go_science);
        btn_refresh = findViewById(R.id.btn_refresh);
        recv_video = findViewById(R.id.recv_video);
        // Example: [title, v1, v2, v3, v4] lays out as a full-width title row, then v1 v2 v3, then
        // v4. The span lookup reads list by adapter position, so list must match what the adapter
        // shows.
        GridLayoutManager mManager = new GridLayoutManager(this, 3);
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (TextUtils.isEmpty(list.get(position).getItemTitle())) return 1;
                return 3;
            }
        });
        recv_video.setLayoutManager(mManager);
        recv_video.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each child except the first that is a RelativeLayout gets extra top spacing.
                // Every child gets bottom and right spacing.
                if (parent.getChildPosition(view) != 0) {
                    if (view instanceof RelativeLayout) {
                        outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_40);
                    }
                }
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_12);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
        adapter = new ScienceVideoRecommendAdapter(this);
        recv_video.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        btn_go_science.setOnClickListener(v -> {
            ActionManager.startAction(this, "OPEN_POPULAR_SCIENCE_VIDEO_LIST");
        });
        btn_refresh.setOnClickListener(v -> {
            getData();
        });
    }

    private void getData() {
        // Requests go to the content API host rather than the default host.
        HttpUtils.request(HttpUtils
                        .getApi(HealthApi.class, NetManager.getHost().getContentApiHost())
                        .getRecommendVideoList(), new HttpCallBack<ScienceRecommendEntity>() {
                    @Override
                    public void onSuccess(ScienceRecommendEntity recommendEntity) {
                        if (recommendEntity != null) {
                            ScienceRecommendEntity.VideoBean hotVideoBean = new ScienceRecommendEntity.VideoBean();
                            hotVideoBean.setItemTitle("热门视频");
                            // Clearing first means a refresh rebuilds the list instead of
                            // appending duplicates. A null response leaves the current list
                            // untouched.
                            list.clear();
                            list.add(hotVideoBean);
                            list.addAll(recommendEntity.getHot());
                            List<ScienceRecommendEntity.FloorBean> floorList = recommendEntity.getFloor();
                            for (ScienceRecommendEntity.FloorBean floorBean : floorList) {
                                // A title-only item marks each floor. Its non-empty title is what
                                // makes the span lookup give it all three columns.
                                ScienceRecommendEntity.VideoBean videoBean = new ScienceRecommendEntity.VideoBean();
                                videoBean.setItemTitle(floorBean.getName());
                                list.add(videoBean);
                                list.addAll(floorBean.getList());
                            }
                            adapter.setDatas(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int i) {
                        // On failure the previous list stays on screen, and the toast points the
                        // user to the refresh button.
                        Toast.makeText(PopularScienceVideoRecommendAct.this, "加载失败，请点击刷新重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is checked, so the matching key-up passes through to the normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // When the adapter reports isTop, UP sends focus to the list-screen button and
                    // consumes the key. Otherwise default focus movement applies.
                    if (adapter.isTop) {
                        btn_go_science.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.science_video_recommend_list_alt;
    }
}
