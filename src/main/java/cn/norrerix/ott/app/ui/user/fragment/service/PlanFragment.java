/*
 * Lists the plans the user has joined. It parses the JSON string that the user provider returns
 * into plan entities for the adapter. Clicking a plan starts the "OPEN_SICKNESS_PLAN_TASK" action
 * with that plan's id.
 */
package cn.norrerix.ott.app.ui.user.fragment.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.UserPlanItemEntity;
import cn.norrerix.ott.app.ui.user.adapter.UserPlanAdapter;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.fragment.BaseFragment;
import cn.norrerix.ott.lib.user.IUserProvider;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class PlanFragment extends BaseFragment {

    @BindView(R.id.recv_plan)
    TvRecyclerView recvPlan;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private UserPlanAdapter userPlanAdapter;

    @Override
    protected void initView() {
        userPlanAdapter = new UserPlanAdapter(getContext());
        recvPlan.setAdapter(userPlanAdapter);
    }

    @Override
    protected void initData() {
        // The empty text is set first, so the state is already prepared before the asynchronous
        // callback arrives.
        tvEmpty.setText("你还没有加入的计划~");
        RouterImpl.userProvider().getPlanList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String str) {
                if (!TextUtils.isEmpty(str)) {
                    List<UserPlanItemEntity> entities = JSON.parseArray(str, UserPlanItemEntity.class);
                    // When entities are present, only the adapter is updated and `tvEmpty` keeps
                    // its current visibility. Otherwise, including for a null or empty string,
                    // `tvEmpty` is shown.
                    if (entities != null && entities.size() > 0) {
                        userPlanAdapter.setDatas(entities);
                        userPlanAdapter.notifyDataSetChanged();
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        recvPlan.setOnItemListener(new TvRecyclerView.OnItemListener() {

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                UserPlanItemEntity entity = userPlanAdapter.getItem(position);
                // The plan's `getPid()` value, taken from the clicked adapter position, is the
                // argument passed to the plan-task action.
                ActionManager.startAction(getContext(), "OPEN_SICKNESS_PLAN_TASK", entity.getPid());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_plan_flt;
    }

}
