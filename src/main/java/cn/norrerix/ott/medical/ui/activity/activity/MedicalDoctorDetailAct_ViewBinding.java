/*
 * Connects MedicalDoctorDetailAct's view fields to views found under a source view and routes
 * clicks from five of them to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the source. Every lookup is required, so a missing id or a view of the
 * wrong type fails during construction. The five clickable views are kept in fields so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.business.HealthDoctorLayout;
import cn.norrerix.ott.lib.ui.widget.CIBNTypeFaceTextView;
import cn.norrerix.ott.medical.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MedicalDoctorDetailAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind is detected.
   */
  private MedicalDoctorDetailAct target;

  /**
   * These five fields each keep one clickable view so unbind can remove its listener after the
   * activity's own fields are cleared.
   */
  private View view2131427497;

  private View view2131427690;

  private View view2131427404;

  private View view2131427405;

  private View view2131427406;

  @UiThread
  public MedicalDoctorDetailAct_ViewBinding(MedicalDoctorDetailAct target) {
    // Binds against the whole window, so every bound id must exist in the content the activity has
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalDoctorDetailAct_ViewBinding(final MedicalDoctorDetailAct target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    target.tvHospitalDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_department_name, "field 'tvHospitalDepartmentName'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", MaterialRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Looked up as a plain View first, so the same reference serves as the field value after a
    // checked cast and as the listener holder kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_registration, "field 'llRegistration' and method 'onViewClicked'");
    target.llRegistration = Utils.castView(view, R.id.ll_registration, "field 'llRegistration'", LinearLayout.class);
    view2131427497 = view;
    // The debouncing listener filters rapid repeat clicks before passing the clicked view to
    // onViewClicked, where its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text-image and video panels are bound as fields only, with no click listener, so tapping
    // them does not reach onViewClicked.
    target.llTextImageConsultation = Utils.findRequiredViewAsType(source, R.id.ll_text_image_consultation, "field 'llTextImageConsultation'", LinearLayout.class);
    target.llVideoConsultation = Utils.findRequiredViewAsType(source, R.id.ll_video_consultation, "field 'llVideoConsultation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.doctor_01, "field 'doctor01' and method 'onViewClicked'");
    target.doctor01 = Utils.castView(view, R.id.doctor_01, "field 'doctor01'", HealthDoctorLayout.class);
    view2131427404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_02, "field 'doctor02' and method 'onViewClicked'");
    target.doctor02 = Utils.castView(view, R.id.doctor_02, "field 'doctor02'", HealthDoctorLayout.class);
    view2131427405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_03, "field 'doctor03' and method 'onViewClicked'");
    target.doctor03 = Utils.castView(view, R.id.doctor_03, "field 'doctor03'", HealthDoctorLayout.class);
    view2131427406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'onViewClicked'");
    target.tvFavorite = Utils.castView(view, R.id.tv_favorite, "field 'tvFavorite'", CIBNTypeFaceTextView.class);
    view2131427690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like every lookup here, these are required, so both ids must be present in the layout.
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalDoctorDetailAct target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views, and bound fields must not
    // be used after this point.
    target.tvName = null;
    target.tvJobTitle = null;
    target.tvHospitalDepartmentName = null;
    target.rbScore = null;
    target.tvScore = null;
    target.tvInfo = null;
    target.llRegistration = null;
    target.llTextImageConsultation = null;
    target.llVideoConsultation = null;
    target.doctor01 = null;
    target.doctor02 = null;
    target.doctor03 = null;
    target.tvFavorite = null;
    target.llOp = null;
    target.tvTitle = null;

    // Listeners are removed from the stored views, which keep them after the activity fields are
    // cleared because the views themselves remain alive until released here.
    view2131427497.setOnClickListener(null);
    view2131427497 = null;
    view2131427404.setOnClickListener(null);
    view2131427404 = null;
    view2131427405.setOnClickListener(null);
    view2131427405 = null;
    view2131427406.setOnClickListener(null);
    view2131427406 = null;
    view2131427690.setOnClickListener(null);
    view2131427690 = null;
  }
}
