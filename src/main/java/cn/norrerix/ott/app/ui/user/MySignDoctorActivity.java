/*
 * Shows the signed doctor passed in as JSON launch parameters, with a list of that doctor's
 * entries, and lets the user call the doctor. initData parses params into signedBean, fills the
 * header text views and gives signedBean.list to the list adapter. A click on the sign view sends
 * a call request with the doctor's did. Unless the reply state is -1, a progress dialog opens, and
 * closing it triggers getData, which reloads the signed data through the user provider and swaps
 * only the list contents. signedBean is shared state: callDoctor reads its doctor and getData
 * replaces it.
 */
package cn.norrerix.ott.app.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SignDoctorBean;
import cn.norrerix.ott.app.ui.dialog.AppointProgressDailog;
import cn.norrerix.ott.app.ui.user.adapter.SignDoctorListAdapter;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.rtc.bean.CallDoctorBean;
import cn.norrerix.ott.rtc.net.RtcApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

@Route(path = "/main/my-sign-doctorneed_login")
public class MySignDoctorActivity extends AbsBundleActivity {

    private TextView tv_name;
    private TextView tv_hospital_level;
    private TextView tv_doctor;
    private TextView tv_hospital;
    private TextView tv_sign;
    private Context context;
    private SignDoctorListAdapter signDoctorListAdapter;
    private TvRecyclerView recv_content;
    /**
     * Parsed from params in initData and replaced by getData after a successful reload; callDoctor
     * reads doctor.did from whichever instance is current.
     */
    private SignDoctorBean.SignedBean signedBean;
    private TextView tv_period_validity;

    @Override
    protected int getLayoutId() {
        return R.layout.my_sign_doctor_layout;
    }

    @Override
    protected void initView() {
        context = this;
        tv_name = findViewById(R.id.tv_name);
        tv_hospital_level = findViewById(R.id.tv_hospital_level);
        tv_doctor = findViewById(R.id.tv_doctor);
        tv_hospital = findViewById(R.id.tv_hospital);
        tv_sign = findViewById(R.id.tv_sign);
        tv_period_validity = findViewById(R.id.tv_period_validity);
        recv_content = findViewById(R.id.recv_content);
    }

    @Override
    protected void initData() {
        // params must hold a JSON object with a doctor member, because every header line below
        // dereferences it; hospital_name is trimmed of surrounding whitespace before it is shown.
        signedBean = JSON.parseObject(params, SignDoctorBean.SignedBean.class);

        tv_name.setText(signedBean.doctor.name);
        tv_hospital_level.setText(signedBean.doctor.level);
        // Title and department are joined with a spaced bar, so a title Chief and department
        // Cardiology show as "Chief  |  Cardiology".
        tv_doctor.setText(signedBean.doctor.job_title + "  |  " + signedBean.doctor.department);
        tv_hospital.setText(signedBean.doctor.hospital_name.trim());
        tv_period_validity.setText(signedBean.doctor.date_range);

        signDoctorListAdapter = new SignDoctorListAdapter(context);
        signDoctorListAdapter.setDatas(signedBean.list);

        recv_content.setAdapter(signDoctorListAdapter);
    }

    @Override
    protected void initListener() {
        tv_sign.setOnClickListener(view -> callDoctor());
    }

    private void callDoctor() {
        // did is turned into a string by concatenating it with an empty string before it is passed
        // to the callDoctor API call.
        HttpUtils.request(HttpUtils.getApi(RtcApi.class, NetManager.getHost().getUserApiHost()).callDoctor(signedBean.doctor.did + ""), this, new HttpCallBack<CallDoctorBean>() {
            @Override
            public void onSuccess(CallDoctorBean callDoctorBean) {
                // A state of -1 only toasts the server message and opens no dialog; any other
                // value, for example 2, is passed to the dialog as the string "2" under the key
                // state.
                if (callDoctorBean.state == -1) {
                    ToastUtils.show(context, callDoctorBean.msg);
                } else {
                    AppointProgressDailog appointProgressDailog = new AppointProgressDailog();
                    Bundle arguments = new Bundle();
                    arguments.putString("state", callDoctorBean.state + "");
                    appointProgressDailog.setArguments(arguments);
                    appointProgressDailog.show(((FragmentActivity) context).getSupportFragmentManager(), "appointProgressDailog");

                    // The dismiss listener is registered after show, so the signed data is
                    // reloaded every time the dialog closes.
                    appointProgressDailog.setOnDialogFragmentDismissListener(() -> getData());
                }
            }

            @Override
            public void onError(Throwable e, int code) {
                ToastUtils.show(context, e.getMessage());
            }
        });
    }

    /**
     * Reloads the signed-doctor JSON. An empty result or a state other than 1 leaves everything as
     * it was. On state 1, signedBean is replaced and the adapter gets the new list, but the header
     * text views set in initData are not refreshed.
     */
    private void getData() {
        RouterImpl.userProvider().getSignDoctor(new IUserProvider.DataCallBack() {
            @Override
            public void call(String result) {
                if (!TextUtils.isEmpty(result)) {
                    SignDoctorBean signDoctorBean = JSON.parseObject(result, SignDoctorBean.class);
                    if (signDoctorBean.state == 1) {
                        signedBean = signDoctorBean.signed;

                        signDoctorListAdapter.setDatas(signedBean.list);
                        signDoctorListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

}
