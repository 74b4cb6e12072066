/*
 * Binds HealthPlanLayout's background and corner image fields by id, and throws with the field
 * name if either is missing or of the wrong class. Unbind clears both; a second call throws,
 * because target is nulled first.
 */
package cn.norrerix.ott.lib.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

import com.cibnhealth.ott.common.R;

public class HealthPlanLayout_ViewBinding implements Unbinder {
  private HealthPlanLayout target;

  @UiThread
  public HealthPlanLayout_ViewBinding(HealthPlanLayout target) {
    // The layout is searched as its own root.
    this(target, target);
  }

  @UiThread
  public HealthPlanLayout_ViewBinding(HealthPlanLayout target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", CIBNPlaceHolderImageView.class);
    target.ivCorner = Utils.findRequiredViewAsType(source, R.id.iv_corner, "field 'ivCorner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthPlanLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivCorner = null;
  }
}
