/*
 * Connects the five view fields of MedicalDoctorListAct to views looked up by id under a root
 * view, and sets them back to null on unbind. Each instance serves one unbind.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MedicalDoctorListAct_ViewBinding implements Unbinder {
  private MedicalDoctorListAct target;

  @UiThread
  public MedicalDoctorListAct_ViewBinding(MedicalDoctorListAct target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalDoctorListAct_ViewBinding(MedicalDoctorListAct target, View source) {
    this.target = target;

    // With ButterKnife, findRequiredViewAsType throws if the id is missing or the view is not of
    // the given class. The description string names the field in that error.
    target.recvMenu = Utils.findRequiredViewAsType(source, R.id.recv_menu, "field 'recvMenu'", TvRecyclerView.class);
    target.fcvContent = Utils.findRequiredViewAsType(source, R.id.fcv_content, "field 'fcvContent'", TvRecyclerView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.recvSubMenu = Utils.findRequiredViewAsType(source, R.id.recv_sub_menu, "field 'recvSubMenu'", TvRecyclerView.class);
    target.llSubMenu = Utils.findRequiredViewAsType(source, R.id.ll_sub_menu, "field 'llSubMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalDoctorListAct target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.recvMenu = null;
    target.fcvContent = null;
    target.tvSubTitle = null;
    target.recvSubMenu = null;
    target.llSubMenu = null;
  }
}
