/*
 * Looks up the six child views of a CIBNScaleVideoTextView by id, stores them in its fields, and
 * clears them again on unbind. Binding fails fast if a view is missing or has the wrong type, and
 * unbinding works only once.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cibnhealth.ott.common.R;

public class CIBNScaleVideoTextView_ViewBinding implements Unbinder {
  private CIBNScaleVideoTextView target;

  @UiThread
  public CIBNScaleVideoTextView_ViewBinding(CIBNScaleVideoTextView target) {
    // Uses the target itself as the view tree to search, matching ButterKnife.bind(this) in the
    // widget.
    this(target, target);
  }

  @UiThread
  public CIBNScaleVideoTextView_ViewBinding(CIBNScaleVideoTextView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted field name is used in that error message.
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
    CIBNScaleVideoTextView target = this.target;
    // target is nulled on the next line, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the widget's references to its child views.
    target.ivImage = null;
    target.tvUfTag = null;
    target.tvUfName = null;
    target.tvFName = null;
    target.tvFDes = null;
    target.rlFFloat = null;
  }
}
