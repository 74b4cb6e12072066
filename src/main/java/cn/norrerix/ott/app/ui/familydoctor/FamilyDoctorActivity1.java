/*
 * Loads family-doctor data for an address and shows doctor teams and hospitals in two horizontal
 * lists, after checking that the user has a bound phone number. initData starts the chain. If a
 * phone is bound, getUserPhone calls getAddress, which picks an address and calls
 * getFamilyDoctorIndex. If not, it calls getUserPhoneUrl, which shows a scan dialog and starts
 * checkPhoneStatus polling until a phone appears. The shared address field is set by getAddress,
 * by the address dialog's listener and by the server reply, and getFamilyDoctorIndex sends it.
 */
package cn.norrerix.ott.app.ui.familydoctor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthAddressInfo;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.dialog.ScanQrDialog;
import cn.norrerix.ott.app.ui.familydoctor.adapter.FindDoctorTeamAdapter;
import cn.norrerix.ott.app.ui.familydoctor.adapter.FindHospitalAdapter;
import cn.norrerix.ott.app.ui.familydoctor.bean.FamilyDoctorIndexBean;
import cn.norrerix.ott.app.ui.familydoctor.bean.PhoneBean;
import cn.norrerix.ott.app.ui.familydoctor.bean.SignQrBean;
import cn.norrerix.ott.app.ui.familydoctor.fragment.ChangeAddressDialog;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * Registered with ARouter under this path so other screens can open it by path.
 */
@Route(path = "/familydoctor/family-doctorneed_login")
public class FamilyDoctorActivity1 extends AbsBundleActivity {

    @BindView(R.id.recv_doctor)
    RecyclerView recv_doctor;
    @BindView(R.id.recv_hospital)
    RecyclerView recv_hospital;
    @BindView(R.id.tv_address)
    CIBNDrawableTextView tv_address;
    /**
     * Set to this activity in initView, before the item decorations read resources through it.
     */
    private Context context;
    /**
     * Address text sent by getFamilyDoctorIndex; it stays empty until an address is picked, chosen
     * or returned by the server.
     */
    private String address = "";
    private FindDoctorTeamAdapter findDoctorTeamAdapter;
    private FindHospitalAdapter findHospitalAdapter;
    /**
     * Kept so checkPhoneStatus can close the scan dialog once a phone is bound.
     */
    ScanQrDialog scanQrDialog;
    /**
     * Polling subscription from checkPhoneStatus; it is unsubscribed when a phone is found or in
     * onDestroy.
     */
    private Subscription subscription;
    /**
     * ChangeAddressDialog calls this with the picked entry; a null entry is ignored, otherwise the
     * parts are joined without separators, shown, and used to reload both lists.
     */
    ChangeAddressDialog.OnItemListener onItemListener = new ChangeAddressDialog.OnItemListener() {
        @Override
        public void onItemClick(HealthAddressInfo.ListBean bean) {
            if(bean != null) {
                address = (bean.getProvince_name() + bean.getCity_name() + bean.getDistrict_name() + bean.getAddress());
                tv_address.setText(address);
                getFamilyDoctorIndex();
            }
        }
    };
    @Override
    protected void initView() {
        context = this;
        // Both lists scroll horizontally, and each decoration adds dp_30 to the right of every
        // item. Vertical spacing is mirrored: the doctor row gets dp_30 above and dp_15 below, and
        // the hospital row gets dp_15 above and dp_30 below.
        recv_doctor.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recv_doctor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);

                outRect.top = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
        findDoctorTeamAdapter = new FindDoctorTeamAdapter(context);
        recv_doctor.setAdapter(findDoctorTeamAdapter);
        // The doctor list takes initial focus, so key navigation starts there.
        recv_doctor.requestFocus();

