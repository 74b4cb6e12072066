/*
 * Looks up the eleven views of the plan result layout, assigns them to MedicalPlanResultAct's
 * fields, and clears those fields again on unbind. No listeners are attached here, so unbind only
 * has to null references. Each lookup names its field in the message, so a missing or mistyped
 * view fails with an exception that says which field broke.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

import com.github.mikephil.charting.charts.LineChart;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MedicalPlanResultAct_ViewBinding implements Unbinder {
  private MedicalPlanResultAct target;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set when this runs.
   */
  @UiThread
  public MedicalPlanResultAct_ViewBinding(MedicalPlanResultAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any other root view can be passed in as long as it contains every id below.
   */
  @UiThread
  public MedicalPlanResultAct_ViewBinding(MedicalPlanResultAct target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and checks its class, so a layout that uses
    // another widget type for one of these ids fails here and not later at a cast.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.lcStep01LineChat = Utils.findRequiredViewAsType(source, R.id.lc_step_01_line_chat, "field 'lcStep01LineChat'", LineChart.class);
    target.llStep02Result = Utils.findRequiredViewAsType(source, R.id.ll_step_02_result, "field 'llStep02Result'", LinearLayout.class);
    target.tvPlanCompleteNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_complete_num, "field 'tvPlanCompleteNum'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", MaterialRatingBar.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.llStep03Score = Utils.findRequiredViewAsType(source, R.id.ll_step_03_score, "field 'llStep03Score'", LinearLayout.class);
    target.tvNextOrJoin = Utils.findRequiredViewAsType(source, R.id.tv_next_or_join, "field 'tvNextOrJoin'", TextView.class);
  }

  /**
   * Callers that extend this must call super so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MedicalPlanResultAct target = this.target;
    // The target is read into a local and the field nulled first, so a second call throws and no
    // field is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.lcStep01LineChat = null;
    target.llStep02Result = null;
    target.tvPlanCompleteNum = null;
    target.tvScore = null;
    target.rbScore = null;
    target.tvGoScore = null;
    target.llStep03Score = null;
    target.tvNextOrJoin = null;
  }
}
