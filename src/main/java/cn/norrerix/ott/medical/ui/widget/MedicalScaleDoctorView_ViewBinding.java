/*
 * Binds MedicalScaleDoctorView's five text views by id in the constructor and clears them in
 * unbind. unbind may be called only once per binding.
 */
package cn.norrerix.ott.medical.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

public class MedicalScaleDoctorView_ViewBinding implements Unbinder {
  private MedicalScaleDoctorView target;

  @UiThread
  public MedicalScaleDoctorView_ViewBinding(MedicalScaleDoctorView target) {
    // With no separate source view, the lookups search the doctor view itself.
    this(target, target);
  }

  @UiThread
  public MedicalScaleDoctorView_ViewBinding(MedicalScaleDoctorView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view is not a
    // TextView. The quoted field name is included in that message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalLevel = Utils.findRequiredViewAsType(source, R.id.tv_hospital_level, "field 'tvHospitalLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalScaleDoctorView target = this.target;
    // A second unbind finds target already null and throws, so callers must clear their reference
    // after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, which marks the binding as used even if
    // nulling the fields fails.
    this.target = null;

    target.tvName = null;
    target.tvDepartment = null;
    target.tvJobTitle = null;
    target.tvHospitalName = null;
    target.tvHospitalLevel = null;
  }
}
