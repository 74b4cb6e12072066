/*
 * ButterKnife binding that fills the target view's seven @BindView fields by id and type from a
 * source view, and sets them back to null on unbind.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cibnhealth.ott.common.R;

public class CIBNScaleImageMutiTextView_ViewBinding implements Unbinder {
  private CIBNScaleImageMutiTextView target;

  /**
   * Uses the target itself as the root for every lookup.
   */
  @UiThread public CIBNScaleImageMutiTextView_ViewBinding(
    CIBNScaleImageMutiTextView target) {
    this(target, target);
  }

  @UiThread public CIBNScaleImageMutiTextView_ViewBinding(
    CIBNScaleImageMutiTextView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CIBNPlaceHolderImageView.class);
    target.ivConer = Utils.findRequiredViewAsType(source, R.id.iv_coner, "field 'ivConer'", ImageView.class);
    target.tvUfHospital = Utils.findRequiredViewAsType(source, R.id.tv_uf_hospital, "field 'tvUfHospital'", CIBNMarqueeTextView.class);
    target.tvUfKeshi = Utils.findRequiredViewAsType(source, R.id.tv_uf_keshi, "field 'tvUfKeshi'", CIBNMarqueeTextView.class);
    target.tvFKeshi = Utils.findRequiredViewAsType(source, R.id.tv_f_keshi, "field 'tvFKeshi'", TextView.class);
    target.tvFTuijian = Utils.findRequiredViewAsType(source, R.id.tv_f_tuijian, "field 'tvFTuijian'", TextView.class);
    target.rlFFloat = Utils.findRequiredViewAsType(source, R.id.rl_f_float, "field 'rlFFloat'", RelativeLayout.class);
  }

  /**
   * A second call throws because target is cleared first, so each binding can be released only
   * once.
   */
  @CallSuper @Override public void unbind() {
    CIBNScaleImageMutiTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views.
    target.ivImage = null;
    target.ivConer = null;
    target.tvUfHospital = null;
    target.tvUfKeshi = null;
    target.tvFKeshi = null;
    target.tvFTuijian = null;
    target.rlFFloat = null;

  }
}
