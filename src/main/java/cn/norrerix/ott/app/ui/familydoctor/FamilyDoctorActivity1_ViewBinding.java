/*
 * Binds three views of FamilyDoctorActivity1 by id through ButterKnife and clears them on unbind.
 * The one-argument constructor looks them up under the activity's decor view.
 * findRequiredViewAsType throws if a view is missing or has another type, so the layout must
 * contain all three ids. unbind nulls the fields and can run once; a second call throws
 * IllegalStateException.
 */
package cn.norrerix.ott.app.ui.familydoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;

public class FamilyDoctorActivity1_ViewBinding implements Unbinder {
  private FamilyDoctorActivity1 target;

  @UiThread
  public FamilyDoctorActivity1_ViewBinding(FamilyDoctorActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorActivity1_ViewBinding(FamilyDoctorActivity1 target, View source) {
    this.target = target;

    target.recv_doctor = Utils.findRequiredViewAsType(source, R.id.recv_doctor, "field 'recv_doctor'", RecyclerView.class);
    target.recv_hospital = Utils.findRequiredViewAsType(source, R.id.recv_hospital, "field 'recv_hospital'", RecyclerView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CIBNDrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recv_doctor = null;
    target.recv_hospital = null;
    target.tv_address = null;
  }
}
