/*
 * Shows up to three recommended plans parsed from the JSON array in params, with one fixed panel
 * per plan. Panels without a plan are hidden, and an empty or unparsable list closes the screen.
 * Clicking a panel asks the user provider whether that plan's pid was already added. If it was, a
 * toast says so; if not, the plan is added, the result is shown as a toast, and the screen
 * finishes.
 */
package cn.norrerix.ott.app.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RecoPlanEntity;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 推荐中心
 */
@Route(path = "/main/user-reco-planneed_login")
public class UserPlanRecommendAct extends AbsBundleActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.user_plan_reco_alt;
    }

    @BindView(R.id.ll_plan1)
    LinearLayout llPlan1;

    @BindView(R.id.ll_plan2)
    LinearLayout llPlan2;

    @BindView(R.id.ll_plan3)
    LinearLayout llPlan3;

    @Override
    protected void initView() {
        // Panel i shows plan i. initData reads this array, so it relies on initView having run
        // first.
        plans = new LinearLayout[]{llPlan1, llPlan2, llPlan3};
    }

    private LinearLayout[] plans;

    @Override
    protected void initData() {
        final List<RecoPlanEntity> recoPlanEntityList = JSON.parseArray(params, RecoPlanEntity.class);
        // A null or empty list closes the screen straight away.
        if (recoPlanEntityList != null && recoPlanEntityList.size() != 0) {
            // Example: with two plans, panels 0 and 1 are shown and panel 2 is hidden; plans
            // beyond the third are ignored.
            for (int i = 0; i < plans.length; i++) {
                if (i < recoPlanEntityList.size()) {
                    plans[i].setVisibility(View.VISIBLE);
                    // Each panel's layout must keep the name at child 0 and the description at
                    // child 1.
                    TextView name = (TextView) plans[i].getChildAt(0);
                    TextView desc = (TextView) plans[i].getChildAt(1);
                    name.setText(recoPlanEntityList.get(i).getName());
                    // Turns each literal backslash-n pair in the info text into a space.
                    desc.setText(recoPlanEntityList.get(i).getInfo().replace("\\n", " "));
                    // Copied into a final local so the click callbacks can index the plan list.
                    final int finalI = i;
                    plans[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 判断是否添加过本计划
                            RouterImpl.userProvider().isAddPlan(recoPlanEntityList.get(finalI).getPid(), new IUserProvider.CallBack() {
                                @Override
                                public void call(boolean added) {
                                    if (added) {
                                        // The screen stays open when the plan was already added.
                                        ToastUtils.show(getApplicationContext(), "你已加入该计划,不可重复加入~");
                                    } else {
                                        RouterImpl.userProvider().addPlan(recoPlanEntityList.get(finalI).getPid(), new IUserProvider.CallBack() {
                                            @Override
                                            public void call(boolean success) {
                                                if (success) {
                                                    ToastUtils.show(getApplicationContext(), "你已成功加入该计划~");
                                                } else {
                                                    ToastUtils.show(getApplicationContext(), "加入计划失败~");
                                                }
                                                // Closes the screen after any add attempt, whether
                                                // it succeeded or failed.
                                                finish();
                                            }
                                        });
                                    }
                                }
                            });
                        }


                    });
                } else {
                    plans[i].setVisibility(View.GONE);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initListener() {
    }
}
