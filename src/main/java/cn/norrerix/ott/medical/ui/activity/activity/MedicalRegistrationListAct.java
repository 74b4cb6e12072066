/*
 * Shows a four-column drill-down for booking a medical registration: hospitals, their departments,
 * the chosen department's sub-departments, and the registration types for the chosen
 * sub-department. Hospitals are loaded once in initData. Focusing a hospital clears the three
 * columns to its right and fetches its departments. Focusing a department fills the
 * sub-departments from data already in the response, and focusing a sub-department fetches
 * registration types. The currentSelected fields tie the columns together and let the asynchronous
 * callbacks drop stale replies; clicking a registration type opens the general or professor
 * booking action.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.HospitalListEntity;
import cn.norrerix.ott.medical.bean.RegisitrationEntity;
import cn.norrerix.ott.medical.bean.RegisterTypeEntity;
import cn.norrerix.ott.medical.bean.RegistrationEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalRegisitrationAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 医院名称列表界面
 */
@Route(path = "/medical/doctor-registration-listneed_login")
public class MedicalRegistrationListAct extends AbsBundleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.medical_registration_list_alt;
    }

    @BindView(R2.id.recv_hospital)
    TvRecyclerView recvHospital;

    @BindView(R2.id.recv_department)
    TvRecyclerView recvDepartment;
    @BindView(R2.id.recv_sub_department)
    TvRecyclerView recvSubDepartment;

    @BindView(R2.id.recv_doctor)
    TvRecyclerView recvRegisiterType;

    @BindView(R2.id.tp_tv)
    TextView tp_tv;

    @BindView(R2.id.tv_empty)
    TextView tvEmpty;

    /**
     * There is one adapter per column, each holding RegisitrationEntity items mapped from that
     * column's beans in the same order, so position n in an adapter matches position n in its
     * backing list.
     */
    private MedicalRegisitrationAdapter hospitalAdapter;
    private MedicalRegisitrationAdapter departmentAdapter, subDepartmentAdapter;
    private MedicalRegisitrationAdapter regisiterTypeAdapter;

    /**
     * These are the raw response beans behind the first three columns; the listeners index into
     * them with adapter positions, so their order must match the adapter items.
     */
    private List<HospitalListEntity.ListBean> hospitalList;
    private List<RegistrationEntity.DepartmentBean> departmentList;
    private List<RegistrationEntity.DepartmentBean.SubBean> subDepartmentList;
    /**
     * These are set by the focus listeners and read by the request callbacks, which compare
     * against them to ignore replies for an earlier selection, and by the click handler.
     */
    private HospitalListEntity.ListBean currentSelectedHospital;
    private RegistrationEntity.DepartmentBean currentSelectedDepartment;
    private RegistrationEntity.DepartmentBean.SubBean currentSelectedSubDepartment;

    @Override
    protected void initView() {

        tp_tv.getPaint().setFakeBoldText(true);

        // Every column uses the same adapter class; only the bean-to-item mapping in the deal
        // methods differs.
        hospitalAdapter = new MedicalRegisitrationAdapter(this);
        recvHospital.setAdapter(hospitalAdapter);

        departmentAdapter = new MedicalRegisitrationAdapter(this);
        recvDepartment.setAdapter(departmentAdapter);
        subDepartmentAdapter = new MedicalRegisitrationAdapter(this);
        recvSubDepartment.setAdapter(subDepartmentAdapter);
        regisiterTypeAdapter = new MedicalRegisitrationAdapter(this);
        recvRegisiterType.setAdapter(regisiterTypeAdapter);

    }

    @Override
    protected void initData() {

        // This requests the full hospital list with an empty argument. A null body, a null list or
        // any error closes the screen, since no column can be shown without hospitals.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getHospitalList(""), this, new HttpCallBack<HospitalListEntity>() {
            @Override
            public void onSuccess(HospitalListEntity hospitalListEntity) {
                if (hospitalListEntity == null || hospitalListEntity.getList() == null) {
                    finish();
                    return;
                }
                dealHospitalData(hospitalListEntity);
            }

            @Override
            public void onError(Throwable e, int flag) {
                finish();

            }
        });
    }

    @Override
    protected void initListener() {
        // Selection follows focus: onItemPreSelected unmarks the item losing focus, and
        // onItemSelected activates and marks the new one.
        recvHospital.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                hospitalAdapter.setItemSelected(itemView, false);

            }

            @Override
            public void onItemSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                recvHospital.setItemActivated(position);
                hospitalAdapter.setItemSelected(itemView, true);
                // dealHospitalData reordered hospitalList to match the adapter, so the same
                // position picks the same hospital.
                currentSelectedHospital = hospitalList.get(position);
                // Every column to the right belongs to the previous hospital, so all three are
                // emptied before the department request goes out; the department column stays
                // empty until this hospital's reply arrives.
                clearRegisiterTypeList();
                clearSubDepartMentList();
                clearDepartMentList();

                // The adapter item id is the hospital's hid, which is what requestDepartMentList's
                // stale-reply check compares with.
                requestDepartMentList(hospitalAdapter.getItem(position).getId());

            }

            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View itemView, int position) {

            }
        });

        recvDepartment.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                departmentAdapter.setItemSelected(itemView, false);

            }

            @Override
            public void onItemSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                recvDepartment.setItemActivated(position);
                departmentAdapter.setItemSelected(itemView, true);
                currentSelectedDepartment = departmentList.get(position);
                // No request is needed because sub-departments are embedded in the department
                // bean; only the two columns to the right are cleared.
                clearRegisiterTypeList();
                clearSubDepartMentList();

                dealSubDepartMentList(departmentList.get(position).getSub());
            }

            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View itemView, int position) {

            }
        });

        recvSubDepartment.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                subDepartmentAdapter.setItemSelected(itemView, false);

            }

            @Override
            public void onItemSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                recvSubDepartment.setItemActivated(position);
                subDepartmentAdapter.setItemSelected(itemView, true);
                // This reads the same list that dealSubDepartMentList was given, the selected
                // department's getSub(), so the position lines up.
                currentSelectedSubDepartment = currentSelectedDepartment.getSub().get(position);
                clearRegisiterTypeList();
                // The item id here is the sub-department's dept_id, which becomes the did
                // parameter.
                requestRegisiterTypeList(subDepartmentAdapter.getItem(position).getId());
            }

            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View itemView, int position) {

            }
        });

        recvRegisiterType.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                regisiterTypeAdapter.setItemSelected(itemView, false);

            }

            @Override
            public void onItemSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                recvRegisiterType.setItemActivated(position);
                regisiterTypeAdapter.setItemSelected(itemView, true);

            }

            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View itemView, int position) {
                // The item id is the bean's type value. Type "1" opens the general booking action
                // and any other type opens the professor action. Both pass hid and dept_id joined
                // by a comma, e.g. hid "12" and dept_id "305" give "12,305".
                if ("1".equals(regisiterTypeAdapter.getItem(position).getId())) {
                    ActionManager.startAction(MedicalRegistrationListAct.this, "OPEN_REGISTRATION_GENERAL", currentSelectedHospital.getHid() + "," + currentSelectedSubDepartment.getDept_id());
                } else {
                    ActionManager.startAction(MedicalRegistrationListAct.this, "OPEN_REGISTRATION_PROFESSOR", currentSelectedHospital.getHid() + "," + currentSelectedSubDepartment.getDept_id());
                }
            }
        });

    }


    /**
     * Because id is final, the callback can compare it with whichever hospital is selected when
     * the reply arrives. Errors are ignored and leave the department column empty.
     */
    private void requestDepartMentList(final String id) {
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getRegistrationList(id), this, new HttpCallBack<RegistrationEntity>() {
            @Override
            public void onSuccess(RegistrationEntity registrationEntity) {
                // A response for a hospital that is no longer selected is dropped.
                if (!id.equals(currentSelectedHospital.getHid())) {
                    return;
                }
                // A missing or empty department list also leaves the column empty, without the
                // empty message.
                if (registrationEntity == null || registrationEntity.getDepartment() == null || registrationEntity.getDepartment().size() <= 0) {
                    return;
                }
                dealDepartMentList(registrationEntity.getDepartment());
            }

            @Override
            public void onError(Throwable e, int flag) {

            }
        });
    }

    private void requestRegisiterTypeList(String subDepartmentId) {

        // The selected hospital's hid and the sub-department id go to the server as map entries.
        HashMap<String, String> map = new HashMap<>();
        map.put("hid", currentSelectedHospital.getHid());
        map.put("did", subDepartmentId);
        // This is a snapshot of the selection at request time; both callbacks compare references
        // so that a reply is discarded once another sub-department has been selected.
        final RegistrationEntity.DepartmentBean.SubBean sub = currentSelectedSubDepartment;
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getRegisiterType(map), this, new HttpCallBack<List<RegisterTypeEntity>>() {
            @Override
            public void onSuccess(List<RegisterTypeEntity> registerTypeEntities) {
                // A response for a sub-department that is no longer selected is dropped.
                if (sub != currentSelectedSubDepartment) {
                    return;
                }
                // A non-empty list fills the column and hides the message; an empty list, like an
                // error below, shows the message and removes any rows.
                if (registerTypeEntities != null && registerTypeEntities.size() > 0) {
                    dealRegisiterTypeList(registerTypeEntities);
                    showEmptyRegisiterType(false);
                } else {
                    showEmptyRegisiterType(true);
                    clearRegisiterTypeList();
                }

            }

            @Override
            public void onError(Throwable e, int flag) {
                if (sub != currentSelectedSubDepartment) {
                    return;
                }
                showEmptyRegisiterType(true);
                clearRegisiterTypeList();
            }
        });
    }

    private void showEmptyRegisiterType(boolean show) {
        tvEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears are called from focus callbacks, which can fire while the list is still in a layout
     * pass. In that case the clear is posted to the shared handler and retried every 50 ms until
     * isComputingLayout is false, because RecyclerView rejects adapter change notifications during
     * layout. The empty message is hidden first, since a new selection makes it obsolete.
     */
    public void clearDepartMentList() {
        showEmptyRegisiterType(false);
        if (recvDepartment.isComputingLayout()) {
            AppManager.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearDepartMentList();
                }
            }, 50);
        } else {
            // Skipping an adapter that is already empty avoids a needless full rebind.
            if (departmentAdapter.getItemCount() > 0) {
                departmentAdapter.clearDatas();
                departmentAdapter.notifyDataSetChanged();
            }
        }

    }

    public void clearSubDepartMentList() {
        showEmptyRegisiterType(false);
        if (recvSubDepartment.isComputingLayout()) {
            AppManager.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearSubDepartMentList();
                }
            }, 50);
        } else {
            if (subDepartmentAdapter.getItemCount() > 0) {
                subDepartmentAdapter.clearDatas();
                subDepartmentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * This uses the same deferred clear as clearDepartMentList but leaves the empty message alone,
     * so requestRegisiterTypeList can show the message and then remove rows.
     */
    public void clearRegisiterTypeList() {

        if (recvRegisiterType.isComputingLayout()) {
            AppManager.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearRegisiterTypeList();
                }
            }, 50);
        } else {
            if (regisiterTypeAdapter.getItemCount() > 0) {
                regisiterTypeAdapter.clearDatas();
                regisiterTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds adapter items with the hospital whose hid equals id_2 placed first and the rest in
     * response order, recording that hospital's position in index. Example: hids A,B,C with id_2 =
     * B give adapter items B,A,C and index 1, and remove(1) then add(0) turns hospitalList into
     * B,A,C. With no match, index stays 0 and the list is unchanged.
     */
    private void dealHospitalData(HospitalListEntity entity) {
        hospitalList = entity.getList();
        int index = 0;
        List<RegisitrationEntity> aEntities = new ArrayList<>();
        for (int i = 0; i < hospitalList.size(); i++) {
            RegisitrationEntity registrationEntity = new RegisitrationEntity();
            registrationEntity.setId(hospitalList.get(i).getHid());
            registrationEntity.setName(hospitalList.get(i).getName());
            registrationEntity.setTag(hospitalList.get(i).getTag());
            if (hospitalList.get(i).getHid().equals(id_2)) {
                aEntities.add(0, registrationEntity);
                index = i;
            } else {
                aEntities.add(registrationEntity);
            }
        }

        // keep the hospital list in the same order as the adapter items
        if (!hospitalList.isEmpty()) {
            // The isEmpty guard is needed because remove(0) on an empty list throws
            // IndexOutOfBoundsException.
            hospitalList.add(0, hospitalList.remove(index));
        }

        hospitalAdapter.setDatas(aEntities);
        hospitalAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the department beans so the listener can look up the selected one by position, and
     * maps pid, pname and tag into items in the same order.
     */
    private void dealDepartMentList(List<RegistrationEntity.DepartmentBean> departmentBeans) {
        departmentList = departmentBeans;
        List<RegisitrationEntity> list = new ArrayList<>();
        for (int i = 0; i < departmentList.size(); i++) {
            RegisitrationEntity registrationEntity = new RegisitrationEntity();
            registrationEntity.setId(departmentList.get(i).getPid());
            registrationEntity.setName(departmentList.get(i).getPname());
            registrationEntity.setTag(departmentList.get(i).getTag());
            list.add(registrationEntity);
        }
        departmentAdapter.setDatas(list);
        departmentAdapter.notifyDataSetChanged();
    }

    /**
     * dept_id becomes each item's id, and the sub-department listener later sends it as the did
     * parameter.
     */
    private void dealSubDepartMentList(List<RegistrationEntity.DepartmentBean.SubBean> departmentBeans) {
        subDepartmentList = departmentBeans;
        List<RegisitrationEntity> list = new ArrayList<>();
        for (int i = 0; i < subDepartmentList.size(); i++) {
            RegisitrationEntity registrationEntity = new RegisitrationEntity();
            registrationEntity.setId(subDepartmentList.get(i).getDept_id());
            registrationEntity.setName(subDepartmentList.get(i).getDepartment_name());
            registrationEntity.setTag(subDepartmentList.get(i).getTag());
            list.add(registrationEntity);
        }
        subDepartmentAdapter.setDatas(list);
        subDepartmentAdapter.notifyDataSetChanged();
    }

    /**
     * The type field becomes the item id that the click handler compares with "1"; unlike the
     * other columns, the raw beans are not kept.
     */
    private void dealRegisiterTypeList(List<RegisterTypeEntity> entities) {
        List<RegisitrationEntity> list = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            RegisitrationEntity registrationEntity = new RegisitrationEntity();
            registrationEntity.setId(entities.get(i).getType());
            registrationEntity.setName(entities.get(i).getName());
            registrationEntity.setTag(entities.get(i).getTag());
            list.add(registrationEntity);
        }
        regisiterTypeAdapter.setDatas(list);
        regisiterTypeAdapter.notifyDataSetChanged();
    }
}
