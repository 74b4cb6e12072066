/*
 * Binds twelve views from AddMedTipAct's layout to the activity's fields; unlike the AddMedTipAct1
 * binding it installs no click listeners. Fields named with tv or et prefixes here mostly receive
 * EditItemView instances from eiv_* ids, so the field names do not show the bound type. The
 * constructor must run on the UI thread after the content view exists, and unbind may run only
 * once.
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

public class AddMedTipAct_ViewBinding implements Unbinder {
  private AddMedTipAct target;

  @UiThread
  public AddMedTipAct_ViewBinding(AddMedTipAct target) {
    // Searches the whole window from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMedTipAct_ViewBinding(AddMedTipAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class does not match the requested
    // one, so a layout edit must keep these ids and types in step.
    target.tvAddNewMed = Utils.findRequiredViewAsType(source, R.id.tv_add_new_med, "field 'tvAddNewMed'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    // tvSelectPeople is bound to the eiv_name view as an EditItemView, not a TextView.
    target.tvSelectPeople = Utils.findRequiredViewAsType(source, R.id.eiv_name, "field 'tvSelectPeople'", EditItemView.class);
    target.tvSelectGuarder = Utils.findRequiredViewAsType(source, R.id.eiv_guarder, "field 'tvSelectGuarder'", EditItemView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.eiv_time, "field 'tvSelectTime'", EditItemView.class);
    target.tvSelectTimeCircle = Utils.findRequiredViewAsType(source, R.id.eiv_circle, "field 'tvSelectTimeCircle'", EditItemView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.eiv_remark, "field 'etRemark'", EditItemView.class);
    target.llMedContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llMedContainer'", LinearLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvCodeDes = Utils.findRequiredViewAsType(source, R.id.tv_code_des, "field 'tvCodeDes'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.eiv_start_time, "field 'tvStartTime'", EditItemView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.eiv_end_time, "field 'tvEndTime'", EditItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedTipAct target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled; with no listeners installed there is nothing else to detach.
    target.tvAddNewMed = null;
    target.tvComplete = null;
    target.tvSelectPeople = null;
    target.tvSelectGuarder = null;
    target.tvSelectTime = null;
    target.tvSelectTimeCircle = null;
    target.etRemark = null;
    target.llMedContainer = null;
    target.ivCode = null;
    target.tvCodeDes = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
