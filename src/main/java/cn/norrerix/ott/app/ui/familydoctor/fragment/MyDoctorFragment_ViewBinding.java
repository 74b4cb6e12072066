/*
 * Looks up the eleven views that MyDoctorFragment shows by resource id and assigns them to its
 * fields, and then nulls them all on unbind. Each lookup goes through Butterknife's
 * findRequiredViewAsType, which fails at bind time if an id is missing or has another view type.
 * The fragment's fields must therefore match the layout one to one. unbind can run only once per
 * binding, because the target reference is cleared on the first call.
 */
package cn.norrerix.ott.app.ui.familydoctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleTextView;

public class MyDoctorFragment_ViewBinding implements Unbinder {
  private MyDoctorFragment target;

  @UiThread
  public MyDoctorFragment_ViewBinding(MyDoctorFragment target, View source) {
    this.target = target;

    // Each quoted field name is used only in the error raised when the lookup fails.
    target.iv_doctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'iv_doctor'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_doctor_count = Utils.findRequiredViewAsType(source, R.id.tv_doctor_count, "field 'tv_doctor_count'", TextView.class);
    target.tv_doctor_time = Utils.findRequiredViewAsType(source, R.id.tv_doctor_time, "field 'tv_doctor_time'", TextView.class);
    target.tv_sign_date = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tv_sign_date'", TextView.class);
    // These three widgets and tv_team_info must be declared as the CIBN scale types in the layout,
    // or the typed lookup fails.
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", CIBNScaleImageView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", CIBNScaleImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", CIBNScaleImageView.class);
    target.tv_team_info = Utils.findRequiredViewAsType(source, R.id.tv_team_info, "field 'tv_team_info'", CIBNScaleTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDoctorFragment target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views after they are unbound.
    target.iv_doctor = null;
    target.tv_name = null;
    target.tv_hospital = null;
    target.tv_doctor_name = null;
    target.tv_doctor_count = null;
    target.tv_doctor_time = null;
    target.tv_sign_date = null;
    target.iv_call = null;
    target.iv_phone = null;
    target.iv_more = null;
    target.tv_team_info = null;
  }
}
