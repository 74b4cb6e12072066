/*
 * Lets the user add a new delivery address or edit an existing one, then saves it to the user API.
 * A JSON string in the "info" intent extra switches the screen into edit mode and fills the form.
 * The area is chosen one level at a time: each picker choice appends to areaText and areaID and
 * fetches the next level, until a fetch returns nothing. Tapping complete checks the form, sends
 * the fields with the current uid, and closes the screen only when the save succeeds.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthAddressInfo;
import cn.norrerix.ott.app.bean.PCAEntity;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMemberAddressAct1 extends AbsHealthActivity {

    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb_set_default)
    CheckBox cbSetDefault;
    @BindView(R.id.cb_set_aid)
    CheckBox cbSetAid;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Mirror the two checkboxes as 1 or 0; they are sent as the "is_default" and "is_aid" strings
     * and change only through the checkbox listeners or the edit-mode load.
     */
    private int defaultSelected = 1;
    private int aidSelected = 0;
    /**
     * JSON of one HealthAddressInfo.ListBean from the intent; empty means add mode.
     */
    private String info = "";
    /**
     * Names of the chosen levels joined with no separator, while areaID joins their cids with "_"
     * in the same order.
     */
    private String areaText = "";
    private String areaID = "";
    /**
     * Set only in edit mode; a non-null value makes the save an edit of this record's id instead
     * of an add.
     */
    private HealthAddressInfo.ListBean addressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.add_member_address_alt;
    }

    @Override
    protected void initView() {
        info = getIntent().getStringExtra("info");
        if (TextUtils.isEmpty(info)) {
            tvTitle.setText("添加收货地址");
        } else {
            tvTitle.setText("编辑收货地址");
            setInfoToView();
        }
    }

    private void setInfoToView() {
        // The extra is expected to parse as a ListBean, and is_default and is_aid must hold
        // integer text for Integer.valueOf.
        addressBean = JSON.parseObject(info, HealthAddressInfo.ListBean.class);
        etName.setText(addressBean.getName());
        etPhone.setText(addressBean.getPhone());
        etAddress.setText(addressBean.getAddress());
        defaultSelected = Integer.valueOf(addressBean.getIs_default());
        aidSelected = Integer.valueOf(addressBean.getIs_aid());
        cbSetDefault.setChecked(defaultSelected == 1);
        cbSetAid.setChecked(aidSelected == 1);
        // Reuses the stored id chain and the three saved names, so saving without reopening the
        // picker keeps the old area.
        areaID = addressBean.getSsq_ids();
        areaText = addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name();
        tvSelectArea.setText(areaText + " >");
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
    }

    @Override
    protected void initData() {

    }

    /**
     * Both bound views route here; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.tv_complete, R.id.tv_select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                checkInputContent();
                break;
            case R.id.tv_select_area:
                selectArea("");
                break;
        }
    }

    /**
     * Fetches one area level. An empty code first resets the area. An empty or failed result shows
     * no picker, which ends the chain. An error shows a toast, and a failed top-level fetch restores
     * the previous area.
     */
    private void selectArea(String code) {
        // Only the first call in a chain gets an empty code, so only that call clears the area and
        // can restore it.
        final boolean reset = TextUtils.isEmpty(code);
        // Captured before the reset clears the fields, so onError has the old values to restore.
        final String prevText = areaText;
        final String prevID = areaID;
        if (reset) {
            areaText = "";
            areaID = "";
            tvSelectArea.setText(areaText + " >");
        }
        // The empty code is passed to getPCAData as is and asks for the top level; later calls
        // pass the parent cid.
        HttpUtils.request(HttpUtils.getApi(UserApi.class).getPCAData(code), this, new HttpCallBack<List<PCAEntity>>() {
            @Override
            public void onSuccess(List<PCAEntity> bean) {
                if (bean != null && bean.size() > 0) {
                    showSelectAreaDialog(bean);
                }
            }

            @Override
            public void onError(Throwable t, int code) {
                if (reset) {
                    areaText = prevText;
                    areaID = prevID;
                    tvSelectArea.setText(areaText + " >");
                }
                ToastUtils.show(AddMemberAddressAct1.this, "区域加载失败~");
            }
        });
    }

    /**
     * Shows a single-column picker over one level; only options1 is read, since setPicker gets a
     * single list.
     */
    private void showSelectAreaDialog(final List<PCAEntity> pcaEntities) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                areaText = areaText + pcaEntities.get(options1).getArea_name();
                if (TextUtils.isEmpty(areaID)) {
                    areaID = pcaEntities.get(options1).getCid();
                } else {
                    areaID = areaID + "_" + pcaEntities.get(options1).getCid();
                }
                // Starts the fetch for the next level before the label update below; the fetch
                // returns through a callback, so the label shows the new text before the next
                // picker opens.
                selectArea(pcaEntities.get(options1).getCid());
                tvSelectArea.setText(areaText + " >");
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("区域选择")//标题
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(pcaEntities);
        pickerView.show();
    }

    private void checkInputContent() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        // Checks run in this order and only the first missing field is reported; text is not
        // trimmed, so whitespace counts as filled.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "姓名不能为空~");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "电话不能为空~");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.show(this, "还未填写详细地址~");
        } else if (TextUtils.isEmpty(areaID)) {
            ToastUtils.show(this, "还未选择区域~");
        } else {
            Map map = new HashMap();
            map.put("name", name);
            map.put("telephone", phone);
            map.put("address", address);
            map.put("ssq_ids", areaID);
            // The uid and both flags are sent as strings.
            map.put("uid", AccountManager.getCurrentUid() + "");
            map.put("is_default", defaultSelected + "");
            map.put("is_aid", aidSelected + "");
            // The loading dialog is dismissed in every callback below; only success calls finish,
            // so after a failure the form stays open and can be submitted again.
            showLoadingDialog("保存信息中...");
            //已有地址则修改原记录,否则新增
            if (addressBean != null) {
                map.put("id", addressBean.getId());
                // Both save calls use the user API host from NetManager, while the area fetch uses
                // the default host of getApi.
                HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).editMemberAddress(map), this, new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        ToastUtils.show(AddMemberAddressAct1.this, "保存成功~");
                        dismissLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onError(Throwable t, int code) {
                        ToastUtils.show(AddMemberAddressAct1.this, "保存失败~");
                        dismissLoadingDialog();
                    }
                });
            } else {
                HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).addMemberAddress(map), this, new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        ToastUtils.show(AddMemberAddressAct1.this, "保存成功~");
                        dismissLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onError(Throwable t, int code) {
                        ToastUtils.show(AddMemberAddressAct1.this, "保存失败~");
                        dismissLoadingDialog();
                    }
                });
            }
        }
    }
}
