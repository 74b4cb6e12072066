/*
 * Shows the departments of one hospital, whose id is the inherited id_2. initView attaches the
 * department adapter, and initData fetches the list and, on success, shows the hospital name and
 * fills the adapter. Clicking a department opens the department detail route with the hospital id
 * and department did joined into one argument.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.DepartmentListEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalDepartmentAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

@Route(path = "/medical/department-list")
public class MedicalDepartmentListAct extends AbsBundleActivity {


    /**
     * The binding class assigns these fields directly, so they cannot be private.
     */
    @BindView(R2.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R2.id.recv_department)
    TvRecyclerView recvDepartment;
    /**
     * Filled by the response callback; the click listener reads departments from it by position.
     */
    private MedicalDepartmentAdapter medicalDepartmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_department_list_alt;
    }

    @Override
    protected void initView() {
        medicalDepartmentAdapter = new MedicalDepartmentAdapter(this);
        recvDepartment.setAdapter(medicalDepartmentAdapter);
    }

    @Override
    protected void initData() {
        // id_2 is passed unchanged as the hospital argument.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getDepartmentList(id_2), this, new HttpCallBack<DepartmentListEntity>() {
            @Override
            public void onSuccess(DepartmentListEntity data) {
                tvHospitalName.setText(data.getName());
                // The adapter's data is replaced with the returned departments, and
                // notifyDataSetChanged then redraws the list.
                medicalDepartmentAdapter.setDatas(data.getDepartment());
                medicalDepartmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });
    }

    @Override
    protected void initListener() {
        recvDepartment.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            // Selection is not tracked on this screen, so key handling stays with the list.
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            // With id_2 "12" and did "34" the argument is "12,34", which
            // MedicalDepartmentDetailAct splits back on the comma; a hospital id holding a comma
            // would shift which parts it reads.
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The detail screen expects "<hospital id>,<department id>"
                RouterImpl.navigate("/medical/department-detail",id_2+","+medicalDepartmentAdapter.getItem(position).getDid());
            }
        });
    }
}
