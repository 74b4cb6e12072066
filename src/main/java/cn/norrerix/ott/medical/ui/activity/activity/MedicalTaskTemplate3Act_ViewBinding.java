/*
 * Binds five views of a MedicalTaskTemplate3Act (an image, a video player, a title, a content text
 * and a has-eaten label) into the activity's fields, and clears them on unbind. The one-argument
 * constructor searches from the activity window's decor view through the two-argument constructor.
 * unbind works once and throws on a second call.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.medical.R;

public class MedicalTaskTemplate3Act_ViewBinding implements Unbinder {
  /**
   * This stays non-null between construction and unbind, and unbind nulls it to mark the binding
   * as cleared.
   */
  private MedicalTaskTemplate3Act target;

  @UiThread
  public MedicalTaskTemplate3Act_ViewBinding(MedicalTaskTemplate3Act target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalTaskTemplate3Act_ViewBinding(MedicalTaskTemplate3Act target, View source) {
    this.target = target;

    // The ids come from the medical module's R; any id that is missing or of another class makes
    // the lookup fail and names the quoted field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CIBNPlaceHolderImageView.class);
    target.fvpPlayer = Utils.findRequiredViewAsType(source, R.id.fvp_player, "field 'fvpPlayer'", FocusVideoPlayer.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvHasEat = Utils.findRequiredViewAsType(source, R.id.tv_has_eat, "field 'tvHasEat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalTaskTemplate3Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes a repeated unbind hit the IllegalStateException instead of
    // running again.
    this.target = null;

    target.ivImage = null;
    target.fvpPlayer = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvHasEat = null;
  }
}
