/*
 * Attaches the plan detail activity's views to its fields by id and wires the add button's click
 * to onViewClicked, then undoes all of it on unbind. The add button is looked up once as a plain
 * View, cast for the tvAddPlan field, and also kept in tvAddPlanView. Clicks go through
 * DebouncingOnClickListener, which debounces repeated clicks before calling the activity. Any
 * missing id or wrong view type makes the constructor fail while binding.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.widget.CIBNAvatarFlowLayout;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableSizeTextView;
import cn.norrerix.ott.medical.R;

public class MedicalPlanInfoAct_ViewBinding implements Unbinder {
  private MedicalPlanInfoAct target;

  /**
   * Kept apart from target.tvAddPlan because unbind nulls both target and its fields before it
   * detaches this listener.
   */
  private View tvAddPlanView;

  @UiThread
  public MedicalPlanInfoAct_ViewBinding(MedicalPlanInfoAct target) {
    // The decor view holds the whole activity layout, so every id below is searched within it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalPlanInfoAct_ViewBinding(final MedicalPlanInfoAct target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlanDays = Utils.findRequiredViewAsType(source, R.id.tv_plan_days, "field 'tvPlanDays'", TextView.class);
    target.tvDes01 = Utils.findRequiredViewAsType(source, R.id.tv_des_01, "field 'tvDes01'", CIBNDrawableSizeTextView.class);
    target.tvDes02 = Utils.findRequiredViewAsType(source, R.id.tv_des_02, "field 'tvDes02'", CIBNDrawableSizeTextView.class);
    target.tvDes03 = Utils.findRequiredViewAsType(source, R.id.tv_des_03, "field 'tvDes03'", CIBNDrawableSizeTextView.class);
    target.tvPlanPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_people_num, "field 'tvPlanPeopleNum'", TextView.class);
    target.aflList = Utils.findRequiredViewAsType(source, R.id.afl_list, "field 'aflList'", CIBNAvatarFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_plan, "field 'tvAddPlan' and method 'onViewClicked'");
    target.tvAddPlan = Utils.castView(view, R.id.tv_add_plan, "field 'tvAddPlan'", TextView.class);
    tvAddPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPlanDes = Utils.findRequiredViewAsType(source, R.id.tv_plan_des, "field 'tvPlanDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalPlanInfoAct target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPlanDays = null;
    target.tvDes01 = null;
    target.tvDes02 = null;
    target.tvDes03 = null;
    target.tvPlanPeopleNum = null;
    target.aflList = null;
    target.tvAddPlan = null;
    target.tvPlanDes = null;

    // Removing the listener stops a later click from calling onViewClicked on an activity whose
    // views were released.
    tvAddPlanView.setOnClickListener(null);
    tvAddPlanView = null;
  }
}
