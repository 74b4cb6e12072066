/*
 * Builds a form screen for adding a family member. initView sets up a three-column disease grid
 * and the submit button, initListener wires the gender and relationship pickers, and initData
 * fetches the disease categories. The fetched categories are flattened into diseaseList as a title
 * row followed by that category's items, and the adapter reports each check and uncheck into
 * checkedDisease, keyed by tid. On submit, addMember joins the checked tids, validates the
 * required fields in a fixed order, converts the picker labels to numeric ids and posts everything
 * in one request, closing the screen on success.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.DiseaseTypeBean;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.pad.adapter.DiseaseAdapter;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AddFamilyMemberAct1 extends AbsHealthActivity {

    private Context context;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_id_number)
    EditText et_id_number;
    @BindView(R.id.et_medical_id)
    EditText et_medical_id;
    @BindView(R.id.rl_relationship)
    RelativeLayout rl_relationship;
    @BindView(R.id.tv_relationship)
    TextView tv_relationship;
    @BindView(R.id.et_tips)
    EditText et_tips;
    @BindView(R.id.frv_disease)
    CIBNFocusFixedRecycleView frv_disease;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    private DiseaseAdapter diseaseAdapter;

    /**
     * Flat list that backs both the adapter and the span lookup: each category adds a fresh
     * ListBean carrying its cname, followed by the items of that category.
     */
    private ArrayList<DiseaseTypeBean.ListBean> diseaseList = new ArrayList<>();//疾病类型列表

    /**
     * Keyed by tid, so checking the same tid twice keeps one entry, and unchecking removes it
     * whichever item instance is passed.
     */
    private HashMap<String, DiseaseTypeBean.ListBean> checkedDisease = new HashMap<>();//用于存储选中的疾病item

    @Override
    protected void initView() {
        // Must be set before the span lookup, the decoration and the adapter use it; the
        // decoration reads it again on every layout pass.
        context = this;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // The position indexes diseaseList directly, so this relies on the adapter showing that
        // list in the same order. A row with a non-empty cname fills all three columns and any
        // other row takes one, so the items flow three per line between full-width rows.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // category title rows take the full width
                return TextUtils.isEmpty(diseaseList.get(position).getCname()) ? 1 : 3;
            }
        });
        frv_disease.setLayoutManager(gridLayoutManager);
        // Adds dp_30 below and to the right of every cell, including cells in the last column and
        // the last row.
        frv_disease.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
        diseaseAdapter = new DiseaseAdapter(context);
        frv_disease.setAdapter(diseaseAdapter);
        // The adapter reports each toggle here, and addMember reads the selected diseases only
        // from this map.
        diseaseAdapter.setOnClickListener((item, isChecked) -> {
            if (isChecked) {
                checkedDisease.put(item.getTid(), item);
            } else {
                checkedDisease.remove(item.getTid());
            }
        });
        tv_complete.setOnClickListener(view -> {
            addMember();
        });
    }

    @Override
    protected void initData() {
        // Only starts the request; the grid is filled later, in the success callback.
        getDiseaseList();
    }

    /**
     * 添加家庭成员接口请求
     */
    private void addMember() {
        // HashMap key order is unspecified, so the tids are sent in no particular order; with
        // nothing checked, tids stays an empty string.
        ArrayList<String> diseaseStrings = new ArrayList<>();
        for (String key : checkedDisease.keySet()) {
            diseaseStrings.add(key);
        }
        // Joins the keys with commas and no trailing separator. For example, with keys 12 and 40,
        // i=0 gives "12," and i=1 (the last) gives "12,40".
        String tids = "";
        for (int i = 0; i < diseaseStrings.size(); i++) {
            if (i == diseaseStrings.size() - 1) {
                tids += diseaseStrings.get(i);
            } else {
                tids += diseaseStrings.get(i) + ",";
            }
        }
        // The checks run in this order and stop at the first failure with a toast: name, age,
        // gender, phone (present, then AndroidUtils.isPhone), ID number, relationship. Medical
        // number and remarks are optional and are sent as typed, possibly empty.
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.show(context, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(et_age.getText().toString())) {
            ToastUtils.show(context, "请输入年龄");
            return;
        }
        if (TextUtils.isEmpty(tv_gender.getText().toString())) {
            ToastUtils.show(context, "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.show(context, "请输入电话号码");
            return;
        } else {
            if (!AndroidUtils.isPhone(et_phone.getText().toString())) {
                ToastUtils.show(context, "请输入正确的电话号码");
                return;
            }
        }
        if (TextUtils.isEmpty(et_id_number.getText().toString())) {
            ToastUtils.show(context, "请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(tv_relationship.getText().toString())) {
            ToastUtils.show(context, "请选择亲属关系");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", et_name.getText().toString());
        params.put("mobile", et_phone.getText().toString());
        // Concatenating with "" turns the uid into a string for the params map.
        params.put("uid", AccountManager.getCurrentUid() + "");
        params.put("diseases", tids);
        // Gender and relationship are sent as id strings converted from the label shown in the
        // TextView, so the picker labels must match the switch cases exactly or an empty string is
        // sent.
        params.put("sex", getGenderId(tv_gender.getText().toString()));
        params.put("age", et_age.getText().toString());
        params.put("remarks", et_tips.getText().toString());
        params.put("relationship", getRelationshipId(tv_relationship.getText().toString()));
        params.put("id_card_no", et_id_number.getText().toString());
        params.put("medical_no", et_medical_id.getText().toString());
        // Success toasts and finishes the activity. Failure only toasts the exception message and
        // leaves the form as filled.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).addMember(params), this, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(context, "添加成功");
                finish();
            }

            @Override
            public void onError(Throwable e, int code) {
                ToastUtils.show(context, "添加失败:" + e.getMessage());
            }
        });
    }

    /**
     * Maps a relationship label to its server id in two steps: the label picks an index 0-5, and
     * the index becomes that index plus one as a string. For example, "子女" gives type 2, which
     * becomes "3". An unmatched label leaves type at -1 and returns "".
     */
    private String getRelationshipId(String text) {
        String str = "";
        int type = -1;
        switch (text) {
            case "本人":
                type = 0;
                break;
            case "父母":
                type = 1;
                break;
            case "子女":
                type = 2;
                break;
            case "亲属":
                type = 3;
                break;
            case "朋友":
                type = 4;
                break;
            case "其他":
                type = 5;
                break;
        }
        switch (type) {
            case 0:
                str = "1";
                break;
            case 1:
                str = "2";
                break;
            case 2:
                str = "3";
                break;
            case 3:
                str = "4";
                break;
            case 4:
                str = "5";
                break;
            case 5:
                str = "6";
                break;
        }
        return str;
    }

    /**
     * 获取性别ID
     */
    private String getGenderId(String gender) {
        String str = "";
        int type = -1;
        switch (gender) {
            case "未知":
                type = 0;
                break;
            case "男":
                type = 1;
                break;
            case "女":
                type = 2;
                break;
        }
        switch (type) {
            case 0:
                str = "0";
                break;
            case 1:
                str = "1";
                break;
            case 2:
                str = "2";
                break;
        }
        return str;
    }

    /**
     * 疾病类型接口请求
     */
    private void getDiseaseList() {
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getDiseaseList(), this, new HttpCallBack<List<DiseaseTypeBean>>() {
            @Override
            public void onSuccess(List<DiseaseTypeBean> diseaseTypeBeans) {
                // Each category adds a title row with just its cname set, then all of its items,
                // so the flat list interleaves headers and entries in the order the span lookup
                // expects.
                for (DiseaseTypeBean parent : diseaseTypeBeans) {
                    DiseaseTypeBean.ListBean title = new DiseaseTypeBean.ListBean();
                    title.setCname(parent.getCname());
                    diseaseList.add(title);
                    diseaseList.addAll(parent.getList());
                }
                // Rows are appended to diseaseList without clearing it first; the whole list is
                // then handed to the adapter and redrawn.
                diseaseAdapter.setDatas(diseaseList);
                diseaseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, int code) {
                ToastUtils.show(context, "获取疾病列表失败:" + e.getMessage());
            }
        });
    }

    @Override
    protected void initListener() {
        // Tapping either row opens a wheel picker that writes the chosen label into the matching
        // TextView, which addMember later reads.
        rl_relationship.setOnClickListener(view -> showRelationShipDialog());
        rl_gender.setOnClickListener(view -> showGenderDialog());
    }

    private void showGenderDialog() {
        // The picker rows and the label written back share this array, so options1 indexes it
        // directly; these labels must stay equal to the cases in getGenderId.
        String[] strings = new String[]{"男", "女", "未知"};
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_gender.setText(strings[options1]);
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择性别")//标题
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        pvOptions.setPicker(Arrays.asList(strings));//一级选择器
        pvOptions.show();
    }

    private void showRelationShipDialog() {
        // options1 indexes this array directly; the labels must equal the cases in
        // getRelationshipId, which maps by text, not by position.
        String[] strings = new String[]{"本人", "父母", "子女", "亲属", "朋友", "其他"};
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_relationship.setText(strings[options1]);
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择亲属关系")//标题
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        pvOptions.setPicker(Arrays.asList(strings));//一级选择器
        pvOptions.show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_member_act;
    }
}
