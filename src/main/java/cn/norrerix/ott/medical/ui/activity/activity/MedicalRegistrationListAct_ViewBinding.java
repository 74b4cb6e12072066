/*
 * Connects MedicalRegistrationListAct's view fields to the views of its layout and releases them
 * again. The constructor looks up each of the six views by id under the given root and fails on a
 * missing or wrongly typed view; unbind sets them all back to null.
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

public class MedicalRegistrationListAct_ViewBinding implements Unbinder {
  private MedicalRegistrationListAct target;

  @UiThread
  public MedicalRegistrationListAct_ViewBinding(MedicalRegistrationListAct target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalRegistrationListAct_ViewBinding(MedicalRegistrationListAct target,
      View source) {
    this.target = target;

    target.recvHospital = Utils.findRequiredViewAsType(source, R.id.recv_hospital, "field 'recvHospital'", TvRecyclerView.class);
    target.recvDepartment = Utils.findRequiredViewAsType(source, R.id.recv_department, "field 'recvDepartment'", TvRecyclerView.class);
    target.recvSubDepartment = Utils.findRequiredViewAsType(source, R.id.recv_sub_department, "field 'recvSubDepartment'", TvRecyclerView.class);
    target.recvRegisiterType = Utils.findRequiredViewAsType(source, R.id.recv_doctor, "field 'recvRegisiterType'", TvRecyclerView.class);
    target.tp_tv = Utils.findRequiredViewAsType(source, R.id.tp_tv, "field 'tp_tv'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRegistrationListAct target = this.target;
    // Because target is cleared next, a second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recvHospital = null;
    target.recvDepartment = null;
    target.recvSubDepartment = null;
    target.recvRegisiterType = null;
    target.tp_tv = null;
    target.tvEmpty = null;
  }
}
