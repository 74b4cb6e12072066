/*
 * ButterKnife binding that fills the target view's eight @BindView fields from a source view and
 * sets them back to null on unbind. The floating panel is looked up as a plain View and every
 * other field with a type check.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cibnhealth.ott.common.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CIBNScaleImageRichTextView_ViewBinding implements Unbinder {
  private CIBNScaleImageRichTextView target;

  /**
   * Uses the target itself as the root for every lookup.
   */
  @UiThread public CIBNScaleImageRichTextView_ViewBinding(
    CIBNScaleImageRichTextView target) {
    this(target, target);
  }

  @UiThread public CIBNScaleImageRichTextView_ViewBinding(CIBNScaleImageRichTextView target,
    View source) {
    this.target = target;

    // Each lookup throws if the id is absent or, for typed lookups, the view has another type; the
    // quoted text names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CIBNPlaceHolderImageView.class);
    target.tvCorner = Utils.findRequiredViewAsType(source, R.id.tv_corner, "field 'tvCorner'", TextView.class);
    target.tvUfTagbottom = Utils.findRequiredViewAsType(source, R.id.tv_uf_keshi, "field 'tvUfTagbottom'", CIBNMarqueeTextView.class);
    target.tvUfName = Utils.findRequiredViewAsType(source, R.id.tv_uf_name, "field 'tvUfName'", CIBNMarqueeTextView.class);
    target.tvFTagbottom = Utils.findRequiredViewAsType(source, R.id.tv_f_keshi, "field 'tvFTagbottom'", CIBNMarqueeTextView.class);
    target.tvFName = Utils.findRequiredViewAsType(source, R.id.tv_f_name, "field 'tvFName'", TextView.class);
    target.tflFCategroy = Utils.findRequiredViewAsType(source, R.id.tfl_f_categroy, "field 'tflFCategroy'", TagFlowLayout.class);
    // Untyped lookup, matching the View field it fills.
    target.rlFFloat = Utils.findRequiredView(source, R.id.rl_f_float, "field 'rlFFloat'");
  }

  /**
   * A second call throws because target is cleared before the fields are nulled.
   */
  @CallSuper @Override public void unbind() {
    CIBNScaleImageRichTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views.
    target.ivImage = null;
    target.tvCorner = null;
    target.tvUfTagbottom = null;
    target.tvUfName = null;
    target.tvFTagbottom = null;
    target.tvFName = null;
    target.tflFCategroy = null;
    target.rlFFloat = null;

  }
}
