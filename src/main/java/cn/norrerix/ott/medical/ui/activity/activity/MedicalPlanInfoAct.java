/*
 * Shows one sickness plan's details. initData fetches the plan by the inherited id, and
 * setDataToView fills the title, period, join count, avatar row and up to three intro lines.
 * initView collects the three description views into textViewList, so their order decides which
 * intro entry each one shows. Tapping the add button asks the user provider to join the plan. On
 * success it opens the plan's task page with the same id and closes this screen; otherwise a toast
 * reports the failure.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNAvatarFlowLayout;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableSizeTextView;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.SickNessPlanEntity;
import cn.norrerix.ott.medical.net.MedicalApi;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/medical/sickness-plan-infoneed_login")
public class MedicalPlanInfoAct extends AbsBundleActivity {

    @BindView(cn.bangtv.ott.R.id.tv_title)
    TextView tvTitle;
    @BindView(cn.bangtv.ott.R.id.tv_plan_days)
    TextView tvPlanDays;
    @BindView(cn.bangtv.ott.R.id.tv_des_01)
    CIBNDrawableSizeTextView tvDes01;
    @BindView(cn.bangtv.ott.R.id.tv_des_02)
    CIBNDrawableSizeTextView tvDes02;
    @BindView(cn.bangtv.ott.R.id.tv_des_03)
    CIBNDrawableSizeTextView tvDes03;
    @BindView(cn.bangtv.ott.R.id.tv_plan_people_num)
    TextView tvPlanPeopleNum;
    @BindView(R.id.afl_list)
    CIBNAvatarFlowLayout aflList;
    @BindView(cn.bangtv.ott.R.id.tv_add_plan)
    TextView tvAddPlan;
    @BindView(cn.bangtv.ott.R.id.tv_plan_des)
    TextView tvPlanDes;

    /**
     * Holds tvDes01, tvDes02 and tvDes03 in display order; initView fills it and setDataToView
     * indexes it.
     */
    private List<CIBNDrawableSizeTextView> textViewList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.medical_plan_info_alt;
    }

    @Override
    protected void initView() {
        textViewList.add(tvDes01);
        textViewList.add(tvDes02);
        textViewList.add(tvDes03);
        // The flow layout's width setting comes from the dp_40 dimension and is applied before
        // setDataToView gives it any urls.
        aflList.setSpWidth(getResources().getDimensionPixelSize(R.dimen.dp_40));
    }

    @Override
    protected void initData() {

        // onError does nothing, so a failed request leaves the layout's default texts in place.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getPlanDetail(id), this, new HttpCallBack<SickNessPlanEntity>() {
            @Override
            public void onSuccess(SickNessPlanEntity data) {

                setDataToView(data);
            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });
    }

    private void setDataToView(SickNessPlanEntity entity) {
        tvTitle.setText(entity.getName());
        // The period label and its value are joined into one string.
        tvPlanDays.setText("计划周期:    " + entity.getTimes());
        tvPlanPeopleNum.setText(entity.getJoins());
        aflList.setUrls(entity.getImg_list());
        // Each description view shows the intro entry with the same index. An intro of two entries
        // fills tvDes01 and tvDes02 and hides tvDes03, and a null or empty intro hides all three.
        for (int i = 0; i < textViewList.size(); i++) {
            if (entity.getIntro() != null && entity.getIntro().size() > i) {
                textViewList.get(i).setText(entity.getIntro().get(i));
            } else {
                textViewList.get(i).setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_add_plan)
    public void onViewClicked() {
        // The join result arrives through the provider's callback; only isSucc true moves on to
        // the task page, with the same id.
        RouterImpl.userProvider().addPlan(id, new IUserProvider.CallBack() {
            @Override
            public void call(boolean isSucc) {
                if (isSucc) {
                    RouterImpl.navigate(MedicalPlanInfoAct.this, "/medical/sickness-plan-taskneed_login", id);
                    finish();
                } else {
                    ToastUtils.show(MedicalPlanInfoAct.this, "加入计划失败~");
                }
            }
        });
    }
}
