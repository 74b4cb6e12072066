/*
 * The binding for HealthDoctorLayout in ButterKnife's format. The constructor assigns the seven
 * view fields from the layout's descendants, and unbind clears them.
 */
package cn.norrerix.ott.lib.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cibnhealth.ott.common.R;

public class HealthDoctorLayout_ViewBinding implements Unbinder {
    private HealthDoctorLayout target;

    @UiThread
    public HealthDoctorLayout_ViewBinding(HealthDoctorLayout target) {
        // The layout is used as both target and lookup source.
        this(target, target);
    }

    @UiThread
    public HealthDoctorLayout_ViewBinding(HealthDoctorLayout target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
        target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        target.ivCorner = Utils.findRequiredViewAsType(source, R.id.iv_corner, "field 'ivCorner'", ImageView.class);
        // Looked up without a type, so this id may be any View subclass.
        target.llFloat = Utils.findRequiredView(source, R.id.ll_float, "field 'llFloat'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthDoctorLayout target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvName = null;
        target.tvJobTitle = null;
        target.tvDepart = null;
        target.tvLevel = null;
        target.tvHospitalName = null;
        target.ivCorner = null;
        target.llFloat = null;
    }
}
