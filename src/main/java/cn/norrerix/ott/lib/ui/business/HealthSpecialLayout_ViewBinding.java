/*
 * Looks up HealthSpecialLayout's seven views by id and stores them in its fields, and unbind sets
 * them back to null. Each lookup checks the view's class and throws with the field name when the
 * id is missing or the class does not match. Construction therefore needs the layout's children
 * already present under the source view.
 */
package cn.norrerix.ott.lib.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

import com.cibnhealth.ott.common.R;

public class HealthSpecialLayout_ViewBinding implements Unbinder {
  private HealthSpecialLayout target;

  @UiThread
  public HealthSpecialLayout_ViewBinding(HealthSpecialLayout target) {
    // The layout searches itself for its children.
    this(target, target);
  }

  @UiThread
  public HealthSpecialLayout_ViewBinding(HealthSpecialLayout target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", CIBNPlaceHolderImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivCorner = Utils.findRequiredViewAsType(source, R.id.iv_corner, "field 'ivCorner'", ImageView.class);
    target.ivImageFloat = Utils.findRequiredViewAsType(source, R.id.iv_image_float, "field 'ivImageFloat'", CIBNPlaceHolderImageView.class);
    target.mtvFloat = Utils.findRequiredViewAsType(source, R.id.mtv_float, "field 'mtvFloat'", CIBNMarqueeTextView.class);
    target.flFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'flFloat'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSpecialLayout target = this.target;
    // Because target is nulled before the fields, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the null checks in setSpecial's posted runnable and in
    // onFocusChanged keep later callbacks from failing.
    target.ivBg = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.ivCorner = null;
    target.ivImageFloat = null;
    target.mtvFloat = null;
    target.flFloat = null;
  }
}
