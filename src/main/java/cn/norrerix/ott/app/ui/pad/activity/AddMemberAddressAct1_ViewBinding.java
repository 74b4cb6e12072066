/*
 * Binds the views of AddMemberAddressAct1 to its fields and routes clicks on the complete and area
 * views to onViewClicked(View). The constructor does all lookups, and unbind reverses them once.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class AddMemberAddressAct1_ViewBinding implements Unbinder {
  private AddMemberAddressAct1 target;

  private View completeView;

  private View selectAreaView;

  @UiThread
  public AddMemberAddressAct1_ViewBinding(AddMemberAddressAct1 target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberAddressAct1_ViewBinding(final AddMemberAddressAct1 target, View source) {
    this.target = target;

    View view;
    // A required view that is absent makes the lookup throw, with the description text in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    // Kept here because unbind nulls the target's field but still needs the view to remove its
    // listener.
    completeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can tell the two views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
    target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    selectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", CheckBox.class);
    target.cbSetAid = Utils.findRequiredViewAsType(source, R.id.cb_set_aid, "field 'cbSetAid'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberAddressAct1 target = this.target;
    // Unbinding a second time throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplete = null;
    target.etName = null;
    target.etPhone = null;
    target.tvSelectArea = null;
    target.etAddress = null;
    target.cbSetDefault = null;
    target.cbSetAid = null;
    target.tvTitle = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes.
    completeView.setOnClickListener(null);
    completeView = null;
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
  }
}
