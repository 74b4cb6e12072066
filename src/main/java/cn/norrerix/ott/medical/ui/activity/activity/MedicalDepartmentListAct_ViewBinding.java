/*
 * Connects MedicalDepartmentListAct's two annotated fields to the views under a given root. No
 * click listeners are bound, so unbind only clears the fields, and it may run only once.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MedicalDepartmentListAct_ViewBinding implements Unbinder {
  private MedicalDepartmentListAct target;

  @UiThread
  public MedicalDepartmentListAct_ViewBinding(MedicalDepartmentListAct target) {
    // The window's decor view is the search root, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalDepartmentListAct_ViewBinding(MedicalDepartmentListAct target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, and the quoted description names the field in the
    // error.
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.recvDepartment = Utils.findRequiredViewAsType(source, R.id.recv_department, "field 'recvDepartment'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalDepartmentListAct target = this.target;
    // target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHospitalName = null;
    target.recvDepartment = null;
  }
}
