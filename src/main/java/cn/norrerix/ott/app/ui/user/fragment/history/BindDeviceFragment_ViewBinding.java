/*
 * Looks up a BindDeviceFragment's TvRecyclerView and empty-state TextView under the given root and
 * stores them in the fragment. unbind() can run once, and it drops both references. The caller
 * supplies the inflated view, because this class offers no window-based constructor.
 */
package cn.norrerix.ott.app.ui.user.fragment.history;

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
public class BindDeviceFragment_ViewBinding implements Unbinder {
  private BindDeviceFragment target;

  @UiThread
  public BindDeviceFragment_ViewBinding(BindDeviceFragment target, View source) {
    this.target = target;

    // Both lookups throw on a missing id or a wrong view type, so recv_video and tv_empty must
    // exist in the fragment layout.
    target.recvVideo = Utils.findRequiredViewAsType(source, R.id.recv_video, "field 'recvVideo'", TvRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, a repeated unbind() stops at the null check and throws.
    this.target = null;

    target.recvVideo = null;
    target.tvEmpty = null;
  }
}
