/*
 * Looks up the eleven views that HealthHospitalLayout declares and assigns them to its fields;
 * unbind sets all eleven back to null. Construction does every lookup at once against the source
 * view, and unbind succeeds only once per instance.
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

public class HealthHospitalLayout_ViewBinding implements Unbinder {
  private HealthHospitalLayout target;

  @UiThread
  public HealthHospitalLayout_ViewBinding(HealthHospitalLayout target) {
    // The layout is searched as its own root.
    this(target, target);
  }

  @UiThread
  public HealthHospitalLayout_ViewBinding(HealthHospitalLayout target, View source) {
    this.target = target;

    // Each typed lookup throws with the field name when the id is absent or the view's class does
    // not match. The layout resource and these fields must therefore stay in step.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CIBNPlaceHolderImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivCorner = Utils.findRequiredViewAsType(source, R.id.iv_corner, "field 'ivCorner'", ImageView.class);
    target.tvSpecialDep = Utils.findRequiredViewAsType(source, R.id.tv_special_dep, "field 'tvSpecialDep'", TextView.class);
    target.ivImageFloat = Utils.findRequiredViewAsType(source, R.id.iv_image_float, "field 'ivImageFloat'", CIBNPlaceHolderImageView.class);
    target.tvLevelFloat = Utils.findRequiredViewAsType(source, R.id.tv_level_float, "field 'tvLevelFloat'", TextView.class);
    target.mtvFloat = Utils.findRequiredViewAsType(source, R.id.mtv_float, "field 'mtvFloat'", CIBNMarqueeTextView.class);
    target.flFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'flFloat'", FrameLayout.class);
    // setHospital only switches ivCslayout between visible and gone, so a plain View lookup
    // without a class check is enough.
    target.ivCslayout = Utils.findRequiredView(source, R.id.iv_cslayout, "field 'ivCslayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthHospitalLayout target = this.target;
    // A second unbind fails here, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs, the null guard in onFocusChanged is what keeps focus handling from failing.
    target.ivImage = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvInfo = null;
    target.ivCorner = null;
    target.tvSpecialDep = null;
    target.ivImageFloat = null;
    target.tvLevelFloat = null;
    target.mtvFloat = null;
    target.flFloat = null;
    target.ivCslayout = null;
  }
}
