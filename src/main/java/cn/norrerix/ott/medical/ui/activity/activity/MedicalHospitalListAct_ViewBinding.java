/*
 * Binds the hospital list's recycler view to the activity field and clears it again on unbind(),
 * which runs once per binding.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MedicalHospitalListAct_ViewBinding implements Unbinder {
  private MedicalHospitalListAct target;

  @UiThread
  public MedicalHospitalListAct_ViewBinding(MedicalHospitalListAct target) {
    // The decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalHospitalListAct_ViewBinding(MedicalHospitalListAct target, View source) {
    this.target = target;

    // Throws IllegalStateException if recv_hospital is absent or is not a TvRecyclerView.
    target.recvHospital = Utils.findRequiredViewAsType(source, R.id.recv_hospital, "field 'recvHospital'", TvRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MedicalHospitalListAct target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recvHospital = null;
  }
}
