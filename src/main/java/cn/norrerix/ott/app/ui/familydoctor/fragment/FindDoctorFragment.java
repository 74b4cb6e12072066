/*
 * Shows two horizontal lists, one of doctor teams and one of hospitals, both filled by a single
 * family-doctor index request to HealthApi. MyDoctorFragment_ViewBinding's sibling,
 * FindDoctorFragment_ViewBinding, fills the two RecyclerView fields. initView caches the activity
 * as context and sets a layout manager, spacing and adapter on each list. initData then calls
 * getData, whose callback hands the team data to one adapter and the organisation data to the
 * other. Failed requests leave both lists as they were.
 */
package cn.norrerix.ott.app.ui.familydoctor.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.familydoctor.adapter.FindDoctorTeamAdapter;
import cn.norrerix.ott.app.ui.familydoctor.adapter.FindHospitalAdapter;
import cn.norrerix.ott.app.ui.familydoctor.bean.FamilyDoctorIndexBean;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.fragment.BaseFragment;

public class FindDoctorFragment extends BaseFragment {

    @BindView(R.id.recv_doctor)
    RecyclerView recv_doctor;
    @BindView(R.id.recv_hospital)
    RecyclerView recv_hospital;

    /**
     * Set in initView; both item decorations read it, so it must be assigned before the lists lay
     * out.
     */
    private Context context;
    private FindDoctorTeamAdapter findDoctorTeamAdapter;
    private FindHospitalAdapter findHospitalAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_family_doctor_layout;
    }

    @Override
    protected void initView() {
        context = getActivity();
        // Horizontal and not reversed, so items run from left to right.
        recv_doctor.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        recv_doctor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets dp_30 below, to its right and above, and no left inset, so the
                // gap between neighbours comes only from the right inset.
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.top = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
        findDoctorTeamAdapter = new FindDoctorTeamAdapter(context);
        recv_doctor.setAdapter(findDoctorTeamAdapter);
        recv_hospital.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        // The hospital list uses the same dp_30 spacing as the team list.
        recv_hospital.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.top = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
        findHospitalAdapter = new FindHospitalAdapter(context);
        recv_hospital.setAdapter(findHospitalAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Builds the HealthApi service from the shared ServiceFactory instance and subscribes at once,
     * and each call sends a new request.
     */
    private void getData() {
        ServiceFactory.getInstance()
                .createJsonService(HealthApi.class)
                .getFamilyDoctorIndex("")
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<FamilyDoctorIndexBean>() {
                    @Override
                    public void onSuccess(FamilyDoctorIndexBean familyDoctorIndexBean) {
                        // getTeam feeds the doctor team adapter and getOrg feeds the hospital
                        // adapter, and each adapter is refreshed after it gets its data.
                        if(familyDoctorIndexBean != null){
                            findDoctorTeamAdapter.setDatas(familyDoctorIndexBean.getTeam());
                            findDoctorTeamAdapter.notifyDataSetChanged();
                            findHospitalAdapter.setDatas(familyDoctorIndexBean.getOrg());
                            findHospitalAdapter.notifyDataSetChanged();
                        }
                    }

                    // Errors are dropped without a message, so the lists keep whatever they showed
                    // before.
                    @Override
                    public void onError(Throwable e, int code) {

                    }
                });
    }
}
