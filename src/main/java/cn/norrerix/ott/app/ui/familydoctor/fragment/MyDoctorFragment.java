/*
 * Shows a doctor team card made of bound image and text views. The texts are fixed literals
 * written in initListener, not values loaded from a server. The doctor image and the four CIBN
 * scale widgets are bound by MyDoctorFragment_ViewBinding but are not used by this class.
 */
package cn.norrerix.ott.app.ui.familydoctor.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.fragment.BaseFragment;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleTextView;

public class MyDoctorFragment extends BaseFragment {

    @BindView(R.id.iv_doctor)
    ImageView iv_doctor;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @BindView(R.id.tv_doctor_count)
    TextView tv_doctor_count;
    @BindView(R.id.tv_doctor_time)
    TextView tv_doctor_time;
    @BindView(R.id.tv_sign_date)
    TextView tv_sign_date;
    @BindView(R.id.iv_call)
    CIBNScaleImageView iv_call;
    @BindView(R.id.iv_phone)
    CIBNScaleImageView iv_phone;
    @BindView(R.id.iv_more)
    CIBNScaleImageView iv_more;
    @BindView(R.id.tv_team_info)
    CIBNScaleTextView tv_team_info;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_family_doctor_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // These lines write the team name, organisation, team leader, member count, visiting days
        // and signing period as fixed strings, each starting with its own Chinese label.
        tv_name.setText("XXX的团队");
        tv_hospital.setText("所属机构：常熟服装城社区卫生服务中心");
        tv_doctor_name.setText("团队长：李华 | 主任医师");
        tv_doctor_count.setText("团队成员：8人 ");
        tv_doctor_time.setText("出诊时间：周一至周五");
        tv_sign_date.setText("签约时间：2020.04.01 至 2021.04.0 ");
    }

    @Override
    protected void initData() {

    }
}
