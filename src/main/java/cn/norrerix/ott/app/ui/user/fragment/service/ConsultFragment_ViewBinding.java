/*
 * Binds a ConsultFragment's list field and empty-state text to views under a root the caller
 * provides, and clears both on unbind. The list field is named recvVideo, but its view is looked
 * up by a registration id.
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
public class ConsultFragment_ViewBinding implements Unbinder {
  private ConsultFragment target;

  @UiThread
  public ConsultFragment_ViewBinding(ConsultFragment target, View source) {
    this.target = target;

    // recvVideo is filled from the recv_registration view, so the consult layout must carry that
    // id and not recv_video.
    target.recvVideo = Utils.findRequiredViewAsType(source, R.id.recv_registration, "field 'recvVideo'", TvRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, another unbind() throws at the check above.
    this.target = null;

    target.recvVideo = null;
    target.tvEmpty = null;
  }
}
