/*
 * A 16:9 doctor card whose children cannot take focus, so the card itself is the focus target.
 * setDoctor fills the name, job, department and hospital texts and loads the avatar into the
 * corner image. A float view is shown only while the card is focused. Bindings are made in
 * initView during construction and cleared once any child is removed.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class HealthDoctorLayout extends HealthBaseConstraintLayout {
    public HealthDoctorLayout(Context context) {
        this(context, null);
    }

    public HealthDoctorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthDoctorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Focus is blocked for descendants before binding, so the focus border and scale always
        // apply to the whole card and never to one child.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return com.cibnhealth.ott.common.R.layout.health_doctor_vlt;
    }

    @Override
    protected String getRatio() {
        return "16:9";
    }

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
    @BindView(R.id.iv_corner)
    ImageView ivCorner;
    @BindView(R.id.ll_float)
    View llFloat;

    private Unbinder unbinder;

    /**
     * Every text is parsed as HTML. An empty name becomes INVISIBLE so the row keeps its height.
     * Every other empty text, and an empty avatar, becomes GONE. Callers must call this only while
     * the views are bound.
     */
    public void setDoctor(String name, String jobTitle,String depart, final String hospitalLevel, final String hospitalName, final String avatar) {

        if (TextUtils.isEmpty(name)) {
            tvName.setVisibility(INVISIBLE);
        } else {
            tvName.setVisibility(VISIBLE);
            tvName.setText(Html.fromHtml(name));
        }

        if (TextUtils.isEmpty(jobTitle)) {
            tvJobTitle.setVisibility(GONE);
        } else {
            tvJobTitle.setText(Html.fromHtml(jobTitle));
            tvJobTitle.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(depart)) {
            tvDepart.setVisibility(GONE);
        } else {
            tvDepart.setText(Html.fromHtml(depart));
            tvDepart.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(hospitalLevel)) {
            tvLevel.setVisibility(GONE);
        } else {
            tvLevel.setText(Html.fromHtml(hospitalLevel));
            tvLevel.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(hospitalName)) {
            tvHospitalName.setVisibility(GONE);
        } else {
            tvHospitalName.setText(Html.fromHtml(hospitalName));
            tvHospitalName.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(avatar)) {
            ivCorner.setVisibility(VISIBLE);
            // The avatar URL is loaded into the corner image view.
            ImageUtils.loadImage(getContext(),ivCorner,avatar);
        }else {
            ivCorner.setVisibility(GONE);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Null before binding or after unbind. In those states focus still scales the card through
        // super, but the float view is left alone.
        if (llFloat == null) {
            return;
        }
        // The float overlay is only laid out while focused. GONE removes its space on blur.
        llFloat.setVisibility(gainFocus ? VISIBLE : GONE);
    }

    @Override
    public void onViewRemoved(View child) {
        // Fires for any removed child. After unbind the bound fields are null, so setDoctor must
        // not run afterwards.
        super.onViewRemoved(child);
        // Nulling the field stops repeated child removals from calling unbind a second time, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
