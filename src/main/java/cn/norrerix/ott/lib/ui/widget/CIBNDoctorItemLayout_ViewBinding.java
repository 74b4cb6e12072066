/*
 * A ButterKnife view binding for `CIBNDoctorItemLayout`. The constructor looks up each required
 * child by id and assigns it to the target's package-visible fields. `unbind` clears those fields
 * and drops the target reference.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cibnhealth.ott.common.R;

public class CIBNDoctorItemLayout_ViewBinding implements Unbinder {
  private CIBNDoctorItemLayout target;

  @UiThread
  public CIBNDoctorItemLayout_ViewBinding(CIBNDoctorItemLayout target) {
    // The layout is both the object receiving the fields and the root searched for child views.
    this(target, target);
  }

  @UiThread
  public CIBNDoctorItemLayout_ViewBinding(CIBNDoctorItemLayout target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view is of a different type,
    // naming the field in the message, so a layout mismatch fails at bind time.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CIBNPlaceHolderImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", CIBNTypeFaceTextView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", CIBNTypeFaceTextView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv03'", CIBNTypeFaceTextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CIBNDoctorItemLayout target = this.target;
    // A second call finds `target` already null and throws, which is why the layout nulls its
    // `unbinder` after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the layout afterwards.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvLevel = null;
    target.tvGoodAt = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.tvBottom = null;
  }
}
