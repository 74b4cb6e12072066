/*
 * A 16:9 doctor card that shows one or two hospitals. setDoctor picks a one-hospital or
 * two-hospital arrangement from whether a second hospital name is given, fills the name, job and
 * department with label prefixes, and loads an avatar, falling back to a default drawable. While
 * focused, a float view is shown and both hospital name rows scroll as marquees. Views are bound
 * in initView during construction and unbound when any child is removed.
 */
package cn.norrerix.ott.lib.ui.business;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNTypeFaceTextView;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class HealthDoctorV2Layout extends HealthBaseConstraintLayout {
    public HealthDoctorV2Layout(Context context) {
        this(context, null);
    }

    public HealthDoctorV2Layout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthDoctorV2Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Descendants cannot take focus, so the card receives focus itself. This must be set
        // before binding, which happens next.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return com.cibnhealth.ott.common.R.layout.health_doctor_v2_vlt;
    }

    @Override
    protected String getRatio() {
        return "16:9";
    }

    @BindView(R.id.tv_hos_des)
    CIBNTypeFaceTextView tvHosDes;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job_title)
    TextView tvJobTitle;
    @BindView(R.id.tv_depart)
    TextView tvDepart;

    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;

    @BindView(R.id.rl_hosp_01)
    RelativeLayout rlHosp01;
    @BindView(R.id.tv_level_01)
    TextView tvLevel01;
    @BindView(R.id.tv_hospital_name_01)
    CIBNMarqueeTextView tvHospitalName01;

    @BindView(R.id.rl_hosp_02)
    RelativeLayout rlHosp02;
    @BindView(R.id.tv_level_02)
    TextView tvLevel02;
    @BindView(R.id.tv_hospital_name_02)
    CIBNMarqueeTextView tvHospitalName02;

    @BindView(R.id.iv_corner)
    ImageView ivCorner;
    @BindView(R.id.ll_float)
    View llFloat;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    private Unbinder unbinder;

    /**
     * Callers must call this only while the views are bound. The first hospital's level and name
     * go into both the top labels and the row rlHosp01. Row texts are set as plain text without
     * HTML parsing.
     */
    public void setDoctor(String avatar, String name, String jobTitle, String depart, final String hospitalLevel01, final String hospitalName01, final String hospitalLevel02, final String hospitalName02, final String logoUrl) {

        // Only hospitalName02 decides the arrangement. For example, ("A", "B", ..., "", "", "",
        // null) leaves layoutType 1. A non-empty hospitalName02 makes it 2, even if
        // hospitalLevel02 is empty.
        int layoutType = 1;
        if (!TextUtils.isEmpty(hospitalName02)) {
            layoutType = 2;
        }

        // These checks set the top labels, but both branches below override the visibility again.
        if (TextUtils.isEmpty(hospitalLevel01)) {
            tvLevel.setVisibility(GONE);
        } else {
            tvLevel.setText(Html.fromHtml(hospitalLevel01));
            tvLevel.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(hospitalName01)) {
            tvHospitalName.setVisibility(GONE);
        } else {
            tvHospitalName.setText(Html.fromHtml(hospitalName01));
            tvHospitalName.setVisibility(VISIBLE);
        }


        if (layoutType == 1) {
            tvHosDes.setVisibility(GONE);
            tvLevel01.setText(hospitalLevel01);
            tvHospitalName01.setText(hospitalName01);
            rlHosp01.setVisibility(VISIBLE);
            rlHosp02.setVisibility(GONE);
            // In the one-hospital case the top labels are forced VISIBLE, even when the empty
            // checks above hid them.
            tvLevel.setVisibility(VISIBLE);
            tvHospitalName.setVisibility(VISIBLE);
        } else {
            // In the two-hospital case the top labels give way to a fixed summary line, and both
            // hospital rows are shown.
            tvHosDes.setVisibility(VISIBLE);
            tvLevel.setVisibility(GONE);
            tvHospitalName.setVisibility(GONE);
            // Fixed HTML with colored parts and a character entity. The hospital count in it is
            // the literal 2 and is not computed.
            tvHosDes.setText(Html.fromHtml("<font color='#F8DF66'>&#xe601;  </font>就职于<font color='#F8DF66'>2</font>家医院"));
            tvLevel01.setText(hospitalLevel01);
            tvHospitalName01.setText(hospitalName01);

            tvLevel02.setText(hospitalLevel02);
            tvHospitalName02.setText(hospitalName02);

            rlHosp01.setVisibility(VISIBLE);
            rlHosp02.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(avatar)) {
            // An empty avatar falls back to a default drawable. Otherwise the URL is loaded
            // circle-cropped.
            ImageUtils.loadImage(getContext(), ivAvatar, com.cibnhealth.ott.common.R.drawable.business_doctor_default_in);
        }else {
            ImageUtils.loadCircleImage(getContext(),ivAvatar,avatar);
        }


        if (TextUtils.isEmpty(name)) {
            tvName.setVisibility(INVISIBLE);
        } else {
            tvName.setVisibility(VISIBLE);
            tvName.setText(Html.fromHtml(name));
        }

        if (TextUtils.isEmpty(jobTitle)) {
            tvJobTitle.setVisibility(GONE);
        } else {
            // The label prefix is added before HTML parsing, so the jobTitle string may itself
            // contain markup.
            tvJobTitle.setText(Html.fromHtml("职称: " + jobTitle));
            tvJobTitle.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(depart)) {
            tvDepart.setVisibility(GONE);
        } else {
            tvDepart.setText(Html.fromHtml("科室: " + depart));
            tvDepart.setVisibility(VISIBLE);
        }

        // The logo URL goes into the corner image. If it is empty, the corner image is hidden.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageUtils.loadImage(getContext(),ivCorner,logoUrl);
            ivCorner.setVisibility(VISIBLE);
        }else {
            ivCorner.setVisibility(GONE);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // All fields are bound and cleared together, so this one null check covers the marquee
        // views used below.
        if (llFloat == null) {
            return;
        }
        llFloat.setVisibility(gainFocus ? VISIBLE : GONE);
        // Both marquees follow focus whatever their row visibility is, so the second row also runs
        // in the one-hospital case, even though it is GONE.
        tvHospitalName01.setMarquee(gainFocus);
        tvHospitalName02.setMarquee(gainFocus);
    }

    @Override
    public void onViewRemoved(View child) {
        // Fires for any removed child. After unbind the bound fields are null, so setDoctor must
        // not run afterwards.
        super.onViewRemoved(child);
        // Nulling the field stops another child removal from calling unbind twice, which would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
