/*
 * Gives a PlanFragment its plan list and empty-state text, found under the passed root view, and
 * takes them back in unbind(). That method runs once; a second call throws because target is
 * already null.
 */
package cn.norrerix.ott.app.ui.user.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Binds the fragment views to its fields, and clears them on unbind.
 */
public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  @UiThread
  public PlanFragment_ViewBinding(PlanFragment target, View source) {
    this.target = target;

    // Both lookups fail fast with an exception if recv_plan or tv_empty is missing or has the
    // wrong view type.
    target.recvPlan = Utils.findRequiredViewAsType(source, R.id.recv_plan, "field 'recvPlan'", TvRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above reject a repeated unbind().
    this.target = null;

    target.recvPlan = null;
    target.tvEmpty = null;
  }
}
