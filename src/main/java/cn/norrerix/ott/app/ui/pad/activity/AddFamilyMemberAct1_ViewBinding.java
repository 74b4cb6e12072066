/*
 * Looks up each view AddFamilyMemberAct1 needs from a root view by id, assigns it to the
 * activity's matching field, and clears those fields again on unbind. Every lookup goes through
 * Utils.findRequiredViewAsType, so a missing id or a view of another type fails binding with an
 * exception that names the field, rather than leaving a null.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;

public class AddFamilyMemberAct1_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private AddFamilyMemberAct1 target;

  @UiThread
  public AddFamilyMemberAct1_ViewBinding(AddFamilyMemberAct1 target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyMemberAct1_ViewBinding(AddFamilyMemberAct1 target, View source) {
    this.target = target;

    // Each id must exist in the layout and match the field's type; the quoted description is what
    // the error message names.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.rl_gender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'et_id_number'", EditText.class);
    target.et_medical_id = Utils.findRequiredViewAsType(source, R.id.et_medical_id, "field 'et_medical_id'", EditText.class);
    target.rl_relationship = Utils.findRequiredViewAsType(source, R.id.rl_relationship, "field 'rl_relationship'", RelativeLayout.class);
    target.tv_relationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tv_relationship'", TextView.class);
    target.et_tips = Utils.findRequiredViewAsType(source, R.id.et_tips, "field 'et_tips'", EditText.class);
    target.frv_disease = Utils.findRequiredViewAsType(source, R.id.frv_disease, "field 'frv_disease'", CIBNFocusFixedRecycleView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFamilyMemberAct1 target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.et_name = null;
    target.et_age = null;
    target.rl_gender = null;
    target.tv_gender = null;
    target.et_phone = null;
    target.et_id_number = null;
    target.et_medical_id = null;
    target.rl_relationship = null;
    target.tv_relationship = null;
    target.et_tips = null;
    target.frv_disease = null;
    target.tv_complete = null;
  }
}
