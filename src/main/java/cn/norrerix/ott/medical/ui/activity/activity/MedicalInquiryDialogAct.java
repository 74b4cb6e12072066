/*
 * Shows a translucent popup for one inquiry message. initView parses id_2 as InquiryMsg JSON,
 * fills in the sender name, time and head picture, and wires the buttons: cancel just closes, and
 * see starts the OPEN_INQUIRY_INTERACTION action with the message's order code and then closes.
 * onNewIntent runs initView again, so a reused popup redraws from id_2.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.BaseTranslucentActivity;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.InquiryMsg;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

/**
 * 在线问诊问诊弹窗
 */
@Route(path = "/medical/inquiry-interation-alter")
public class MedicalInquiryDialogAct extends BaseTranslucentActivity {

    @BindView(R2.id.tv_doctor_info) TextView tvDoctorInfo;
    @BindView(R2.id.tv_time) TextView tvTime;
    @BindView(R2.id.tv_see) TextView tvSee;
    @BindView(R2.id.tv_cancel) TextView tvCancel;

    @BindView(R2.id.iv_doctor) ImageView ivDoctor;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_inquiry_msg_alt;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView();
    }

    @Override
    protected void initView() {
        // id_2 must hold an InquiryMsg JSON object; the result is used below without a null check.
        final InquiryMsg inquiryMsg = JSON.parseObject(id_2, InquiryMsg.class);
        tvDoctorInfo.setText(inquiryMsg.getMessage_name());
        tvTime.setText(inquiryMsg.getTime());

        ImageUtils.loadCircleImage(this, ivDoctor, inquiryMsg.getMessage_head_pic());

        // setOnClickListener replaces any earlier listener, so rerunning initView from onNewIntent
        // does not stack handlers; each listener uses the inquiryMsg of the latest call.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes only after the action has been started with this message's
                // order code.
                ActionManager.startAction(MedicalInquiryDialogAct.this, "OPEN_INQUIRY_INTERACTION", inquiryMsg.getOrder_code());
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
