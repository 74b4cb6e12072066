/*
 * Lets the user pick which family member a consultation is for. initData asks the user provider
 * for the member list as JSON, hides the loading indicator when the answer arrives, and shows
 * either the empty text or the parsed members. Clicking a member passes its id and name to the
 * registered listener and closes the dialog. The skip button passes two empty strings instead.
 */
package cn.norrerix.ott.medical.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.norrerix.ott.lib.bean.UserMembers;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.medical.R;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * 问诊选择会员dialog
 */
public class MedicalSelectPatientDialog extends AbsDialogFragment {

    private TvRecyclerView recv_patients;
    private TextView tv_empty, tv_skip;
    private PatientsAdapter patientsAdapter;
    private AVLoadingIndicatorView loading;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_inquiry_select_patient_dlt;
    }

    @Override
    protected void initView() {
        recv_patients = getRootView().findViewById(R.id.recv_patients);
        tv_empty = getRootView().findViewById(R.id.tv_empty);
        tv_skip = getRootView().findViewById(R.id.tv_skip);
        loading = getRootView().findViewById(R.id.loading);
        patientsAdapter = new PatientsAdapter(getContext());
        recv_patients.setAdapter(patientsAdapter);
    }

    public void setOnSelectPatientListener(PatientSelectedListener patientSelectedListener) {
        this.patientSelectedListener = patientSelectedListener;
    }

    @Override
    protected void initData() {
        // The result arrives through a callback, and the loading indicator is hidden in both
        // outcomes so it does not stay on screen after an answer.
        RouterImpl.userProvider().getMemberList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String result) {
                loading.setVisibility(View.GONE);
                // Only null or an empty string counts as no members; a text such as "[]" shows the
                // list with no rows instead of tv_empty.
                if (TextUtils.isEmpty(result)) {
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    recv_patients.setVisibility(View.VISIBLE);
                    // fastjson parses the text as a JSON array of ListBean objects and throws if
                    // it is not one.
                    List<UserMembers.ListBean> datas = JSON.parseArray(result, UserMembers.ListBean.class);
                    patientsAdapter.setDatas(datas);
                    patientsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private PatientSelectedListener patientSelectedListener;

    @Override
    protected void initListener() {
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a listener: dismiss sits inside the check, so the dialog
                // stays open.
                if (patientSelectedListener != null) {
                    // Empty id and name tell the caller that no member was chosen.
                    patientSelectedListener.callBack("", "");
                    dismiss();
                }
            }
        });
        recv_patients.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                if (patientSelectedListener != null) {
                    // position indexes the adapter's current data, which is the list parsed in
                    // initData.
                    patientSelectedListener.callBack(patientsAdapter.getItem(position).getId(), patientsAdapter.getItem(position).getName());
                    dismiss();
                }
            }
        });
    }

    public interface PatientSelectedListener {
        void callBack(String patientID, String patientName);
    }

    /**
     * Inner class tied to this dialog. Each row is just the member's name, set on the item
     * layout's root view, which the cast requires to be a TextView.
     */
    public class PatientsAdapter extends CommonRecyclerViewAdapter<UserMembers.ListBean> {

        public PatientsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId(int type) {
            return R.layout.medical_inquiry_select_patient_item_hlt;
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder helper, UserMembers.ListBean item, int position) {
            TextView textView = (TextView) helper.getHolder().getConvertView();
            textView.setText(item.getName());
        }
    }
}
