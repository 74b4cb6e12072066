/*
 * Declares the plan result screen, opened through its route, which inflates
 * medical_plan_new_result_alt and has eleven views bound into its fields by
 * MedicalPlanResultAct_ViewBinding. Its three setup hooks have empty bodies, so every view keeps
 * what the layout defines.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.LineChart;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 计划结果
 */
@Route(path = "/medical/plan-resultneed_login")
public class MedicalPlanResultAct extends AbsHealthActivity {

    /**
     * These fields are package-private because the generated binding class assigns them directly.
     * They are null again after unbind.
     */
    @BindView(R2.id.ll_step_02_result)
    LinearLayout llStep02Result;
    @BindView(R2.id.tv_plan_complete_num)
    TextView tvPlanCompleteNum;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.lc_step_01_line_chat)
    LineChart lcStep01LineChat;
    @BindView(R2.id.rb_score)
    MaterialRatingBar rbScore;
    @BindView(R2.id.tv_go_score)
    TextView tvGoScore;
    @BindView(R2.id.tv_next_or_join)
    TextView tvNextOrJoin;
    @BindView(R2.id.tv_des)
    TextView tvDes;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.ll_step_03_score)
    LinearLayout llStep03Score;

    @Override
    protected int getLayoutId() {
        // The layout must hold every bound id, or binding throws when the screen starts.
        return R.layout.medical_plan_new_result_alt;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
