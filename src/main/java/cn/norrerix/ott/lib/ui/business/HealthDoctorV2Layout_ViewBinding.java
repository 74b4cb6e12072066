/*
 * Looks up fifteen views of a HealthDoctorV2Layout by resource id and stores them in its fields,
 * then clears those same fields on unbind. The constructor does every lookup at once, so the
 * layout's children must already exist under the source view when it runs. Unbind reverses that
 * work and can succeed only once per instance.
 */
package cn.norrerix.ott.lib.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNTypeFaceTextView;

import com.cibnhealth.ott.common.R;

public class HealthDoctorV2Layout_ViewBinding implements Unbinder {
  private HealthDoctorV2Layout target;

  @UiThread
  public HealthDoctorV2Layout_ViewBinding(HealthDoctorV2Layout target) {
    // Uses the target itself as the root to search, which fits a view that holds its own children.
    this(target, target);
  }

  @UiThread
  public HealthDoctorV2Layout_ViewBinding(HealthDoctorV2Layout target, View source) {
    // Kept so unbind can reach the same target; a non-null value also marks the bindings as live.
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // class. A layout change that drops any of these ids therefore breaks construction instead of
    // leaving a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.ivCorner = Utils.findRequiredViewAsType(source, R.id.iv_corner, "field 'ivCorner'", ImageView.class);
    // llFloat is bound as a plain View with no class check, so any kind of view under this id is
    // accepted.
    target.llFloat = Utils.findRequiredView(source, R.id.ll_float, "field 'llFloat'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvHosDes = Utils.findRequiredViewAsType(source, R.id.tv_hos_des, "field 'tvHosDes'", CIBNTypeFaceTextView.class);
    target.tvLevel01 = Utils.findRequiredViewAsType(source, R.id.tv_level_01, "field 'tvLevel01'", TextView.class);
    target.tvHospitalName01 = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name_01, "field 'tvHospitalName01'", CIBNMarqueeTextView.class);
    target.rlHosp01 = Utils.findRequiredViewAsType(source, R.id.rl_hosp_01, "field 'rlHosp01'", RelativeLayout.class);
    target.tvLevel02 = Utils.findRequiredViewAsType(source, R.id.tv_level_02, "field 'tvLevel02'", TextView.class);
    target.tvHospitalName02 = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name_02, "field 'tvHospitalName02'", CIBNMarqueeTextView.class);
    target.rlHosp02 = Utils.findRequiredViewAsType(source, R.id.rl_hosp_02, "field 'rlHosp02'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDoctorV2Layout target = this.target;
    // Because target is cleared before the fields, a second unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be collected once the layout lets go of them, and
    // any later use of these fields in the target sees null.
    target.tvName = null;
    target.tvJobTitle = null;
    target.tvDepart = null;
    target.tvLevel = null;
    target.tvHospitalName = null;
    target.ivCorner = null;
    target.llFloat = null;
    target.ivAvatar = null;
    target.tvHosDes = null;
    target.tvLevel01 = null;
    target.tvHospitalName01 = null;
    target.rlHosp01 = null;
    target.tvLevel02 = null;
    target.tvHospitalName02 = null;
    target.rlHosp02 = null;
  }
}
