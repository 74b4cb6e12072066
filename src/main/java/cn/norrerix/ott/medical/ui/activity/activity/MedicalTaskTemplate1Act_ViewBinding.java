/*
 * Connects each view field of MedicalTaskTemplate1Act to its view in the layout, and later clears
 * those fields. The single-argument constructor searches under the window's decor view, and the
 * other searches under a supplied root. unbind nulls every bound field and may be called only
 * once.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.widget.CIBNCirclePercentView;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.medical.R;

public class MedicalTaskTemplate1Act_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which the check in unbind relies
   * on.
   */
  private MedicalTaskTemplate1Act target;

  @UiThread
  public MedicalTaskTemplate1Act_ViewBinding(MedicalTaskTemplate1Act target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalTaskTemplate1Act_ViewBinding(MedicalTaskTemplate1Act target, View source) {
    this.target = target;

    // Every lookup requires a view of that id and type; a missing or mismatched view makes binding
    // fail, and the error names the field.
    target.pbTotalProgress = Utils.findRequiredViewAsType(source, R.id.pb_total_progress, "field 'pbTotalProgress'", ProgressBar.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
    target.pbCountDown = Utils.findRequiredViewAsType(source, R.id.pb_count_down, "field 'pbCountDown'", CIBNCirclePercentView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CIBNPlaceHolderImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalTaskTemplate1Act target = this.target;
    // Calling unbind twice throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbTotalProgress = null;
    target.tvTotalProgress = null;
    target.pbCountDown = null;
    target.tvStep = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.tvCountDown = null;
    target.ivImage = null;
  }
}
