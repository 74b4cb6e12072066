/*
 * Shows one health plan's daily tasks and its milestone rewards for the plan id id_2, and credits
 * health coins when a task or milestone is completed. initData fetches the plan, and setDataToView
 * fills the title, day count, percent progress, task list and milestone markers. Both the task
 * click and the milestone click go through postComplete, which on success adds the reward to
 * currentCoin and shows MedicalPrizeDialog. The milestones field and the adapter's items are
 * changed locally right away, without waiting for the server reply.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.SickNessPlanTaskEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalPlanTaskAdapter;
import cn.norrerix.ott.medical.ui.dialog.MedicalPrizeDialog;
import cn.norrerix.ott.medical.ui.widget.MedicalTaskProgressView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

/**
 * 计划任务
 */
@Route(path = "/medical/sickness-plan-taskneed_login")
public class MedicalPlanTaskAct extends AbsBundleActivity {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_total_coin)
    TextView tvTotalCoin;
    @BindView(R2.id.tv_day)
    TextView tvDay;
    @BindView(R2.id.tv_progress)
    TextView tvProgress;
    @BindView(R2.id.recv_task)
    TvRecyclerView recvTask;
    @BindView(R2.id.progress)
    MedicalTaskProgressView medicalTaskProgressView;

    private MedicalPlanTaskAdapter medicalPlanTaskAdapter;
    /**
     * Starts at the gold total the server returns and grows by each reward granted. changeCoins is
     * what shows it on screen.
     */
    private int currentCoin = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_plan_task_alt;
    }

    @Override
    protected void initView() {
        medicalPlanTaskAdapter = new MedicalPlanTaskAdapter(this);
        recvTask.setAdapter(medicalPlanTaskAdapter);
    }

    @Override
    protected void initData() {
        // Request errors are swallowed, so if the request fails the screen keeps its empty layout.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class, NetManager.getHost().getUserApiHost()).getPlanTaskDetail(id_2)
                , this, new HttpCallBack<SickNessPlanTaskEntity>() {
                    @Override
                    public void onSuccess(SickNessPlanTaskEntity response) {
                        setDataToView(response);
                    }

                    @Override
                    public void onError(Throwable throwable, int code) {

                    }
                });
    }

    private void setDataToView(SickNessPlanTaskEntity data) {
        currentCoin = data.getDaily().getGold_total();
        tvTitle.setText(data.getName());
        // Integer percent of days done. For example, 3 of 10 days gives 300/10 = 30. If days_total
        // is 0, this throws ArithmeticException.
        int completePer = (data.getDaily().getCurrent_days() * 100) / data.getDaily().getDays_total();
        changeCoins();
        tvDay.setText(Html.fromHtml("第<font color=\"#E8BF5F\">" + data.getDaily().getCurrent_days() + "/" + data.getDaily().getDays_total() + "</font>天"));
        tvProgress.setText(completePer + "%");
        medicalTaskProgressView.setProgress(completePer);
        medicalPlanTaskAdapter.setDatas(data.getTask());
        medicalPlanTaskAdapter.notifyDataSetChanged();
        // Kept in a field so that the milestone click listener can read and update each
        // milestone's state.
        milestones = data.getDaily().getMilepost();
        int totalDays = data.getDaily().getDays_total();
        boolean completeMile = false;
        for (int i = 0; i < milestones.size(); i++) {
            // Float division keeps the fraction. For example, day 7 of 21 gives 0.333… × 100, cast
            // to 33; integer math would give 0.
            int per = (int) (Float.valueOf(milestones.get(i).getDay_num()) / Float.valueOf(totalDays) * 100);
            // Any milestone later than the current day is marked state 1, the same state as a
            // claimed one, so the click listener refuses it.
            if (milestones.get(i).getDay_num() > data.getDaily().getCurrent_days()) {
                milestones.get(i).setState(1);
            }
            // completeMile becomes true when any milestone sits exactly on the last day. For
            // example, day 21 of 21 gives 100.
            if (per == 100) {
                completeMile = true;
            }
            // The index i is what the progress view later passes back as pos to onClicked.
            medicalTaskProgressView.addPrize("坚持" + milestones.get(i).getDay_num() + "天", per, milestones.get(i).getState(), i);
        }
        medicalTaskProgressView.setCompleteMile(completeMile);
    }

    List<SickNessPlanTaskEntity.DailyBean.Mile> milestones;

    /**
     * Adds the reward to the running total, redraws the coin text, and shows the amount in the
     * prize dialog.
     */
    public void showPrizeDialog(int num) {
        currentCoin += num;
        changeCoins();
        MedicalPrizeDialog medicalPrizeDialog = new MedicalPrizeDialog();
        medicalPrizeDialog.putSingleParam(num+"");
        medicalPrizeDialog.show(getSupportFragmentManager(),"MedicalPrizeDialog");
    }

    public void changeCoins(){
        tvTotalCoin.setText(Html.fromHtml("计划内累计健康币: <font color=\"#E8BF5F\">" + currentCoin + "</font>"));
    }

    @Override
    protected void initListener() {
        recvTask.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                SickNessPlanTaskEntity.TaskBean taskBean = medicalPlanTaskAdapter.getItem(position);
                // State 1 means the task is already done, so no request is sent.
                if (taskBean.getState() == 1) {
                    ToastUtils.show(getApplicationContext(), "当天任务您已完成~");
                } else {
                    //网络请求，完成任务
                    postComplete(id_2, taskBean.getTid(),taskBean.getGold());
                    // The item is marked done at once, whether or not the request later succeeds.
                    medicalPlanTaskAdapter.notifyCompleted(position);
                }
            }
        });
        medicalTaskProgressView.setOnProgressIVClickListener(new MedicalTaskProgressView.ProgressIVClickListener() {
            @Override
            public void onClicked(int pos) {
                // milestones is null until the plan data arrives, so clicks before then only show
                // the toast.
                if (milestones != null && (milestones.get(pos).getState() != 1)) {
                    postComplete(id_2, milestones.get(pos).getTid(),milestones.get(pos).getGold());
                    // The marker and the milestone's state are both set to 1 at once, so a second
                    // click is refused even before the server replies.
                    medicalTaskProgressView.changeImageState(pos, 1);
                    milestones.get(pos).setState(1);
                } else {
                    ToastUtils.show(getApplicationContext(), "已领取或还未到领取时间~");
                }
            }
        });
    }

    /**
     * gold is credited only in onSuccess. On error nothing changes locally except what the callers
     * already marked.
     */
    public void postComplete(String id,String tid,int gold){
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class,NetManager.getHost().getUserApiHost()).postPlanComplete(id,tid),this,new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                showPrizeDialog(gold);
            }

            @Override
            public void onError(Throwable throwable, int code) {

            }
        });
    }
}
