/*
 * Binds the views of AddMemberAddressAct to its fields and sends clicks on the complete view to
 * onViewClicked(View). Unlike AddMemberAddressAct1, name, phone, area and detail address are
 * EditItemView fields, and only one view gets a click listener.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.view.EditItemView;

public class AddMemberAddressAct_ViewBinding implements Unbinder {
  private AddMemberAddressAct target;

  private View completeView;

  @UiThread
  public AddMemberAddressAct_ViewBinding(AddMemberAddressAct target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberAddressAct_ViewBinding(final AddMemberAddressAct target, View source) {
    this.target = target;

    View view;
    // A missing required view makes the lookup throw, with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    // Kept so unbind can still clear the listener after target.tvComplete is nulled.
    completeView = view;
    // Debounced, so fast repeat taps on complete are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", CheckBox.class);
    target.cbSetAid = Utils.findRequiredViewAsType(source, R.id.cb_set_aid, "field 'cbSetAid'", CheckBox.class);
    target.eivName = Utils.findRequiredViewAsType(source, R.id.eiv_name, "field 'eivName'", EditItemView.class);
    target.eivPhone = Utils.findRequiredViewAsType(source, R.id.eiv_phone, "field 'eivPhone'", EditItemView.class);
    target.eivArea = Utils.findRequiredViewAsType(source, R.id.eiv_area, "field 'eivArea'", EditItemView.class);
    target.eivDetailAddress = Utils.findRequiredViewAsType(source, R.id.eiv_detail_address, "field 'eivDetailAddress'", EditItemView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // The field name tvDes differs from the id tv_code_des; the id is what the layout must
    // contain.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_code_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberAddressAct target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplete = null;
    target.cbSetDefault = null;
    target.cbSetAid = null;
    target.eivName = null;
    target.eivPhone = null;
    target.eivArea = null;
    target.eivDetailAddress = null;
    target.ivCode = null;
    target.tvDes = null;

    // Clears the only listener this binding set; the other bound views had none.
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
