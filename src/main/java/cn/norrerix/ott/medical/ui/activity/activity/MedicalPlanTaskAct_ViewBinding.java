/*
 * Looks up the six views of the plan task layout, assigns them to MedicalPlanTaskAct's fields, and
 * nulls them on unbind. The list and the progress view must exist before the activity's initView
 * and initListener use them.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.ui.widget.MedicalTaskProgressView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MedicalPlanTaskAct_ViewBinding implements Unbinder {
  private MedicalPlanTaskAct target;

  @UiThread
  public MedicalPlanTaskAct_ViewBinding(MedicalPlanTaskAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalPlanTaskAct_ViewBinding(MedicalPlanTaskAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'tvTotalCoin'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.recvTask = Utils.findRequiredViewAsType(source, R.id.recv_task, "field 'recvTask'", TvRecyclerView.class);
    // The layout id progress is bound to the field medicalTaskProgressView, and its class is
    // checked against MedicalTaskProgressView.
    target.medicalTaskProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'medicalTaskProgressView'", MedicalTaskProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalPlanTaskAct target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTotalCoin = null;
    target.tvDay = null;
    target.tvProgress = null;
    target.recvTask = null;
    target.medicalTaskProgressView = null;
  }
}
