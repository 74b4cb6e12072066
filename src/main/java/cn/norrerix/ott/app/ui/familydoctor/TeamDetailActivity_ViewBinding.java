/*
 * Connects each view field of TeamDetailActivity to its layout view by ID and clears those fields
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root given. Every lookup is required, and unbind may be called only once.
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
import cn.norrerix.ott.lib.ui.widget.CIBNScaleConstraintLayout;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleRelativeLayout;

public class TeamDetailActivity_ViewBinding implements Unbinder {
  private TeamDetailActivity target;

  @UiThread
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    // The decor view holds the content only after setContentView, so binding earlier makes the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target, View source) {
    this.target = target;

    // A missing ID, or a view of another type, makes the lookup throw with this field's
    // description in its message.
    target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
    target.tv_hospital_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
    target.iv_doctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'iv_doctor'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_doctor_level = Utils.findRequiredViewAsType(source, R.id.tv_doctor_level, "field 'tv_doctor_level'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_good_at = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tv_good_at'", TextView.class);
    target.cl_more = Utils.findRequiredViewAsType(source, R.id.cl_more, "field 'cl_more'", CIBNScaleConstraintLayout.class);
    // tvRecyclerView is looked up before crl_sign, the reverse of their order in the activity;
    // each lookup is independent, so the order has no effect.
    target.tvRecyclerView = Utils.findRequiredViewAsType(source, R.id.tvRecyclerView, "field 'tvRecyclerView'", RecyclerView.class);
    target.crl_sign = Utils.findRequiredViewAsType(source, R.id.crl_sign, "field 'crl_sign'", CIBNScaleRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity must not touch them after unbind.
    target.tv_team_name = null;
    target.tv_hospital_name = null;
    target.iv_doctor = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_doctor_level = null;
    target.tv_hospital = null;
    target.tv_desc = null;
    target.tv_good_at = null;
    target.cl_more = null;
    target.tvRecyclerView = null;
    target.crl_sign = null;
  }
}