        recv_hospital.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recv_hospital.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);

                outRect.top = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
            }
        });
        findHospitalAdapter = new FindHospitalAdapter(context);
        recv_hospital.setAdapter(findHospitalAdapter);
    }

    @Override
    protected void initListener() {
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each click, and the shared onItemListener receives
                // the selection.
                ChangeAddressDialog dialog = new ChangeAddressDialog();
                dialog.setOnItemListener(onItemListener);
                dialog.show(getSupportFragmentManager(),"dialog");
            }
        });
    }

    @Override
    protected void initData() {
        // Everything else follows from the reply to the phone check.
        getUserPhone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_family_doctor_layout1;
    }

    private void getUserPhone() {
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getUserPhone(), this, new HttpCallBack<PhoneBean>() {
            @Override
            public void onSuccess(PhoneBean bean) {
                if (bean != null){
                    // No phone is bound: prompt and show the binding code. Once polling sees a
                    // phone it calls getFamilyDoctorIndex directly and skips getAddress, so that
                    // request sends the address set so far.
                    if (TextUtils.isEmpty(bean.getPhone())){
                        ToastUtils.show(AppManager.getApplication(), "请先扫码绑定手机号~");
                        getUserPhoneUrl();
                    } else {
                        getAddress();
                    }
                }
            }

            // A failed phone check leaves both lists empty; nothing retries it.
            @Override
            public void onError(Throwable ex, int code) {

            }
        });
    }

    private void getUserPhoneUrl() {
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getBindPhoneQr(), this, new HttpCallBack<SignQrBean>() {
            @Override
            public void onSuccess(SignQrBean model) {
                // Only a non-empty QR string opens the dialog and starts polling; otherwise the
                // screen stays as it is.
                if (model != null && !TextUtils.isEmpty(model.getQr())) {

                    scanQrDialog = new ScanQrDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_code_url", model.getQr());
                    bundle.putString("scan_title", "完善信息");
                    bundle.putString("scan_operate_tips", "微信扫描二维码即可在手机上完善信息");
                    scanQrDialog.setArguments(bundle);
                    // Dismissing the scan dialog closes this activity; checkPhoneStatus clears
                    // this listener before its own dismiss, so a successful bind leaves the
                    // activity open.
                    scanQrDialog.setOnDialogFragmentDismissListener(new BaseDialogFragment.OnDialogFragmentDismissListener() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                    scanQrDialog.show(getSupportFragmentManager(), "scanQrDialog");
                    // Polling starts right after show, while the dialog is up.
                    checkPhoneStatus();
                }
            }

            @Override
            public void onError(Throwable ex, int code) {

            }
        });
    }

    private void getAddress() {
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getHealthAddressList(), this, new HttpCallBack<HealthAddressInfo>() {
            @Override
            public void onSuccess(HealthAddressInfo model) {
                if (model != null){
                    // An empty or missing list leaves address as it was, but the index is still
                    // requested below.
                    if (model.getList() != null && model.getList().size() > 0){
                        int size = model.getList().size();
                        // nextInt(size) returns 0 to size-1, so with 3 saved addresses any of the
                        // three may come up, picked again on every call.
                        int num = new Random().nextInt(size);
                        HealthAddressInfo.ListBean bean = model.getList().get(num);
                        // Parts are concatenated without separators, so province, city, district
                        // and street become one string.
                        address = (bean.getProvince_name() + bean.getCity_name() + bean.getDistrict_name() + bean.getAddress());
                        tv_address.setText(address);
                    }
                }
                getFamilyDoctorIndex();
            }

            @Override
            public void onError(Throwable ex, int code) {

            }
        });
    }

    final void getFamilyDoctorIndex (){
        // Requested through the health API's default host; the reply replaces the contents of both
        // adapters.
        ServiceFactory.getInstance().createJsonService(HealthApi.class).getFamilyDoctorIndex(address).compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<FamilyDoctorIndexBean>() {
                    @Override
                    public void onSuccess(FamilyDoctorIndexBean bean) {
                        if (bean != null){
                            // Append one empty placeholder entry when fewer than three items came back
                            if (bean.getTeam() != null && bean.getTeam().size() < 3){
                                FamilyDoctorIndexBean.TeamBean teamBean = new FamilyDoctorIndexBean.TeamBean();
                                bean.getTeam().add(teamBean);
                            }
                            findDoctorTeamAdapter.setDatas(bean.getTeam());
                            findDoctorTeamAdapter.notifyDataSetChanged();

                            // Same padding as the team list: a list of 2 becomes 3 entries, and an
                            // empty list gets a single blank entry, not three.
                            if (bean.getOrg() != null && bean.getOrg().size() < 3){
                                FamilyDoctorIndexBean.Orgbean orgbean = new FamilyDoctorIndexBean.Orgbean();
                                bean.getOrg().add(orgbean);
                            }
                            findHospitalAdapter.setDatas(bean.getOrg());
                            findHospitalAdapter.notifyDataSetChanged();
                            // A non-empty address from the server replaces the local one and
                            // becomes what the next reload sends.
                            if ( !TextUtils.isEmpty(bean.getAddress())){
                                address = bean.getAddress();
                                tv_address.setText(address);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable ex, int code) {

                    }
                });
    }

    private void checkPhoneStatus() {
        // Asks for the phone every 2 seconds until it is bound or the activity's lifecycle ends.
        // Each tick is a separate request.
        subscription = Observable.interval(2, TimeUnit.SECONDS)
                .compose(RxUtils.defaultSchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(count -> {
                    HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getUserPhone(), this, new HttpCallBack<PhoneBean>() {
                        @Override
                        public void onSuccess(PhoneBean bean) {
                            if (bean != null && !TextUtils.isEmpty(bean.getPhone())){
                                // Stops further ticks first, so no more phone checks are sent once
                                // one succeeds.
                                subscription.unsubscribe();
                                if (scanQrDialog != null){
                                    // Cleared before dismiss so that closing the dialog here does
                                    // not finish the activity.
                                    scanQrDialog.setOnDialogFragmentDismissListener(null);
                                    scanQrDialog.dismiss();
                                }
                                // The lists load with the current address; getAddress is not
                                // called on this path.
                                getFamilyDoctorIndex();
                            }
                        }

                        // A failed check is skipped, and the next interval tick sends another.
                        @Override
                        public void onError(Throwable ex, int code) {

                        }
                    });
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes only while polling is still active, so a subscription already stopped after
        // a successful bind is left alone.
        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
