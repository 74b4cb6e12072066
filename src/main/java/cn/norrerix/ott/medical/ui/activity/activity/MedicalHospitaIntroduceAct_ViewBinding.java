/*
 * Connects the hospital introduction activity's title, description and three image views to views
 * found by id under a source view, and sets them back to null on unbind. The one-argument
 * constructor uses the window's decor view as that source. findRequiredViewAsType is given each
 * field name for its error message if a view is missing or has another type.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.medical.R;

public class MedicalHospitaIntroduceAct_ViewBinding implements Unbinder {
  private MedicalHospitaIntroduceAct target;

  @UiThread
  public MedicalHospitaIntroduceAct_ViewBinding(MedicalHospitaIntroduceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalHospitaIntroduceAct_ViewBinding(MedicalHospitaIntroduceAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", CIBNPlaceHolderImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", CIBNPlaceHolderImageView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv03'", CIBNPlaceHolderImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalHospitaIntroduceAct target = this.target;
    // unbind works only once; a repeated call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views after unbinding.
    target.tvTitle = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.tvDes = null;
  }
}
