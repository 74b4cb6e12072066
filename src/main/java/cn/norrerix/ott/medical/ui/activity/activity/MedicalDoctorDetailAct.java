/*
 * Shows one doctor's profile screen, fills it from a detail request, and lets the user book a
 * registration, follow the doctor or open a recommended doctor. initData requests the detail,
 * fills the text, rating, service panels and up to three recommended doctor cards, and keeps the
 * doctor record in doctorBean. Booking checks the member list first, then requestWorkDate fetches
 * work dates for doctorBean and shows a day dialog. The chosen slot is serialized to JSON and
 * passed to the registration confirm action. Recommended cards carry their doctor id as a view
 * tag, and the click handler reads it to open this same route for that doctor.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.business.HealthDoctorLayout;
import cn.norrerix.ott.lib.ui.widget.CIBNTypeFaceTextView;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.DoctorDetailEntity;
import cn.norrerix.ott.medical.bean.DoctorEntity;
import cn.norrerix.ott.medical.bean.DoctorWorkDateEntity;
import cn.norrerix.ott.medical.bean.RegistrationConfirmEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.dialog.MedicalDaysDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Registered under the same path that onViewClicked navigates to for a recommended card, so
 * opening a card shows this screen again with the card's doctor id.
 */
@Route(path = "/medical/doctor-detail")
public class MedicalDoctorDetailAct extends AbsBundleActivity {

    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_job_title)
    TextView tvJobTitle;
    @BindView(R2.id.tv_hospital_department_name)
    TextView tvHospitalDepartmentName;
    @BindView(R2.id.rb_score)
    MaterialRatingBar rbScore;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_info)
    TextView tvInfo;

    @BindView(R2.id.ll_registration)
    LinearLayout llRegistration;
    @BindView(R2.id.ll_text_image_consultation)
    LinearLayout llTextImageConsultation;
    @BindView(R2.id.ll_video_consultation)
    LinearLayout llVideoConsultation;

    @BindView(R2.id.doctor_01)
    HealthDoctorLayout doctor01;
    @BindView(R2.id.doctor_02)
    HealthDoctorLayout doctor02;
    @BindView(R2.id.doctor_03)
    HealthDoctorLayout doctor03;
    @BindView(R2.id.tv_favorite)
    CIBNTypeFaceTextView tvFavorite;
    @BindView(R2.id.ll_op)
    LinearLayout llOp;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Created on the first non-empty work-date result and reused afterwards, so its date listener
     * is attached once and reads doctorBean only when a slot is selected.
     */
    private MedicalDaysDialog medicalDaysDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_doctor_detail_alt;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Null until the detail request succeeds; while it is null requestWorkDate returns at once, so
     * the booking flow stops before any request or dialog.
     */
    private DoctorDetailEntity.DoctorBean doctorBean;

    @Override
    protected void initData() {
        // The request uses the id field for the doctor, and on success every displayed field is
        // read from getDoctor() of the returned entity.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getDoctorDetail(id), this, new HttpCallBack<DoctorDetailEntity>() {
            @Override
            public void onSuccess(DoctorDetailEntity doctorDetailEntity) {
                doctorBean = doctorDetailEntity.getDoctor();
                tvName.setText(doctorDetailEntity.getDoctor().getName());
                if (TextUtils.isEmpty(doctorDetailEntity.getDoctor().getJob_title())) {
                    tvJobTitle.setVisibility(View.GONE);
                } else {
                    tvJobTitle.setVisibility(View.VISIBLE);
                    tvJobTitle.setText(doctorDetailEntity.getDoctor().getJob_title());
                }
                // Hospital and department are joined with a vertical bar, so hospital "A" and
                // department "B" show as "A|B".
                tvHospitalDepartmentName.setText(doctorDetailEntity.getDoctor().getHospital() + "|" +
                        doctorDetailEntity.getDoctor().getDepartment());
                // The score arrives as text and must parse as a float; an empty score rates 0.
                // Other non-numeric text throws here and stops the rest of the screen from filling.
                rbScore.setRating(TextUtils.isEmpty(doctorDetailEntity.getDoctor().getScore()) ? 0f
                        : Float.valueOf(doctorDetailEntity.getDoctor().getScore()));
                // The raw score text gets the suffix 分 appended, so "4.5" shows as "4.5分", and an
                // empty score shows the suffix alone while the bar reads 0.
                tvScore.setText(doctorDetailEntity.getDoctor().getScore() + "分");
                if (TextUtils.isEmpty(doctorDetailEntity.getDoctor().getSpeciality())) {
                    tvInfo.setVisibility(View.GONE);
                } else {
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setText(doctorDetailEntity.getDoctor().getSpeciality());
                }

                // Turned true by any open service, so the operation row llOp is hidden only when
                // all three services are closed.
                boolean isShowOp = false;
                // Services are read by position: entry 0 drives registration, entry 1 text-image
                // consultation and entry 2 video consultation, so the server's ordering decides
                // which panel each flag controls.
                List<DoctorDetailEntity.ServiceBean> services = doctorDetailEntity.getService();
                if (services.get(0).isOpen()) {
                    llRegistration.setVisibility(View.VISIBLE);
                    isShowOp = true;
                } else {
                    llRegistration.setVisibility(View.GONE);
                }
                if (services.get(1).isOpen()) {
                    llTextImageConsultation.setVisibility(View.VISIBLE);
                    isShowOp = true;
                } else {
                    llTextImageConsultation.setVisibility(View.GONE);
                }
                if (services.get(2).isOpen()) {
                    llVideoConsultation.setVisibility(View.VISIBLE);
                    isShowOp = true;
                } else {
                    // A closed video service uses INVISIBLE rather than GONE, so its panel keeps
                    // its space in the row while a closed registration or text-image panel
                    // collapses.
                    llVideoConsultation.setVisibility(View.INVISIBLE);
                }
                llOp.setVisibility(isShowOp ? View.VISIBLE : View.GONE);
                setDoctorData(doctorDetailEntity.getRecommend());
            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });
    }

    /**
     * Fills the three fixed cards from the first three recommendations in order. With two entries
     * only doctor01 and doctor02 are filled, and doctor03 keeps its layout state and gets no tag.
     * A null or empty list fills none, and entries after the third are ignored.
     */
    private void setDoctorData(List<DoctorEntity> recommend) {
        if (recommend != null && recommend.size() >= 1) {
            DoctorEntity doctorEntity = recommend.get(0);
            doctor01.setDoctor(doctorEntity.getName(), doctorEntity.getJob_title(), doctorEntity.getDepname(),
                    doctorEntity.getHospital_level(), doctorEntity.getHospital(), "");
            // The doctor id stored under tag_iv_hold is what onViewClicked reads to open that
            // doctor's detail.
            doctor01.setTag(R.id.tag_iv_hold, recommend.get(0).getDid());
        }
        if (recommend != null && recommend.size() >= 2) {
            DoctorEntity doctorEntity = recommend.get(1);
            doctor02.setDoctor(doctorEntity.getName(), doctorEntity.getJob_title(), doctorEntity.getDepname(),
                    doctorEntity.getHospital_level(), doctorEntity.getHospital(), "");
            doctor02.setTag(R.id.tag_iv_hold, recommend.get(1).getDid());
        }
        if (recommend != null && recommend.size() >= 3) {
            DoctorEntity doctorEntity = recommend.get(2);
            doctor03.setDoctor(doctorEntity.getName(), doctorEntity.getJob_title(), doctorEntity.getDepname(),
                    doctorEntity.getHospital_level(), doctorEntity.getHospital(), "");
            doctor03.setTag(R.id.tag_iv_hold, recommend.get(2).getDid());
        }
    }

    /**
     * Fetches work dates using doctorBean's doctor and department ids with a fixed "0" as the
     * second argument. A loading dialog covers the request and is dismissed first on both success
     * and error.
     */
    private void requestWorkDate() {
        if (doctorBean == null) {
            return;
        }
        showLoadingDialog();
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getDoctorWorkDate
                (doctorBean.getDid(), "0", doctorBean.getDepid()), this, new HttpCallBack<List<DoctorWorkDateEntity>>() {
            @Override
            public void onSuccess(List<DoctorWorkDateEntity> doctorWorkDateEntity) {
                dismissLoadingDialog();
                // A null or empty list means no bookable dates, so the user sees a toast and no
                // dialog is created or shown.
                if (doctorWorkDateEntity == null || doctorWorkDateEntity.size() == 0) {
                    ToastUtils.show(MedicalDoctorDetailAct.this, "该医生目前无号~");
                    return;
                }

                if (medicalDaysDialog == null) {
                    medicalDaysDialog = new MedicalDaysDialog();
                    // Combines the chosen price, day, start and end time and type with the
                    // hospital, department and ids in doctorBean into a RegistrationConfirmEntity.
                    // That entity is sent as a JSON string with the OPEN_REGISTRATION_CONFIRM
                    // action.
                    medicalDaysDialog.setSelectedDateListener(new MedicalDaysDialog.SelectedDateListener() {
                        @Override
                        public void selected(String price, String workDay, String timeOfStart, String timeOfEnd, String type) {
                            //选择好号费后
                            //进入预约确认
                            RegistrationConfirmEntity registrationConfirmEntity = new RegistrationConfirmEntity();
                            registrationConfirmEntity.setDepartID(doctorBean.getDepid());
                            registrationConfirmEntity.setMoney(price);
                            registrationConfirmEntity.setDepartName(doctorBean.getDepartment());
                            registrationConfirmEntity.setDoctorID(doctorBean.getDid());
                            registrationConfirmEntity.setHospName(doctorBean.getHospital());
                            registrationConfirmEntity.setHospAddress(doctorBean.getHospital_address());
                            registrationConfirmEntity.setStartTime(timeOfStart);
                            registrationConfirmEntity.setEndTime(timeOfEnd);
                            registrationConfirmEntity.setWorkDate(workDay);
                            registrationConfirmEntity.setHospId(doctorBean.getHid());
                            registrationConfirmEntity.setWorkType(type);
                            registrationConfirmEntity.setDoctorName(doctorBean.getName());
                            ActionManager.startAction(MedicalDoctorDetailAct.this, "", "OPEN_REGISTRATION_CONFIRM",
                                    JSON.toJSONString(registrationConfirmEntity));
                        }
                    });
                }
                // showNow commits the fragment transaction immediately instead of scheduling it,
                // so the dialog is already attached when setData hands it the dates.
                medicalDaysDialog.showNow(getSupportFragmentManager(), "medicalDaysDialog");
                medicalDaysDialog.setData(doctorWorkDateEntity);
            }

            @Override
            public void onError(Throwable e, int code) {
                dismissLoadingDialog();
                ToastUtils.show(getBaseContext(), "请求医生值班日期数据异常~");
            }
        });
    }

    /**
     * The annotation uses R2 ids because they are constants. The handler compares
     * view.getId() with R ids, which hold the runtime values.
     */
    @SuppressLint("InvalidR2Usage")
    @OnClick({R2.id.ll_registration, R2.id.tv_favorite, R2.id.doctor_01, R2.id.doctor_02, R2.id.doctor_03})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Registration first asks the user provider for the member list: empty data shows a toast
        // and opens member management instead of booking, otherwise the work-date flow starts.
        if (viewId == R.id.ll_registration) {
                // 预约挂号
                RouterImpl.userProvider().getMemberList(new IUserProvider.DataCallBack() {
                    @Override
                    public void call(String data) {
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.show(AppManager.getApplication(), "先完善家庭成员信息~");
                            ActionManager.startAction(AppManager.getApplication(), "OPEN_MEM_MANAGER");
                        } else {
                            requestWorkDate();
                        }
                    }
                });
        } else if (viewId == R.id.tv_favorite) {
                //关注医生
                RouterImpl.userProvider().isAttentionDoctor(id, new IUserProvider.CallBack() {
                    @Override
                    public void call(boolean data) {
                        if (data) {
                            ToastUtils.show(MedicalDoctorDetailAct.this, "您已关注该医生~");
                        } else {
                            RouterImpl.userProvider().attentionDoctor(id, new IUserProvider.CallBack() {
                                @Override
                                public void call(boolean data) {
                                    ToastUtils.show(MedicalDoctorDetailAct.this, data ? "关注成功" : "关注失败");
                                }
                            });
                        }
                    }
                });
        } else if (viewId == R.id.doctor_01 || viewId == R.id.doctor_02 || viewId == R.id.doctor_03) {
                // Only cards filled by setDoctorData carry a tag, so a click on an unfilled card
                // does nothing.
                if (view.getTag(R.id.tag_iv_hold) != null) {
                    RouterImpl.navigate("/medical/doctor-detail", (String) view.getTag(R.id.tag_iv_hold));
                }
        }
    }
}
