/*
 * Connects ScienceVideoTextView's annotated fields to the views in its layout and releases them
 * again. The constructor looks up each id under source, which the one-argument form sets to the
 * target itself, and casts each view to its field's type. unbind nulls the same six fields.
 */
package cn.norrerix.ott.app.ui.science.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

public class ScienceVideoTextView_ViewBinding implements Unbinder {
  private ScienceVideoTextView target;

  @UiThread
  public ScienceVideoTextView_ViewBinding(ScienceVideoTextView target) {
    this(target, target);
  }

  @UiThread
  public ScienceVideoTextView_ViewBinding(ScienceVideoTextView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent or has the
    // wrong type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CIBNPlaceHolderImageView.class);
    target.tvUfTag = Utils.findRequiredViewAsType(source, R.id.tv_uf_tag, "field 'tvUfTag'", TextView.class);
    target.tvUfName = Utils.findRequiredViewAsType(source, R.id.tv_uf_name, "field 'tvUfName'", TextView.class);
    target.tvFName = Utils.findRequiredViewAsType(source, R.id.tv_f_name, "field 'tvFName'", TextView.class);
    target.tvFDes = Utils.findRequiredViewAsType(source, R.id.tv_f_des, "field 'tvFDes'", TextView.class);
    target.rlFFloat = Utils.findRequiredViewAsType(source, R.id.rl_f_float, "field 'rlFFloat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScienceVideoTextView target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvUfTag = null;
    target.tvUfName = null;
    target.tvFName = null;
    target.tvFDes = null;
    target.rlFFloat = null;
  }
}
