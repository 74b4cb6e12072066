/*
 * Binds the popup's five views to MedicalInquiryDialogAct fields by id, searching the decor view
 * in the one-argument constructor; unbind nulls them and throws IllegalStateException if called
 * again.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

/**
 * Target reference; null after unbind.
 */
public class MedicalInquiryDialogAct_ViewBinding implements Unbinder {
  private MedicalInquiryDialogAct target;

  @UiThread
  public MedicalInquiryDialogAct_ViewBinding(MedicalInquiryDialogAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalInquiryDialogAct_ViewBinding(MedicalInquiryDialogAct target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the view is missing or has
    // another type.
    target.tvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalInquiryDialogAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails at the check instead of clearing the
    // fields again.
    this.target = null;

    target.tvDoctorInfo = null;
    target.tvTime = null;
    target.tvSee = null;
    target.tvCancel = null;
    target.ivDoctor = null;
  }
}
