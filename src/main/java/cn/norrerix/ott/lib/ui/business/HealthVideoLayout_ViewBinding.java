/*
 * Connects HealthVideoLayout's view fields to the views with matching ids and later clears them.
 * The one-argument constructor searches the layout itself; the two-argument form searches any
 * given source view. unbind nulls its target first, so calling it a second time throws instead of
 * running again.
 */
package cn.norrerix.ott.lib.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

import com.cibnhealth.ott.common.R;

public class HealthVideoLayout_ViewBinding implements Unbinder {

  private HealthVideoLayout target;

  @UiThread
  public HealthVideoLayout_ViewBinding(HealthVideoLayout target) {
    this(target, target);
  }

  @UiThread
  public HealthVideoLayout_ViewBinding(HealthVideoLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout that does
    // not match fails at bind time and not later in setVideo.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", CIBNPlaceHolderImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CIBNMarqueeTextView.class);
    target.ivCorner = Utils.findRequiredViewAsType(source, R.id.iv_corner, "field 'ivCorner'", ImageView.class);
    target.ivListImage = Utils.findRequiredViewAsType(source, R.id.iv_list_image, "field 'ivListImage'", CIBNPlaceHolderImageView.class);
    target.clList = Utils.findRequiredViewAsType(source, R.id.cl_list, "field 'clList'", ConstraintLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSetNum = Utils.findRequiredViewAsType(source, R.id.tv_set_num, "field 'tvSetNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthVideoLayout target = this.target;
    // Reaching this point means unbind has already run once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so that views are no longer reached through the layout after unbinding;
    // onFocusChanged checks tvTitle for null for this reason.
    target.ivBg = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.ivCorner = null;
    target.ivListImage = null;
    target.clList = null;
    target.tvTime = null;
    target.tvSetNum = null;
  }
}
