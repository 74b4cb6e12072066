/*
 * Binds five views of a MedicalTaskTemplate2Act (a video player, a progress bar, a progress label,
 * a progress container and a duration label) into the activity's fields, and clears those fields
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * search root and passes it to the two-argument constructor, which does the lookups. unbind may
 * run once per binding.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.medical.R;

public class MedicalTaskTemplate2Act_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared, which is
   * what the second-call check tests.
   */
  private MedicalTaskTemplate2Act target;

  @UiThread
  public MedicalTaskTemplate2Act_ViewBinding(MedicalTaskTemplate2Act target) {
    // The decor view is the window's root, so every id in the activity's layout is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalTaskTemplate2Act_ViewBinding(MedicalTaskTemplate2Act target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted field name
    // is the label the library puts in its error when the view is absent or of another type.
    target.fvpPlayer = Utils.findRequiredViewAsType(source, R.id.fvp_player, "field 'fvpPlayer'", FocusVideoPlayer.class);
    target.pbTotalProgress = Utils.findRequiredViewAsType(source, R.id.pb_total_progress, "field 'pbTotalProgress'", ProgressBar.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalTaskTemplate2Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views are released, so any later call fails the check above
    // instead of clearing twice.
    this.target = null;

    target.fvpPlayer = null;
    target.pbTotalProgress = null;
    target.tvTotalProgress = null;
    target.llProgress = null;
    target.tvDuration = null;
  }
}
