/*
 * Lets the user create or edit a member address, and shows a QR image taken from the qrUrl extra.
 * If the info extra holds JSON, setInfoToView fills the form and keeps the parsed bean, which
 * later selects the edit endpoint. The area is picked as a chain: selectArea fetches the child
 * areas of a code, showSelectAreaDialog appends the chosen name and id, then asks for the next
 * level, and the chain ends when the server returns no children. Pressing complete validates the
 * fields, then sends add or edit. On success it may post a HealthEvent and then closes the screen.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthAddressInfo;
import cn.norrerix.ott.app.bean.PCAEntity;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.user.view.EditItemView;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.HashMap;
import java.util.List;

public class AddMemberAddressAct extends AbsHealthActivity {

    @BindView(R.id.eiv_name)
    EditItemView eivName;
    @BindView(R.id.eiv_phone)
    EditItemView eivPhone;
    @BindView(R.id.eiv_area)
    EditItemView eivArea;
    @BindView(R.id.eiv_detail_address)
    EditItemView eivDetailAddress;
    @BindView(R.id.cb_set_default)
    CheckBox cbSetDefault;
    @BindView(R.id.cb_set_aid)
    CheckBox cbSetAid;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code_des)
    TextView tvDes;
    /**
     * Starts at 1 and changes only in setInfoToView or the checkbox listener, so a new address is
     * sent with is_default "1" unless the box is toggled.
     */
    private int defaultSelected = 1;
    private int aidSelected = 0;
    /**
     * Empty or null means add mode; otherwise it holds the JSON of an existing address.
     */
    private String info = "";
    /**
     * Area names are appended with no separator, e.g. picking X then Y gives "XY".
     */
    private String areaText = "";
    /**
     * Underscore-joined area cids in pick order, e.g. cids A, B, C give "A_B_C"; sent as ssq_ids.
     */
    private String areaID = "";
    /**
     * Non-null only after setInfoToView; its presence switches saving to the edit endpoint and
     * adds the id.
     */
    private HealthAddressInfo.ListBean addressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_member_address_alt;
    }

    @Override
    protected void initView() {
        info = getIntent().getStringExtra("info");
        tvDes.setText("微信扫描二维码 \n 手机上编辑地址信息");
        // TextUtils.isEmpty also accepts null, so a missing extra leaves the screen in add mode.
        if (!TextUtils.isEmpty(info)) {
            setInfoToView();
        }

        String qr = getIntent().getStringExtra("qrUrl");
        ImageUtils.loadImage(this, ivCode, qr);
    }

    private void setInfoToView() {
        addressBean = JSON.parseObject(info, HealthAddressInfo.ListBean.class);
        eivName.setText(addressBean.getName());
        eivPhone.setText(addressBean.getPhone());
        eivDetailAddress.setText(addressBean.getAddress());

        // Any value other than 1 leaves the matching checkbox unchecked.
        defaultSelected = Integer.valueOf(addressBean.getIs_default());
        aidSelected = Integer.valueOf(addressBean.getIs_aid());
        cbSetDefault.setChecked(defaultSelected == 1);
        cbSetAid.setChecked(aidSelected == 1);

        // Keeping the stored ids means an edited address passes the area check without the user
        // picking the area again.
        areaID = addressBean.getSsq_ids();
        // Builds the same unseparated name format that the picker chain produces.
        areaText = addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name();

        eivArea.setText(areaText);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        cbSetDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                defaultSelected = isChecked ? 1 : 0;
            }
        });

        cbSetAid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                aidSelected = isChecked ? 1 : 0;
            }
        });

        eivArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code starts the chain from the top level, which clears any previous
                // area selection first.
                selectArea("");
            }
        });
    }

    @OnClick({R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                checkInputContent();
                break;
        }
    }

    //选择区域
    private void selectArea(String code) {
        // Only a top-level request resets and, on failure, restores the area; deeper requests
        // continue from what has been picked so far.
        final boolean topLevel = TextUtils.isEmpty(code);
        // Snapshots taken before clearing so onError can put the old selection back.
        final String prevAreaText = areaText;
        final String prevAreaID = areaID;
        if (topLevel) {
            areaText = "";
            areaID = "";
            eivArea.setText(areaText);
        }
        HttpUtils.request(HttpUtils.getApi(UserApi.class).getPCAData(code), AddMemberAddressAct.this, new HttpCallBack<List<PCAEntity>>() {
            @Override
            public void onSuccess(final List<PCAEntity> data) {
                // A null or empty list means the last chosen area has no children, which ends the
                // chain silently with the current areaText and areaID.
                if (data != null && data.size() > 0) {
                    showSelectAreaDialog(data);
                }
            }

            // A failure stops the chain and is reported. At the top level the previous area is
            // restored; deeper down the levels already picked remain in areaText and areaID.
            @Override
            public void onError(Throwable e, int statusCode) {
                if (topLevel) {
                    areaText = prevAreaText;
                    areaID = prevAreaID;
                    eivArea.setText(areaText);
                }
                ToastUtils.show(AddMemberAddressAct.this, "区域获取失败~");
            }
        });
    }

    //区域选择
    private void showSelectAreaDialog(final List<PCAEntity> pcaEntities) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddMemberAddressAct.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Appends this level to the running selection, e.g. picking X then Y
                        // yields areaText "XY" and areaID "cidX_cidY".
                        areaText = areaText + pcaEntities.get(options1).getArea_name();
                        if (TextUtils.isEmpty(areaID)) {
                            areaID = pcaEntities.get(options1).getCid();

                        } else {
                            areaID = areaID + "_" + pcaEntities.get(options1).getCid();
                        }
                        // Requests the next level with the chosen cid; the request is
                        // asynchronous, so the text below updates before the next picker appears.
                        selectArea(pcaEntities.get(options1).getCid());
                        eivArea.setText(areaText);
                    }
                })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("区域选择")//标题
                .setOutSideCancelable(false)
                .build();
        // Only the first-level list is supplied, so the picker shows one column and only options1
        // is meaningful.
        pvOptions.setPicker(pcaEntities);
        pvOptions.show();
    }

    //检验填写内容的完整性
    private void checkInputContent() {
        // Fields are checked in order name, phone, detail address, area, and the first empty one
        // shows a toast and stops the save.
        String name = eivName.getText();
        String phone = eivPhone.getText();
        String detailAddressDes = eivDetailAddress.getText();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this,"姓名不能为空~");
            return ;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this,"电话不能为空~");
            return ;
        }
        if (TextUtils.isEmpty(detailAddressDes)) {
            ToastUtils.show(this,"还未填写详细地址~");
            return ;
        }
        // Passes as soon as one level is chosen, since areaID is non-empty after the first pick.
        if (TextUtils.isEmpty(areaID)) {
            ToastUtils.show(this,"还未选择区域~");
            return ;
        }
        HashMap map = new HashMap<>();
        map.put("name", name);// 姓名
        map.put("telephone", phone);// 手机号码
        map.put("address", detailAddressDes);// 详细地址
        map.put("ssq_ids", areaID);// 省_市_县id
        // Concatenating with an empty string turns each numeric value into a string, so every map
        // value is sent as text.
        map.put("uid", AccountManager.getCurrentUid() + "");
        map.put("is_default", defaultSelected + "");
        map.put("is_aid", aidSelected + "");
        // The loading dialog is shown before either request, and each request dismisses it in both
        // its success and error callbacks.
        showLoadingDialog("保存信息中...");
        if (addressBean != null) {
            map.put("id", addressBean.getId());
            HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).editMemberAddress(map), this, new HttpCallBack<Object>() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.show(AddMemberAddressAct.this, "保存成功~");
                    // Posted only when the aid flag is set, so observers of HealthEvent.EVENT
                    // learn that an aid address was saved.
                    if (aidSelected == 1) LiveDataBus.get().with(HealthEvent.EVENT, HealthEvent.class).setValue(new HealthEvent(HealthEvent.TYPE_SELECT_AID_ADDRESS));
                    dismissLoadingDialog();
                    finish();
                }

                @Override
                public void onError(Throwable e, int statusCode) {
                    // On failure the screen stays open with its input intact, so the user can
                    // press complete again.
                    ToastUtils.show(AddMemberAddressAct.this, "保存失败~");
                    dismissLoadingDialog();
                }
            });

        } else {
            // Same flow as the edit branch but without an id, so the server creates a new address.
            HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).addMemberAddress(map), this, new HttpCallBack<Object>() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.show(AddMemberAddressAct.this, "保存成功~");
                    if (aidSelected == 1) LiveDataBus.get().with(HealthEvent.EVENT, HealthEvent.class).setValue(new HealthEvent(HealthEvent.TYPE_SELECT_AID_ADDRESS));
                    dismissLoadingDialog();
                    finish();
                }

                @Override
                public void onError(Throwable e, int statusCode) {
                    ToastUtils.show(AddMemberAddressAct.this, "保存失败~");
                    dismissLoadingDialog();
                }
            });
        }
    }
}
