/*
 * Lets the user add a family member to their health account through a form of labelled fields.
 * initData loads the disease catalogue into a three-column grid and the member-list QR code into
 * an image. Focusing the disease field swaps the QR panel for that grid. Ticked diseases are kept
 * by id, and tapping complete validates the form in a fixed order, builds the request map and
 * posts it, then closes the screen on success. Gender and relationship are picked from dialogs and
 * turned into numeric ids only at submit time.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.DiseaseTypeBean;
import cn.norrerix.ott.app.bean.HealthMemberInfo;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.pad.adapter.DiseaseAdapter;
import cn.norrerix.ott.app.ui.user.view.EditItemView;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AddFamilyMemberAct extends AbsHealthActivity {

    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.ll_qr_code)
    LinearLayout ll_qr_code;

    @BindView(R.id.eiv_name)
    EditItemView eiv_name;
    @BindView(R.id.eiv_age)
    EditItemView eiv_age;
    @BindView(R.id.eiv_phone)
    EditItemView eiv_phone;
    @BindView(R.id.eiv_sex)
    EditItemView eiv_sex;
    @BindView(R.id.eiv_id_number)
    EditItemView eiv_id_number;
    @BindView(R.id.eiv_relationship)
    EditItemView eiv_relationship;
    @BindView(R.id.eiv_medical_id)
    EditItemView eiv_medical_id;
    @BindView(R.id.eiv_tips)
    EditItemView eiv_tips;
    @BindView(R.id.eiv_disease)
    EditItemView eiv_disease;

    @BindView(R.id.frv_disease)
    CIBNFocusFixedRecycleView frv_disease;

    private Context context;
    private DiseaseAdapter diseaseAdapter;
    /**
     * This is the flattened disease list: each category adds one entry that carries only its name,
     * followed by its diseases. The grid's span lookup indexes it, and it is handed to the
     * adapter.
     */
    private ArrayList<DiseaseTypeBean.ListBean> diseaseList = new ArrayList<>();
    /**
     * Ticked diseases are keyed by tid, so ticking the same id twice keeps one entry, and
     * unticking removes it wherever it sits in the grid.
     */
    private HashMap<String, DiseaseTypeBean.ListBean> checkedDisease = new HashMap<>();

    @Override
    protected void initView() {
        context = this;
        // The QR panel starts visible and the disease grid hidden; the focus listener in
        // initListener swaps them.
        ll_qr_code.setVisibility(View.VISIBLE);
        frv_disease.setVisibility(View.GONE);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {

                // An entry with an empty cname fills one of the three columns. An entry with a
                // name, such as the category headers built in getDiseaseList, fills the whole row.
                // Positions index diseaseList directly.
                if (TextUtils.isEmpty(diseaseList.get(i).getCname())) {
                    return 1;
                }
                return 3;
            }
        });
        frv_disease.setLayoutManager(manager);
        frv_disease.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Every cell gets the dp_30 dimension as bottom and right spacing, the last column
            // included.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //底部间距
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                //右边间距
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
        diseaseAdapter = new DiseaseAdapter(context);
        frv_disease.setAdapter(diseaseAdapter);

        // Keeps checkedDisease in step with the grid's ticks; only this map decides which ids
        // addMember sends.
        diseaseAdapter.setOnClickListener((bean, isSelect) -> {
            if (isSelect) {
                checkedDisease.put(bean.getTid(), bean);
            } else {
                checkedDisease.remove(bean.getTid());
            }
        });

        tv_complete.setOnClickListener(v -> {
            addMember();
        });
    }


    @Override
    protected void initData() {
        getDiseaseList();
        getMemberList();
    }

    private void getDiseaseList() {
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getDiseaseList(), this, new HttpCallBack<List<DiseaseTypeBean>>() {
            @Override
            public void onSuccess(List<DiseaseTypeBean> data) {
                // Builds header-then-children order. For category A with [a1, a2] and category B
                // with [b1], the list becomes A, a1, a2, B, b1, appended after whatever
                // diseaseList already holds.
                for (DiseaseTypeBean item : data) {
                    DiseaseTypeBean.ListBean listBean = new DiseaseTypeBean.ListBean();
                    listBean.setCname(item.getCname());
                    diseaseList.add(listBean);
                    diseaseList.addAll(item.getList());
                }
                diseaseAdapter.setDatas(diseaseList);
                diseaseAdapter.notifyDataSetChanged();
            }

            // A failed load is ignored, so the grid keeps whatever it already held.
            @Override
            public void onError(Throwable ex, int errorCode) {

            }
        });
    }

    private void addMember() {
        List<String> diseaseIdList = new ArrayList<>();
        // HashMap iteration order, not the order of ticking, decides the order of the ids.
        for (String id : checkedDisease.keySet()) {
            diseaseIdList.add(id);
        }
        String diseaseIds = "";

        // Joins the ids with commas and no trailing comma. Ids 12 and 7 give "12,7", a single id
        // gives just that id, and no ids give an empty string.
        for (int i = 0; i < diseaseIdList.size(); i++) {
            if (i == diseaseIdList.size() - 1) {
                diseaseIds = diseaseIds + diseaseIdList.get(i);
            } else {
                diseaseIds = diseaseIds + diseaseIdList.get(i) + ",";
            }
        }
        // Checks run in this order and stop at the first failure, showing its prompt: name, age,
        // sex, phone present, phone format by AndroidUtils.isPhone, ID number, relationship.
        // Medical number, notes and diseases are optional.
        if (TextUtils.isEmpty(eiv_name.getText())) {
            ToastUtils.show(context, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(eiv_age.getText())) {
            ToastUtils.show(context, "请输入年龄");
            return;
        }
        if (TextUtils.isEmpty(eiv_sex.getText())) {
            ToastUtils.show(context, "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(eiv_phone.getText())) {
            ToastUtils.show(context, "请输入电话号码");
            return;
        }
        if (!AndroidUtils.isPhone(eiv_phone.getText())) {
            ToastUtils.show(context, "请输入正确的电话号码");
            return;
        }
        if (TextUtils.isEmpty(eiv_id_number.getText())) {
            ToastUtils.show(context, "请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(eiv_relationship.getText())) {
            ToastUtils.show(context, "请选择亲属关系");
            return;
        }
        // Every value is sent as a string. The uid becomes text by concatenation with an empty
        // string, and sex and relationship are sent as ids, not as the labels shown.
        HashMap map = new HashMap();
        map.put("name", eiv_name.getText());
        map.put("mobile", eiv_phone.getText());
        map.put("uid", AccountManager.getCurrentUid() + "");
        map.put("diseases", diseaseIds);
        map.put("sex", getGenderId(eiv_sex.getText()));
        map.put("age", eiv_age.getText());
        map.put("remarks", eiv_tips.getText());
        map.put("relationship", getRelationshipId(eiv_relationship.getText()));
        map.put("id_card_no", eiv_id_number.getText());
        map.put("medical_no", eiv_medical_id.getText());

        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).addMember(map), this, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                // On success the screen closes. On error it stays open with the form intact and
                // shows the error message.
                ToastUtils.show(context, "添加成功");
                finish();
            }

            @Override
            public void onError(Throwable ex, int errorCode) {
                ToastUtils.show(context, "添加失败:" + ex.getMessage());
            }
        });
    }

    /**
     * Maps the relationship label to its id, for example 子女 gives 3. A label outside the list
     * gives an empty string.
     */
    private String getRelationshipId(String relationship) {
        switch (relationship) {
            case "本人":
                return "1";
            case "父母":
                return "2";
            case "子女":
                return "3";
            case "亲属":
                return "4";
            case "朋友":
                return "5";
            case "其他":
                return "6";
        }
        return "";
    }

    /**
     * Maps the gender label to its id: 未知 gives 0, 男 gives 1, 女 gives 2, and anything else gives
     * an empty string. The label, not the picker index, is what gets converted, so this order need
     * not match showGenderDialog's.
     */
    private String getGenderId(String gender) {
        switch (gender) {
            case "未知":
                return "0";
            case "男":
                return "1";
            case "女":
                return "2";
        }
        return "";
    }

    public void getMemberList() {
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getHealthMemberList(), this, new HttpCallBack<HealthMemberInfo>() {
            @Override
            public void onSuccess(HealthMemberInfo data) {
                // Only the QR code image URL from the member list response is used here.
                if (null != data) {
                    String addMemberQr = data.getQrcode_memberlist();
                    ImageUtils.loadImage(context, iv_code, addMemberQr);
                }
            }

            @Override
            public void onError(Throwable ex, int errorCode) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_member_act;
    }

    @Override
    protected void initListener() {
        eiv_relationship.setOnClickListener(v -> {
            showRelationShipDialog();
        });
        eiv_sex.setOnClickListener(v -> {
            showGenderDialog();
        });

        // Focus on the disease field's inner text box shows the disease grid in place of the QR
        // panel, and leaving it swaps them back.
        eiv_disease.etText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_qr_code.setVisibility(View.GONE);
                    frv_disease.setVisibility(View.VISIBLE);
                } else {
                    ll_qr_code.setVisibility(View.VISIBLE);
                    frv_disease.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showGenderDialog() {

        // The picked index options1 selects a label from this array, so the shown text is exactly
        // what getGenderId later converts.
        String[] strings = {"男", "女", "未知"};

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                eiv_sex.setText(strings[options1]);
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择性别")
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(Arrays.asList(strings));
        pickerView.show();
    }

    private void showRelationShipDialog() {

        // The order here matches the ids in getRelationshipId, 本人 as 1 through 其他 as 6, though
        // submission converts by label.
        String[] strings = {"本人", "父母", "子女", "亲属", "朋友", "其他"};

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                eiv_relationship.setText(strings[options1]);
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择亲属关系")
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(Arrays.asList(strings));
        pickerView.show();
    }

}
