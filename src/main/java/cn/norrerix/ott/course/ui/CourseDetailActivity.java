/*
 * Shows one course's detail text, plays a video and lists related entries in a horizontal row.
 * initView optionally splits the dash-joined params string into the request key, a start position
 * and a vid. Every onResume runs loadCourseDetail, which fetches the detail with id_2 and params,
 * fills the five text views and resets the player. It then plays either the content's own URL or
 * the list entry whose vid matches, and seeks to the saved position. Finally it sets the action
 * button by VIP and purchase flags and rebuilds the list adapter.
 */
package cn.norrerix.ott.course.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.adapter.CourseDetailAdapter;
import cn.norrerix.ott.course.bean.CourseDetailBean;
import cn.norrerix.ott.course.net.CourseApi;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleButton;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/course/course-detailneed_login")
public class CourseDetailActivity extends AbsVideoLifeCircleDetailActivity {
    private FocusVideoPlayer videoPlayer;

    private TextView tv_title, tv_des_01, tv_des_02, tv_des_03, tv_des_04;
    private CIBNScaleButton btn_unlock;
    private RecyclerView tv_recv_content;
    private CourseDetailAdapter adapter;
    private Context context;
    /**
     * Stays empty when params has no dash, so only a list entry whose vid is also empty can
     * replace the content's own play URL.
     */
    private String vid = "";
    /**
     * Remains null unless params was split, and then the seek after playback starts is skipped.
     */
    private String duration;

    @Override
    protected int getLayoutId() {
        // The context is set here, not in a constructor; the item decoration and the network
        // callbacks read it, so they depend on this method having run.
        context = this;
        return R.layout.course_detail_activity;
    }

    @Override
    protected void initView() {
        // For example, "12-3000-45" leaves params as "12", duration as "3000" and vid as "45". A
        // params value without a dash is kept whole.
        if (!TextUtils.isEmpty(params) && params.contains("-")) {
            String[] ids = params.split("-");
            params = ids[0];
            duration = ids[1];
            vid = ids[2];
        }
        videoPlayer = findViewById(R.id.video_player);
        tv_title = findViewById(R.id.tv_title);
        tv_des_01 = findViewById(R.id.tv_des_01);
        tv_des_02 = findViewById(R.id.tv_des_02);
        tv_des_03 = findViewById(R.id.tv_des_03);
        tv_des_04 = findViewById(R.id.tv_des_04);
        btn_unlock = findViewById(R.id.btn_unlock);
        tv_recv_content = findViewById(R.id.tv_recv_content);
        tv_recv_content.setLayoutManager(new LinearLayoutManager(CourseDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Adds 30dp to the top, right and bottom of every item. The left offset stays 0, so items
        // are separated only by the right gap.
        tv_recv_content.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.top = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is requested again on each resume, so returning to this screen refreshes the
        // text, the player and the list.
        loadCourseDetail();
    }

    @Override
    protected void initListener() {
    }

    private void loadCourseDetail() {
        ServiceFactory.getInstance().createJsonService(CourseApi.class, NetManager.getHost().getContentApiHost())
                .getCourseDetail(id_2, params)
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<CourseDetailBean>() {
                    @Override
                    public void onSuccess(CourseDetailBean data) {
                        tv_title.setText(data.getContent().getTitle());
                        tv_des_01.setText(data.getContent().getDes_01());
                        tv_des_02.setText(data.getContent().getDes_02());
                        tv_des_03.setText(data.getContent().getDes_03());
                        tv_des_04.setText(data.getContent().getDes_04());
                        // Releasing first matters because this callback can run again on the same
                        // player after each resume; setup then starts from a fresh state.
                        videoPlayer.release();
                        videoPlayer.setDefaultConfig();
                        videoPlayer.setCoverImage(data.getContent().getImage());
                        // These default to the content's own URL and title and are replaced only
                        // when a list entry's vid matches.
                        String playUrl = data.getContent().getPlay_url();
                        String title = data.getContent().getTitle();
                        if (data.getList() != null && data.getList().size() > 0) {
                            // The loop has no break, so if several entries share the vid, the last
                            // match decides the URL and title.
                            for (int i = 0; i < data.getList().size(); i++) {
                                if (vid.equals(data.getList().get(i).getVid())) {
                                    playUrl = data.getList().get(i).getPlay_url();
                                    title = data.getList().get(i).getTitle();
                                }
                            }
                        }
                        videoPlayer.setUp(playUrl, false, title);
                        videoPlayer.startPlay();
                        // Runs after startPlay. Long.valueOf parses the split-off text, so "3000"
                        // seeks to 3000.
                        if (!TextUtils.isEmpty(duration)) {
                            videoPlayer.seekTo(Long.valueOf(duration));
                        }

                        // The unlock action appears only when is_vip is exactly "1" and is_buy is
                        // exactly "0". Any other pair, including null values, gives the
                        // start-training button, which focuses the player and opens it in a
                        // full-screen window.
                        if (TextUtils.equals("1", data.getContent().getIs_vip()) && TextUtils.equals("0", data.getContent().getIs_buy())) {
                            btn_unlock.setText("立即解锁");
                            btn_unlock.setOnClickListener(v -> ActionManager.startAction(context, data.getContent().getSid(), "OPEN_COURSE_PAY", "1"));
                        } else {
                            btn_unlock.setText("开始训练");
                            btn_unlock.setOnClickListener(v -> {
                                videoPlayer.requestFocus();
                                videoPlayer.startWindowFullscreen(context, false, false);
                            });
                        }


                        // The adapter is built anew on each successful load and receives the raw
                        // is_buy string with the list.
                        adapter = new CourseDetailAdapter(CourseDetailActivity.this, data.getContent().getIs_buy());
                        adapter.setDatas(data.getList());
                        tv_recv_content.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Throwable throwable, int errorAction) {
                        // On failure only a toast appears; views filled by an earlier load keep
                        // their content.
                        Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
