/*
 * Builds a three-column TV picker in which choosing a department loads its hospitals and choosing
 * a hospital loads its doctors. initData fills the department column. Selecting a department
 * empties the hospital column and calls requestHospitals with that department's id. Each hospital
 * row stores a combined "hid,department_id" id, and selecting a hospital passes that id to
 * requestDoctors, which splits it back into the two parts for the doctor request. Department and
 * hospital rows are both reduced to name/id RegisitrationEntity objects. Doctor rows are shown as
 * the server returns them, with a department-name row put first when the response has one.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.medical.bean.FamousDepEntity;
import cn.norrerix.ott.medical.bean.FamousDoctorEntity;
import cn.norrerix.ott.medical.bean.FamousHosEntity;
import cn.norrerix.ott.medical.bean.RegisitrationEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalFamousDoctorAdapter;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalRegisitrationAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path string.
 */
@Route(path = "/medical/famous_city_doctor_list")
public class MedicalFamousDoctorList extends AbsBundleActivity {

    @BindView(R.id.recv_department)
    TvRecyclerView recvDepartment;

    @BindView(R.id.recv_hospital)
    TvRecyclerView recvHospital;

    @BindView(R.id.recv_doctor)
    TvRecyclerView recvDoctor;

    /**
     * The department and hospital columns use the same adapter type and both hold
     * RegisitrationEntity rows, so a row's getId() is the only thing that tells the next request
     * what to load.
     */
    private MedicalRegisitrationAdapter departmentAdapter;
    private MedicalRegisitrationAdapter hospitalAdapter;
    private MedicalFamousDoctorAdapter medicalFamousDoctorAdapter;


    @Override
    protected int getLayoutId() {
        return cn.norrerix.ott.medical.R.layout.medical_famous_doctor_list_alt;
    }

    @Override
    protected void initView() {
        // The network callbacks and item listeners below use these adapters directly, so they must
        // be created before any response or selection arrives.
        departmentAdapter = new MedicalRegisitrationAdapter(this);
        recvDepartment.setAdapter(departmentAdapter);

        hospitalAdapter = new MedicalRegisitrationAdapter(this);
        recvHospital.setAdapter(hospitalAdapter);

        medicalFamousDoctorAdapter = new MedicalFamousDoctorAdapter(this);
        recvDoctor.setAdapter(medicalFamousDoctorAdapter);
    }

    @Override
    protected void initData() {
        // On success, each FamousDepEntity becomes a row whose id is its department_id; that id is
        // what requestHospitals later receives.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getFamousDepartments(), this, new HttpCallBack<List<FamousDepEntity>>() {
            @Override
            public void onSuccess(List<FamousDepEntity> famousDepEntities) {
                // A null or empty response leaves the department column as it was.
                if (famousDepEntities != null && famousDepEntities.size()>0) {
                    List<RegisitrationEntity> list = new ArrayList<>();
                    for (int i = 0; i < famousDepEntities.size(); i++) {
                        RegisitrationEntity registitrationEntity = new RegisitrationEntity();
                        registitrationEntity.setName(famousDepEntities.get(i).getName());
                        registitrationEntity.setId(famousDepEntities.get(i).getDepartment_id());
                        list.add(registitrationEntity);
                        departmentAdapter.setDatas(list);
                        departmentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, int code) {

            }
        });
    }


    /**
     * 请求医院列表
     * @param ids
     */
    private void requestHospitals(String ids) {
        // The ids argument is the id of the selected department row, as built in initData.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getFamousHospitals(ids), this, new HttpCallBack<List<FamousHosEntity>>() {
            @Override
            public void onSuccess(List<FamousHosEntity> hosEntities) {
                // A null or empty response leaves the column unchanged; since clearHospital runs
                // first on selection, that normally means it stays empty.
                if (hosEntities!=null && hosEntities.size()>0) {
                    List<RegisitrationEntity> list = new ArrayList<>();
                    for (int i = 0; i < hosEntities.size(); i++) {
                        RegisitrationEntity registitrationEntity = new RegisitrationEntity();
                        registitrationEntity.setName(hosEntities.get(i).getName());
                        // Packs both ids into one string so the doctor request can get them back
                        // later. For example, hid 12 and department_id 3 give "12,3".
                        registitrationEntity.setId(hosEntities.get(i).getHid()+","+hosEntities.get(i).getDepartment_id());
                        list.add(registitrationEntity);
                        hospitalAdapter.setDatas(list);
                        hospitalAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, int code) {

            }
        });
    }

    /**
     * Splits the "hid,department_id" string built in requestHospitals: "12,3" gives hospitalId
     * "12" and departId "3". getFamousDoctors takes the department first and the hospital second.
     */
    private void requestDoctors(String ids) {
        String hospitalId = ids.split(",")[0];
        String departId = ids.split(",")[1];
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getFamousDoctors(departId, hospitalId), this, new HttpCallBack<FamousDoctorEntity>() {
            @Override
            public void onSuccess(FamousDoctorEntity famousDoctors) {
                // Only a non-empty doctor list replaces the column; otherwise the doctors of the
                // previous hospital stay shown.
                if (famousDoctors!=null && famousDoctors.getList().size()>0) {
                    List<FamousDoctorEntity.ListBean> list = famousDoctors.getList();
                    // When the response names a department, a row with doctor_id "-1" and that
                    // name is inserted at index 0 of the response's own list. The adapter then
                    // shows it above the doctors.
                    if (!TextUtils.isEmpty(famousDoctors.getDepartment())) {
                        FamousDoctorEntity.ListBean doctorEntity = new FamousDoctorEntity.ListBean();
                        doctorEntity.setDoctor_id("-1");
                        doctorEntity.setName(famousDoctors.getDepartment());
                        list.add(0, doctorEntity);
                    }
                    medicalFamousDoctorAdapter.setDatas(list);
                    medicalFamousDoctorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, int code) {

            }
        });
    }

    @Override
    protected void initListener() {
        // Pre-select removes the highlight from the item losing focus. Select marks the new item
        // activated and highlighted, then reloads the hospitals.
        recvDepartment.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                departmentAdapter.setItemSelected(itemView, false);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                recvDepartment.setItemActivated(position);
                departmentAdapter.setItemSelected(itemView, true);
                // Emptying the hospital column before the new request keeps the previous
                // department's hospitals from staying visible while the response is pending.
                clearHospital();
                requestHospitals(departmentAdapter.getItem(position).getId());
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });

        recvHospital.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // Moving focus within the hospitals activates the row and scrolls the doctor
                // column back to the top, so the next doctor list starts at its first row.
                recvHospital.setItemActivated(position);
                hospitalAdapter.setItemSelected(itemView, false);
                if (medicalFamousDoctorAdapter.getItemCount() > 0) {
                    recvDoctor.smoothScrollToPosition(0);
                }
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                hospitalAdapter.setItemSelected(itemView, true);
                // The row id here is the "hid,department_id" string that requestDoctors splits.
                requestDoctors(hospitalAdapter.getItem(position).getId());
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
    }

    /**
     * 清空医院列表
     */
    public void clearHospital() {
        // RecyclerView rejects adapter changes while it is computing a layout. This method
        // therefore reposts itself every 50 ms on AppManager's handler and only clears the data
        // once layout has finished.
        if(recvHospital.isComputingLayout()){
            AppManager.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearHospital();
                }
            }, 50);
        }else{
            // The adapter is cleared and notified only when it has rows to remove.
            if(hospitalAdapter.getItemCount()>0){
                hospitalAdapter.clearDatas();
                hospitalAdapter.notifyDataSetChanged();
            }
        }
    }




}
