/*
 * Shows hospitals in a TV recycler view and opens a hospital's detail route when one is clicked.
 * initView attaches an adapter, initData fills it from a MedicalApi request, and initListener
 * turns a click position into that item's hid. The response callback and the click listener both
 * use the adapter that initView creates.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.view.View;

import butterknife.BindView;

import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.HospitalListEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalHospitalAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * 医院列表
 */
@Route(path = "/medical/hospital-list")
public class MedicalHospitalListAct extends AbsBundleActivity {
    /**
     * Bound through the R2 id; the binding class looks up the same view through
     * R.id.recv_hospital.
     */
    @BindView(R2.id.recv_hospital)
    TvRecyclerView recvHospital;

    /**
     * Set in initView; the response callback and the item listener both read it, so it must exist
     * before either runs.
     */
    private MedicalHospitalAdapter hospitalAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_hospital_list_alt;
    }

    @Override
    protected void initView() {
        hospitalAdapter = new MedicalHospitalAdapter(this);
        recvHospital.setAdapter(hospitalAdapter);
    }

    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getHospitalList(""), this, new HttpCallBack<HospitalListEntity>() {
            @Override
            public void onSuccess(HospitalListEntity hospitalListEntity) {
                // A null response or a null list leaves the adapter unchanged, while an empty list
                // replaces the current rows with none.
                if (hospitalListEntity != null && hospitalListEntity.getList() != null) {
                    hospitalAdapter.setDatas(hospitalListEntity.getList());
                    // Redraws every row after the data swap, since setDatas alone is not shown to
                    // notify the view.
                    hospitalAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, int i) {

            }
        });
    }

    @Override
    protected void initListener() {
        // Only onItemClick acts; selection and pre-selection callbacks do nothing, so focus moves
        // never trigger navigation.
        recvHospital.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The item's hid is passed to the detail route, so position must index data the
                // adapter holds now.
                RouterImpl.navigate("/medical/hospital-detail", hospitalAdapter.getItem(position).getHid());
            }
        });
    }
}
