/*
 * Binds FindDoctorFragment's two RecyclerView fields from its root view and clears them again on
 * unbind.
 */
package cn.norrerix.ott.app.ui.familydoctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class FindDoctorFragment_ViewBinding implements Unbinder {
  private FindDoctorFragment target;

  @UiThread
  public FindDoctorFragment_ViewBinding(FindDoctorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, and the
    // quoted field name appears in that error.
    target.recv_doctor = Utils.findRequiredViewAsType(source, R.id.recv_doctor, "field 'recv_doctor'", RecyclerView.class);
    target.recv_hospital = Utils.findRequiredViewAsType(source, R.id.recv_hospital, "field 'recv_hospital'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    FindDoctorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recv_doctor = null;
    target.recv_hospital = null;
  }
}
