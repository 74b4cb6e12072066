/*
 * Butter Knife view binding for UserPlanRecommendAct: it finds the three plan panels ll_plan1 to
 * ll_plan3 in the source view, or in the window decor view by default, and assigns them to the
 * activity. unbind clears all three fields.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class UserPlanRecommendAct_ViewBinding implements Unbinder {
  private UserPlanRecommendAct target;

  @UiThread
  public UserPlanRecommendAct_ViewBinding(UserPlanRecommendAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPlanRecommendAct_ViewBinding(UserPlanRecommendAct target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not a LinearLayout.
    target.llPlan1 = Utils.findRequiredViewAsType(source, R.id.ll_plan1, "field 'llPlan1'", LinearLayout.class);
    target.llPlan2 = Utils.findRequiredViewAsType(source, R.id.ll_plan2, "field 'llPlan2'", LinearLayout.class);
    target.llPlan3 = Utils.findRequiredViewAsType(source, R.id.ll_plan3, "field 'llPlan3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPlanRecommendAct target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPlan1 = null;
    target.llPlan2 = null;
    target.llPlan3 = null;
  }
}
