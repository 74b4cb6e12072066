/*
 * Shows a TV-style doctor registration screen. One request loads a hospital's departments and date
 * slots, which fill the main menu and the days row. Selecting a department fills the sub-menu, and
 * clicking a sub-department or a day reloads the doctor grid for that department and date.
 * Clicking a doctor fetches that doctor's work dates into a dialog, and picking a slot there packs
 * hospital, department, doctor and time into a confirmation entity that is passed as JSON to the
 * confirm action. The current department and sub-department fields link these steps, and
 * border-key handlers move focus from the main menu to the sub-menu to the days row.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNMenuTextView;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.DoctorEntity;
import cn.norrerix.ott.medical.bean.DoctorWorkDateEntity;
import cn.norrerix.ott.medical.bean.RegistrationConfirmEntity;
import cn.norrerix.ott.medical.bean.RegistrationEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalDoctorContentAdapter;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalDoctorDaysAdapter;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalDoctorRegMenuAdapter;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalDoctorRegSubMenuAdapter;
import cn.norrerix.ott.medical.ui.dialog.MedicalDaysDialog;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

/**
 * 医生挂号列表
 * 分为1：主菜单
 * 2：子菜单
 */
public class MedicalDoctorRegistrationListAct extends AbsBundleActivity {


    /**
     * The companion binding class assigns these views from the layout ids, and unbind sets them
     * back to null.
     */
    @BindView(R2.id.recv_menu)
    TvRecyclerView recvMenu;
    @BindView(R2.id.fcv_content)
    TvRecyclerView fcvContent;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.recv_sub_menu)
    TvRecyclerView recvSubMenu;
    @BindView(R2.id.ll_sub_menu)
    LinearLayout llSubMenu;
    @BindView(R2.id.recv_days)
    TvRecyclerView recvDays;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    /**
     * Holds the top-level departments; selecting one of its items drives what the sub-menu shows.
     */
    private MedicalDoctorRegMenuAdapter medicalDoctorMenuAdapter;

    /**
     * The full getRegistrationList response, set only in initData's success callback. It is read
     * later for the days list and for the hospital name and address in the confirmation, so it is
     * null until that request succeeds.
     */
    private RegistrationEntity registrationEntity;

    /**
     * Updated on every main-menu selection, even when the department has no sub-departments; the
     * dialog callback checks it for null.
     */
    private RegistrationEntity.DepartmentBean currentDepartment;
    /**
     * Set either by the one-time auto-pick on the first selection or by a sub-menu click. Its
     * dept_id goes into the work-date request and the confirmation entity.
     */
    private RegistrationEntity.DepartmentBean.SubBean currentSubDepartment;

    private MedicalDoctorRegSubMenuAdapter medicalDoctorSubMenuAdapter;


    private MedicalDoctorDaysAdapter medicalDoctorDaysAdapter;

    private MedicalDoctorContentAdapter medicalDoctorContentAdapter;

    private MedicalDaysDialog medicalDaysDialog;

    /**
     * Stays true until the first department with sub-departments is selected, so the automatic
     * first doctor load happens once.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_doctor_registration_list_alt;
    }


    /**
     * Each list gets its own adapter; the listeners and request callbacks below reach list data
     * only through these adapters.
     */
    @Override
    protected void initView() {
        medicalDoctorDaysAdapter = new MedicalDoctorDaysAdapter(this);
        recvDays.setAdapter(medicalDoctorDaysAdapter);

        medicalDoctorMenuAdapter = new MedicalDoctorRegMenuAdapter(this);
        recvMenu.setAdapter(medicalDoctorMenuAdapter);

        medicalDoctorSubMenuAdapter = new MedicalDoctorRegSubMenuAdapter(this);
        recvSubMenu.setAdapter(medicalDoctorSubMenuAdapter);

        medicalDoctorContentAdapter = new MedicalDoctorContentAdapter(this);
        fcvContent.setAdapter(medicalDoctorContentAdapter);
    }

    @Override
    protected void initData() {
        // Loads the registration data for id_2, which is inherited from the base activity, and
        // passes this activity as the request's owner.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getRegistrationList(id_2), this, new HttpCallBack<RegistrationEntity>() {

            @Override
            public void onSuccess(RegistrationEntity entity) {
                registrationEntity = entity;
                List<RegistrationEntity.DepartmentBean> department = entity.getDepartment();
                medicalDoctorMenuAdapter.setDatas(department);
                medicalDoctorMenuAdapter.notifyDataSetChanged();

                // The days are filled only here, because the time slots arrive in the same
                // response as the departments.
                initDaysList();
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                // On failure neither the menu nor the days row is filled.
                ToastUtils.show(MedicalDoctorRegistrationListAct.this, "请求挂号列表数据异常~");
            }
        });
    }

    /**
     * Needs registrationEntity to be set, which is why it is called only from the success
     * callback.
     */
    private void initDaysList() {
        medicalDoctorDaysAdapter.setDatas(registrationEntity.getTime_slot());
        medicalDoctorDaysAdapter.notifyDataSetChanged();
    }


    /**
     * INVISIBLE, not GONE, keeps the grid's layout space so neighbouring views don't shift. For
     * example, showEmptyView(true) shows tvEmpty and hides the grid.
     */
    public void showEmptyView(boolean isShow) {
        tvEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        fcvContent.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        recvMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // The focus check is deferred by 20 ms so it sees where focus ended up.
                // STATE_ACTIVEED is used when the menu no longer holds focus, STATE_UNFOCUSED when
                // it does.
                AppManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recvMenu.findFocus() == null) {
                            ((CIBNMenuTextView) itemView).setState(CIBNMenuTextView.STATE_ACTIVEED);
                        } else {
                            ((CIBNMenuTextView) itemView).setState(CIBNMenuTextView.STATE_UNFOCUSED);
                        }
                    }
                }, 20);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                currentDepartment = medicalDoctorMenuAdapter.getItem(position);
                ((CIBNMenuTextView) itemView).setState(CIBNMenuTextView.STATE_FOCUSED);
                // There are three cases. If the department has sub-departments and this is the
                // first selection, it auto-picks sub-department 0, keeps the sub-menu hidden and
                // loads doctors for the days row's selected date. If it has sub-departments on a
                // later selection, it only shows the sub-menu without reloading doctors. If it has
                // none, it hides the sub-menu and the grid keeps its last results.
                if (medicalDoctorMenuAdapter.getItem(position).getSub() != null && medicalDoctorMenuAdapter.getItem(position).getSub().size() > 0) {
                    medicalDoctorSubMenuAdapter.setDatas(medicalDoctorMenuAdapter.getItem(position).getSub());
                    tvSubTitle.setText(medicalDoctorMenuAdapter.getItem(position).getPname());
                    medicalDoctorSubMenuAdapter.notifyDataSetChanged();
                    if (isFirst) {
                        llSubMenu.setVisibility(View.GONE);

                        currentSubDepartment = medicalDoctorMenuAdapter.getItem(position).getSub().get(0);
                        medicalDoctorSubMenuAdapter.setSelected(medicalDoctorMenuAdapter.getItem(position).getSub().get(0).getDepartment_name(), 0);
                        requestDoctors(medicalDoctorMenuAdapter.getItem(position).getSub().get(0).getDept_id(), medicalDoctorDaysAdapter.getSelectedDate());
                        // Nothing sets it back to true, so later selections only reveal the
                        // sub-menu.
                        isFirst = !isFirst;
                    } else {
                        llSubMenu.setVisibility(View.VISIBLE);
                    }
                } else {
                    llSubMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });

        recvMenu.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                // Right at the menu's border jumps into the sub-menu only while it is visible.
                // Returning false leaves the key to default handling.
                if (direction == View.FOCUS_RIGHT) {
                    //焦点移动到子菜单
                    if (llSubMenu.getVisibility() == View.VISIBLE) {
                        recvSubMenu.requestFocus();
                        return true;
                    }
                }

                return false;
            }
        });

        recvSubMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Records the choice and marks it selected by name and position; a later day click
                // reads this selection back through getSelectedId.
                currentSubDepartment = medicalDoctorSubMenuAdapter.getItem(position);
                medicalDoctorSubMenuAdapter.setSelected(medicalDoctorSubMenuAdapter.getItem(position).getDepartment_name(), position);

                requestDoctors(medicalDoctorSubMenuAdapter.getItem(position).getDept_id(), medicalDoctorDaysAdapter.getSelectedDate());


            }
        });

        recvSubMenu.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                // Leaving the sub-menu to the right hides it. It reappears only when a main-menu
                // item with sub-departments is selected again.
                if (direction == View.FOCUS_RIGHT) {
                    recvDays.requestFocus();
                    llSubMenu.setVisibility(View.GONE);
                    return true;

                }
                return false;
            }
        });

        recvDays.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Highlights the day first, then reloads doctors for that day's date paired with
                // the sub-menu's selected id.
                medicalDoctorDaysAdapter.notifySelected(position);
                requestDoctors(medicalDoctorSubMenuAdapter.getSelectedId(), medicalDoctorDaysAdapter.getItem(position).getPdate());
            }
        });

        fcvContent.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Passes the clicked doctor's did and name; the name also decides the registration
                // type below.
                requestWorkDate(medicalDoctorContentAdapter.getItem(position).getDid(), medicalDoctorContentAdapter.getItem(position).getName());
            }

        });
    }

    /**
     * Derives the type from the name: a name equal to the fixed literal gives "1", and any other
     * name gives "0". The type is sent with the doctor and the current sub-department, and it also
     * chooses which toast appears when no dates come back.
     */
    private void requestWorkDate(String did, final String name) {
        String type;
        if ("普通号".equals(name)) {
            type = "1";
        } else {
            type = "0";
        }
        // Shown before the request; both callbacks dismiss it.
        showLoadingDialog();
        // type is assigned in two branches, so it isn't effectively final; this copy lets the
        // callback read it.
        final String finalType = type;
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getDoctorWorkDate(did, type, currentSubDepartment.getDept_id()), this, new HttpCallBack<List<DoctorWorkDateEntity>>() {
            @Override
            public void onSuccess(List<DoctorWorkDateEntity> datas) {
                dismissLoadingDialog();
                if (datas != null && datas.size() != 0) {
                    // The dialog is built once and reused. Its listener is replaced on each
                    // success, so it captures this request's did and name.
                    if (medicalDaysDialog == null) {
                        medicalDaysDialog = new MedicalDaysDialog();
                    }

                    medicalDaysDialog.setSelectedDateListener(new MedicalDaysDialog.SelectedDateListener() {
                        @Override
                        public void selected(String money, String workDate, String beginTime, String endTime, String workType) {
                            RegistrationConfirmEntity entity = new RegistrationConfirmEntity();
                            // If no department or sub-department has been chosen, picking a slot
                            // does nothing.
                            if (currentDepartment == null) {
                                return;
                            }

                            if (currentSubDepartment == null) {
                                return;
                            }
                            entity.setMoney(money);
                            entity.setDepartID(currentSubDepartment.getDept_id());
                            entity.setDepartName(currentSubDepartment.getDepartment_name());
                            entity.setDoctorID(did);
                            entity.setHospName(registrationEntity.getHospital().getName());
                            entity.setHospAddress(registrationEntity.getHospital().getAddress());
                            entity.setStartTime(beginTime);
                            entity.setEndTime(endTime);
                            entity.setWorkDate(workDate);
                            entity.setHospId(id_2);
                            entity.setWorkType(workType);
                            entity.setDoctorName(name);
                            // The entity travels to the confirm action as a JSON string.
                            ActionManager.startAction(MedicalDoctorRegistrationListAct.this, "", "OPEN_REGISTRATION_CONFIRM", JSON.toJSONString(entity));
                        }
                    });
                    // showNow attaches the dialog at once, so setData runs on a dialog that is
                    // already added.
                    medicalDaysDialog.showNow(getSupportFragmentManager(), "medicalDaysDialog");
                    medicalDaysDialog.setData(datas);

                } else {
                    // With finalType "1" the first message appears, and with "0" the second.
                    if ("1".endsWith(finalType)) {
                        ToastUtils.show(MedicalDoctorRegistrationListAct.this, "普通号目前无号~");
                    } else {
                        ToastUtils.show(MedicalDoctorRegistrationListAct.this, "该医生目前无号~");
                    }

                }
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                dismissLoadingDialog();
                ToastUtils.show(MedicalDoctorRegistrationListAct.this.getBaseContext(), "请求医生值班日期数据异常~");
            }
        });
    }

    /**
     * Success with at least one doctor replaces the grid data and shows it. A null or empty
     * result, or an error, shows the empty view instead, and the previous doctors stay in the
     * adapter but are hidden.
     */
    private void requestDoctors(String deptId, String beginTime) {
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getCategroyRegistrationDoctorList(id_2, deptId, beginTime), this, new HttpCallBack<List<DoctorEntity>>() {

            @Override
            public void onSuccess(List<DoctorEntity> result) {
                if (result != null && result.size() > 0) {
                    medicalDoctorContentAdapter.setDatas(result);
                    medicalDoctorContentAdapter.notifyDataSetChanged();
                    showEmptyView(false);
                }else {
                    showEmptyView(true);
                }
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                showEmptyView(true);
            }
        });

    }
}
