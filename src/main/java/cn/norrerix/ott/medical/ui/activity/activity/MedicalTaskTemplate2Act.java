/*
 * Shows a video task screen with a player, a duration label, and a total progress bar with its
 * text. The setup hooks are empty, and onCreate binds the view fields after the base activity's
 * creation.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/medical/plan-task-videoneed_login")
public class MedicalTaskTemplate2Act extends AbsHealthActivity {

    @BindView(R2.id.fvp_player) FocusVideoPlayer fvpPlayer;

    @BindView(R2.id.tv_duration) TextView tvDuration;

    @BindView(R2.id.pb_total_progress) ProgressBar pbTotalProgress;

    @BindView(R2.id.tv_total_progress) TextView tvTotalProgress;

    @BindView(R2.id.ll_progress) LinearLayout llProgress;

    @Override protected int getLayoutId() {
        return R.layout.medical_plan_task_video_alt;
    }

    @Override protected void initView() {

    }

    @Override protected void initData() {

    }

    @Override protected void initListener() {

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up each @BindView id in the activity's window, so it finds views only once
        // a content view has been set.
        ButterKnife.bind(this);
    }
}
