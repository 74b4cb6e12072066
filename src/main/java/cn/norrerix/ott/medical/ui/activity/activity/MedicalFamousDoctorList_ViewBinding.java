/*
 * Connects the doctor-list activity's three TvRecyclerView fields to views found by id under a
 * source view, and releases them on unbind. The one-argument constructor uses the window's decor
 * view as that source. findRequiredViewAsType is given the field name for its error message if a
 * view is absent or of another type.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MedicalFamousDoctorList_ViewBinding implements Unbinder {
  private MedicalFamousDoctorList target;

  @UiThread
  public MedicalFamousDoctorList_ViewBinding(MedicalFamousDoctorList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalFamousDoctorList_ViewBinding(MedicalFamousDoctorList target, View source) {
    this.target = target;

    target.recvDepartment = Utils.findRequiredViewAsType(source, R.id.recv_department, "field 'recvDepartment'", TvRecyclerView.class);
    target.recvHospital = Utils.findRequiredViewAsType(source, R.id.recv_hospital, "field 'recvHospital'", TvRecyclerView.class);
    target.recvDoctor = Utils.findRequiredViewAsType(source, R.id.recv_doctor, "field 'recvDoctor'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalFamousDoctorList target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail here rather than touching the activity
    // again.
    this.target = null;

    target.recvDepartment = null;
    target.recvHospital = null;
    target.recvDoctor = null;
  }
}
