/*
 * Activity registered with ARouter under a route path; it gives its layout id to the
 * AbsHealthActivity base and receives five bound views through ButterKnife. Its listener, view and
 * data hooks are all empty here.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Other code passes this path string to the router to open this screen.
 */
@Route(path = "/medical/plan-task-foodneed_login")
public class MedicalTaskTemplate3Act extends AbsHealthActivity {

    @BindView(R.id.iv_image)
    CIBNPlaceHolderImageView ivImage;
    @BindView(R.id.fvp_player)
    FocusVideoPlayer fvpPlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_has_eat)
    TextView tvHasEat;

    @Override
    protected int getLayoutId() {
        // The layout id is fully qualified from the medical module's R, because the imported R
        // belongs to a different package.
        return cn.norrerix.ott.medical.R.layout.medical_plan_task_food_alt;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }
}
