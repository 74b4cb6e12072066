/*
 * Binds the five view fields of PopularScienceVideoListAct to views found by id under a root view,
 * and sets them back to null on unbind.
 */
package cn.norrerix.ott.app.ui.science.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.view.ScienceTopView;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class PopularScienceVideoListAct_ViewBinding implements Unbinder {
  private PopularScienceVideoListAct target;

  @UiThread
  public PopularScienceVideoListAct_ViewBinding(PopularScienceVideoListAct target) {
    // The one-argument form uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularScienceVideoListAct_ViewBinding(PopularScienceVideoListAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", CIBNDrawableTextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", ScienceTopView.class);
    target.recvMenu = Utils.findRequiredViewAsType(source, R.id.recv_menu, "field 'recvMenu'", TvRecyclerView.class);
    target.flCategoryContainer = Utils.findRequiredViewAsType(source, R.id.fl_category_container, "field 'flCategoryContainer'", FrameLayout.class);
    target.recvVideo = Utils.findRequiredViewAsType(source, R.id.recv_video, "field 'recvVideo'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularScienceVideoListAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.rlTop = null;
    target.recvMenu = null;
    target.flCategoryContainer = null;
    target.recvVideo = null;
  }
}
