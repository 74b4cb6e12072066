/*
 * Confirms a self-paid registration. The booking details arrive as JSON in params and are shown as
 * labeled text, and the user's family members are loaded into a list for picking the patient.
 * Moving focus onto a member selects it. The submit button copies that member's ID card, name and
 * mobile into the booking and sends it. The isNew flag decides both how the time is shown and
 * which endpoint, registerNew or register, receives the booking. On success the screen shows a
 * toast and closes; on failure it shows the error message.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norrerix.ott.lib.bean.UserMembers;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.RegistrationConfirmEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalRegistrationUserAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

/**
 * 挂号自费单确认
 */
@Route(path = "/medical/registration-user-confirm")
public class MedicalRegistrationConfirmAct extends AbsBundleActivity {
    @BindView(R2.id.tv_hospital)
    TextView tvHospital;
    @BindView(R2.id.tv_department)
    TextView tvDepartment;
    @BindView(R2.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.recv_people)
    TvRecyclerView recvPeople;
    @BindView(R2.id.commit_registration_bt)
    TextView commitRegistrationBt;

    private MedicalRegistrationUserAdapter medicalRegistrationUserAdapter;
    /**
     * Parsed once in initData and then filled in with the chosen patient on submit.
     */
    private RegistrationConfirmEntity registrationConfirmEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_registration_confirm_alt;
    }

    @Override
    protected void initView() {
        medicalRegistrationUserAdapter = new MedicalRegistrationUserAdapter(this);
        recvPeople.setAdapter(medicalRegistrationUserAdapter);
    }

    @Override
    protected void initData() {
        registrationConfirmEntity = JSON.parseObject(params, RegistrationConfirmEntity.class);
        // If parsing gives null, the labels stay empty, the member list is never requested, and
        // onViewClicked also returns early.
        if (registrationConfirmEntity == null) return;
        tvHospital.setText("医院:" + registrationConfirmEntity.getHospName());
        tvDepartment.setText("科室:" + registrationConfirmEntity.getDepartName());
        tvDoctor.setText("医生:" + registrationConfirmEntity.getDoctorName());
        tvDate.setText("日期:" + registrationConfirmEntity.getWorkDate());
        // New-style bookings show workType as the time; others show a start–end range such as
        // 09:00-09:30.
        if (registrationConfirmEntity.isNew()) {
            tvTime.setText("时间:" + registrationConfirmEntity.getWorkType());
        } else tvTime.setText("时间:" + registrationConfirmEntity.getStartTime() + "-" + registrationConfirmEntity.getEndTime());
        tvType.setText("挂号类型: 自费" + "  金额:" + registrationConfirmEntity.getMoney() + "元");
        RouterImpl.userProvider().getMemberList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String memberListJson) {
                // An empty or null reply leaves the adapter with no members.
                if (!TextUtils.isEmpty(memberListJson)) {
                    List<UserMembers.ListBean> list = JSON.parseArray(memberListJson, UserMembers.ListBean.class);
                    medicalRegistrationUserAdapter.setDatas(list);
                    medicalRegistrationUserAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        recvPeople.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Selection follows focus, not clicks, so the patient is whoever the remote's
                // focus last rested on.
                medicalRegistrationUserAdapter.setSelect(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
    }

    @OnClick(R2.id.commit_registration_bt)
    public void onViewClicked() {
        UserMembers.ListBean bean = medicalRegistrationUserAdapter.getSelected();
        if (registrationConfirmEntity == null) {
            return;
        }
        // The patient fields are set before genrateMap runs, so the request body carries them.
        registrationConfirmEntity.setIdCard(bean.getId_card_no());
        registrationConfirmEntity.setName(bean.getName());
        registrationConfirmEntity.setPhone(bean.getMobile());
        if (registrationConfirmEntity.isNew()){
            // Uses the same callbacks as the register branch below; only the endpoint differs.
            HttpUtils.request(HttpUtils.getApi(MedicalApi.class, NetManager.getHost().getUserApiHost()).registerNew(registrationConfirmEntity.genrateMap()), this, new HttpCallBack<Object>() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtils.show(getApplicationContext(), "挂号成功");
                    finish();
                }

                @Override
                public void onError(Throwable throwable, int code) {
                    ToastUtils.show(getApplicationContext(), throwable.getMessage());
                }
            });
        }else {
            HttpUtils.request(HttpUtils.getApi(MedicalApi.class, NetManager.getHost().getUserApiHost()).register(registrationConfirmEntity.genrateMap()), this, new HttpCallBack<Object>() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtils.show(getApplicationContext(), "挂号成功");
                    finish();
                }

                @Override
                public void onError(Throwable throwable, int code) {
                    ToastUtils.show(getApplicationContext(), throwable.getMessage());
                }
            });
        }
    }
}
