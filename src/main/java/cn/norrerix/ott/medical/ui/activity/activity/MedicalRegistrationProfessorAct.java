/*
 * Shows a TV screen for booking an expert doctor. It parses a hospital id and a department id from
 * the incoming id_2, loads that department's expert list into a menu, and loads the profile and
 * work schedule of each doctor as they gain selection. The fields hid, dept_id, currentDid and
 * currentDoctor carry state between these steps. A click on a schedule cell combines them into a
 * booking, and the favorite button acts on the current selection. initView must run before
 * initData and initListener, because both use the adapters it creates.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNTypeFaceTextView;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.DoctorDetailEntity;
import cn.norrerix.ott.medical.bean.DoctorEntity;
import cn.norrerix.ott.medical.bean.RegisitrationEntity;
import cn.norrerix.ott.medical.bean.RegistrationConfirmEntity;
import cn.norrerix.ott.medical.bean.WorkDateList;
import cn.norrerix.ott.medical.bean.WorkTableCell;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalProfessorAdapter;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalWorkDateAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

@Route(path = "/medical/registration-professor")
public class MedicalRegistrationProfessorAct extends AbsBundleActivity {
    @BindView(R2.id.recv_work_date) TvRecyclerView recvWorkDate;

    @BindView(R2.id.rb_score) MaterialRatingBar rbScore;

    @BindView(R2.id.recv_menu) TvRecyclerView recvMenu;

    @BindView(R2.id.tv_info) TextView tvInfo;

    @BindView(R2.id.tv_jianjie) TextView tvJianJie;

    @BindView(R2.id.tv_name) TextView tvName;

    @BindView(R2.id.tv_score) TextView tvScore;

    @BindView(R2.id.rl_content) RelativeLayout rlContent;

    @BindView(R2.id.tv_job_title) TextView tvJobTitle;

    @BindView(R2.id.av_loading) AVLoadingIndicatorView avLoading;

    @BindView(R2.id.tv_favorite)
    CIBNTypeFaceTextView tvFavorite;


    /**
     * Holds the doctor menu entries shown in recvMenu; each entry's id is a doctor id, which
     * becomes currentDid on selection.
     */
    private MedicalProfessorAdapter medicalProfessorAdapter;


    /**
     * Fills the schedule grid from a WorkDateList; on click, cells are read back by position for
     * price, day and type.
     */
    private MedicalWorkDateAdapter workDateAdapter;

    /**
     * Hospital id, the first part of id_2; it stays empty until initData parses it, and it is
     * passed on as the booking's hospital id.
     */
    private String hid = "";

    /**
     * Department id, the second part of id_2; it is sent with the expert list, the work-date
     * request and the booking.
     */
    private String dept_id = "";

    /**
     * Set only by a detail response for the doctor that is still selected, and null until then;
     * the work-date click refuses to book while it is null.
     */
    private DoctorDetailEntity.DoctorBean currentDoctor;//当前看的医生
    /**
     * Doctor id of the selected menu item; it is empty until the first selection, and the favorite
     * button and both requests use it as it is.
     */
    private String currentDid = "";

    @Override protected int getLayoutId() {
        return R.layout.medical_registration_professor_alt;
    }

    @Override protected void initView() {
        // Converts 2dp to pixels once; the decoration below captures the value.
        final int dp_2 = getResources().getDimensionPixelSize(R.dimen.dp_2);
        workDateAdapter = new MedicalWorkDateAdapter(this, recvWorkDate);

        recvWorkDate.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                                 @NonNull RecyclerView.State state) {
                // Every schedule cell gets the gap on its right and bottom only, so cells are
                // spaced apart without a leading margin.
                outRect.right = outRect.bottom = dp_2;
            }
        });

        recvWorkDate.setAdapter(workDateAdapter);

        medicalProfessorAdapter = new MedicalProfessorAdapter(this);
        recvMenu.setAdapter(medicalProfessorAdapter);

    }


    @Override protected void initData() {

        // id_2 is inherited from the base activity; without it there is nothing to load, so the
        // screen closes at once.
        if (TextUtils.isEmpty(id_2)) {
            finish();
            return;
        }
        // id_2 is expected as "hid,dept_id", so "12,34" gives hid "12" and dept_id "34"; parts
        // after the second are ignored, and a value with no comma closes the screen.
        if (id_2.contains(",")) {
            final String[] ids = id_2.split(",");
            hid = ids[0];
            dept_id = ids[1];

            HashMap<String, String> params = new HashMap<>();
            params.put("hid", hid);
            params.put("dept_id", dept_id);
            HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getExpertList(params), this,
                new HttpCallBack<List<DoctorEntity>>() {
                    @Override public void onSuccess(List<DoctorEntity> doctorEntities) {

                        // An empty or missing expert list leaves nothing to show, so the screen
                        // closes, just as it does when the request fails.
                        if (doctorEntities == null || doctorEntities.size() <= 0) {
                            finish();
                            return;
                        }
                        // Each doctor is copied into a menu entry whose id holds the doctor's did,
                        // which onItemSelected later reads into currentDid.
                        List<RegisitrationEntity> registrationEntityList = new ArrayList<>();
                        for (int i = 0; i < doctorEntities.size(); i++) {
                            RegisitrationEntity registrationEntity = new RegisitrationEntity();
                            registrationEntity.setName(doctorEntities.get(i).getName());
                            registrationEntity.setId(doctorEntities.get(i).getDid());
                            registrationEntity.setJob_title(doctorEntities.get(i).getJob_title());
                            registrationEntity.setTag(doctorEntities.get(i).getTag());
                            registrationEntityList.add(registrationEntity);
                        }

                        medicalProfessorAdapter.setDatas(registrationEntityList);
                        medicalProfessorAdapter.notifyDataSetChanged();
                        // Moves focus into the freshly filled menu so the remote can navigate it.
                        recvMenu.requestFocus();
                    }

                    @Override public void onError(Throwable e, int code) {
                        finish();
                    }
                });

        }
        else {
            finish();
            return;
        }

    }


    @Override protected void initListener() {


        recvMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // Clears the selected look on the item that is losing selection before the new
                // item is marked.
                medicalProfessorAdapter.setItemSelected(itemView, false);

            }

            @Override public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

                // Marks the row as activated and selected, then makes its doctor current and
                // reloads the profile and schedule for that doctor.
                recvMenu.setItemActivated(position);
                medicalProfessorAdapter.setItemSelected(itemView, true);

                currentDid = medicalProfessorAdapter.getItem(position).getId();
                requesDoctorDatail();

            }

            @Override public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });


        tvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Checks whether the current doctor is already followed and asks to follow only if
                // not; the toasts report already followed, success or failure.
                RouterImpl.userProvider().isAttentionDoctor(currentDid, new IUserProvider.CallBack() {
                    @Override public void call(boolean isAttention) {
                        if (isAttention) {
                            ToastUtils.show(MedicalRegistrationProfessorAct.this, "您已关注该医生~");
                        }
                        else {
                            RouterImpl.userProvider().attentionDoctor(currentDid, new IUserProvider.CallBack() {
                                @Override public void call(boolean isAttention) {
                                    ToastUtils.show(MedicalRegistrationProfessorAct.this,
                                        isAttention ? "关注成功" : "关注失败");
                                }
                            });
                        }
                    }


                });
            }
        });


        recvWorkDate.setOnItemListener(new TvRecyclerView.OnItemListener() {


            @Override public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            // Booking needs the doctor's details, so until a detail response for the selected
            // doctor has arrived, a click only shows a toast.
            @Override public void onItemClick(TvRecyclerView parent, View itemView, int position) {

                if (currentDoctor == null) {
                    ToastUtils.show(MedicalRegistrationProfessorAct.this, "未获取到医生信息~");
                    return;
                }

                // The booking fields come from three sources: the ids parsed in initData, the
                // loaded doctor, and the clicked cell's price, day and type; start and end times
                // are left empty.
                RegistrationConfirmEntity entity = new RegistrationConfirmEntity();


                entity.setDepartID(dept_id);
                entity.setNew(true);
                entity.setMoney(workDateAdapter.getItem(position).getPrice());
                entity.setDepartName(currentDoctor.getDepartment());
                entity.setDoctorID(currentDoctor.getDid());
                entity.setHospName(currentDoctor.getHospital());
                entity.setHospAddress(currentDoctor.getHospital_address());
                entity.setStartTime("");
                entity.setEndTime("");
                entity.setWorkDate(workDateAdapter.getItem(position).getDay());
                entity.setHospId(hid);
                entity.setWorkType(workDateAdapter.getItem(position).getType());
                entity.setDoctorName(currentDoctor.getName());

                // The entity travels as a JSON string under the OPEN_REGISTRATION_CONFIRM action,
                // so the receiving screen must parse these same fields.
                ActionManager.startAction(MedicalRegistrationProfessorAct.this, "", "OPEN_REGISTRATION_CONFIRM",
                    JSON.toJSONString(entity));

            }
        });
    }


    /**
     * Starts two requests for the doctor in currentDid at call time: the profile, which fills the
     * header views, and the schedule for dept_id, which refills the work-date grid. The profile
     * callbacks compare the captured did with currentDid and drop results for a doctor who is no
     * longer selected.
     */
    private void requesDoctorDatail() {

        final String did = currentDid;
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getDoctorDetail(currentDid), MedicalRegistrationProfessorAct.this,
            new HttpCallBack<DoctorDetailEntity>() {
                // For example, if doctor A is selected and then doctor B, A's late response
                // compares did A with currentDid B and is dropped, so B's views stay intact.
                @Override public void onSuccess(DoctorDetailEntity entity) {
                    // currentDoctor is replaced only on success. If the request fails, the views
                    // keep their previous values and currentDoctor is cleared.
                    if (!TextUtils.equals(did, currentDid)) {
                        return;
                    }
                    currentDoctor = entity.getDoctor();
                    tvName.setText(entity.getDoctor().getName());
                    // A missing job title hides its view rather than leaving an empty line.
                    if (TextUtils.isEmpty(entity.getDoctor().getJob_title())) {
                        tvJobTitle.setVisibility(View.GONE);
                    }
                    else {
                        tvJobTitle.setVisibility(View.VISIBLE);
                        tvJobTitle.setText(entity.getDoctor().getJob_title());
                    }
                    // An empty score gives 0 stars; otherwise the string is parsed, so "4.5" gives
                    // 4.5 stars and the label "4.5分".
                    rbScore.setRating(TextUtils.isEmpty(entity.getDoctor().getScore()) ? 0f
                        : Float.valueOf(entity.getDoctor().getScore()));
                    tvScore.setText(entity.getDoctor().getScore() + "分");
                    // Without a speciality, the intro label and its text are hidden together.
                    if (TextUtils.isEmpty(entity.getDoctor().getSpeciality())) {
                        tvInfo.setVisibility(View.GONE);
                        tvJianJie.setVisibility(View.GONE);
                    }
                    else {
                        tvInfo.setVisibility(View.VISIBLE);
                        tvJianJie.setVisibility(View.VISIBLE);
                        tvInfo.setText(entity.getDoctor().getSpeciality());
                    }
                }

                @Override public void onError(Throwable e, int code) {
                    // Only a failure for the doctor who is still selected clears currentDoctor,
                    // and booking stays blocked until a later detail request succeeds.
                    if (TextUtils.equals(did, currentDid)) {
                        currentDoctor = null;
                    }
                }
            });

        // While the schedule loads, the spinner shows and the grid is hidden but keeps its space;
        // each outcome below hides the spinner again.
        avLoading.setVisibility(View.VISIBLE);
        avLoading.show();
        recvWorkDate.setVisibility(View.INVISIBLE);
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getDoctorNewWorkDate(currentDid, "0", dept_id),
            MedicalRegistrationProfessorAct.this, new HttpCallBack<WorkDateList>() {
                @Override public void onSuccess(WorkDateList workDateList) {

                    // The grid is shown only when the response carries the days, morning and
                    // afternoon lists; in every other case it stays hidden.
                    if (workDateList == null || workDateList.getDays() == null || workDateList.getMorning() == null ||
                        workDateList.getAfternoon() == null) {
                        avLoading.hide();
                        recvWorkDate.setVisibility(View.INVISIBLE);
                        return;
                    }

                    // Builds the grid's cells from this schedule before the grid is made visible.
                    workDateAdapter.gearateWorkTable(workDateList);
                    avLoading.hide();
                    recvWorkDate.setVisibility(View.VISIBLE);
                }


                @Override public void onError(Throwable e, int code) {
                    avLoading.hide();
                    recvWorkDate.setVisibility(View.INVISIBLE);

                }
            });


    }


}
