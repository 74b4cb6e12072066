/*
 * Binds the views of AddFamilyMemberAct from a root view by id into its fields: nine EditItemView
 * rows plus a TextView, an ImageView, a LinearLayout and the disease grid. unbind later sets each
 * of them back to null. Each lookup is required and type-checked, so a layout without one of these
 * ids, or with a view of another type, fails when binding instead of leaving a null field.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.view.EditItemView;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;

public class AddFamilyMemberAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards means the bindings are cleared.
   */
  private AddFamilyMemberAct target;

  @UiThread
  public AddFamilyMemberAct_ViewBinding(AddFamilyMemberAct target) {
    // Takes the decor view as the root, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyMemberAct_ViewBinding(AddFamilyMemberAct target, View source) {
    this.target = target;

    // The description string passed with each id is what the exception names if that view is
    // missing or has the wrong type.
    target.eiv_name = Utils.findRequiredViewAsType(source, R.id.eiv_name, "field 'eiv_name'", EditItemView.class);
    target.eiv_age = Utils.findRequiredViewAsType(source, R.id.eiv_age, "field 'eiv_age'", EditItemView.class);
    target.eiv_sex = Utils.findRequiredViewAsType(source, R.id.eiv_sex, "field 'eiv_sex'", EditItemView.class);
    target.eiv_phone = Utils.findRequiredViewAsType(source, R.id.eiv_phone, "field 'eiv_phone'", EditItemView.class);
    target.eiv_id_number = Utils.findRequiredViewAsType(source, R.id.eiv_id_number, "field 'eiv_id_number'", EditItemView.class);
    target.eiv_medical_id = Utils.findRequiredViewAsType(source, R.id.eiv_medical_id, "field 'eiv_medical_id'", EditItemView.class);
    target.eiv_disease = Utils.findRequiredViewAsType(source, R.id.eiv_disease, "field 'eiv_disease'", EditItemView.class);
    target.eiv_relationship = Utils.findRequiredViewAsType(source, R.id.eiv_relationship, "field 'eiv_relationship'", EditItemView.class);
    target.eiv_tips = Utils.findRequiredViewAsType(source, R.id.eiv_tips, "field 'eiv_tips'", EditItemView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.ll_qr_code = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'll_qr_code'", LinearLayout.class);
    target.frv_disease = Utils.findRequiredViewAsType(source, R.id.frv_disease, "field 'frv_disease'", CIBNFocusFixedRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFamilyMemberAct target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity no longer reaches these views once unbinding is
    // done.
    target.eiv_name = null;
    target.eiv_age = null;
    target.eiv_sex = null;
    target.eiv_phone = null;
    target.eiv_id_number = null;
    target.eiv_medical_id = null;
    target.eiv_disease = null;
    target.eiv_relationship = null;
    target.eiv_tips = null;
    target.tv_complete = null;
    target.iv_code = null;
    target.ll_qr_code = null;
    target.frv_disease = null;
  }
}
