/*
 * Finds the fragment's history grid and empty-text view by id in the inflated layout, assigns them
 * to its fields, and sets those fields back to null on unbind.
 */
package cn.norrerix.ott.app.ui.user.fragment.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;

public class WatchHistoryFragment_ViewBinding implements Unbinder {
  private WatchHistoryFragment target;

  @UiThread
  public WatchHistoryFragment_ViewBinding(WatchHistoryFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.frv = Utils.findRequiredViewAsType(source, R.id.frv_history, "field 'frv'", CIBNFocusFixedRecycleView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchHistoryFragment target = this.target;
    // `target` is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frv = null;
    target.tv_empty = null;
  }
}
