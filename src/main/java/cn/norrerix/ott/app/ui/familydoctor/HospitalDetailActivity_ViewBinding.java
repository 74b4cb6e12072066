/*
 * Connects each view field of HospitalDetailActivity to its view by ID and clears those fields
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Every lookup is required, and unbind may run only
 * once.
 */
package cn.norrerix.ott.app.ui.familydoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleConstraintLayout;

public class HospitalDetailActivity_ViewBinding implements Unbinder {
  private HospitalDetailActivity target;

  @UiThread
  public HospitalDetailActivity_ViewBinding(HospitalDetailActivity target) {
    // The decor view holds the content only after setContentView has run, so binding earlier makes
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalDetailActivity_ViewBinding(HospitalDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field description in its message, if the ID is absent or the
    // view has another type.
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.iv_hospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'iv_hospital'", ImageView.class);
    target.tv_hospital_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CIBNDrawableTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CIBNDrawableTextView.class);
    target.cl_more = Utils.findRequiredViewAsType(source, R.id.cl_more, "field 'cl_more'", CIBNScaleConstraintLayout.class);
    // The field recv_hospital is bound to the view whose ID is tvRecyclerView.
    target.recv_hospital = Utils.findRequiredViewAsType(source, R.id.tvRecyclerView, "field 'recv_hospital'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding unusable before the fields are released.
    this.target = null;

    target.tv_distance = null;
    target.iv_hospital = null;
    target.tv_hospital_name = null;
    target.tv_desc = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.cl_more = null;
    target.recv_hospital = null;
  }
}
