/*
 * Binds the views of the plan management screen to fields on MedicalPlanManageAct, sends clicks on
 * its favorite and voice text views to the activity's onViewClicked, and undoes all of it in
 * unbind. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each id and throws if a view is missing or has the wrong type.
 * unbind may run only once.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;
import cn.norrerix.ott.lib.ui.widget.CIBNTypeFaceTextView;
import cn.norrerix.ott.medical.R;

public class MedicalPlanManageAct_ViewBinding implements Unbinder {
  private MedicalPlanManageAct target;

  /**
   * Kept here so that unbind can still detach the click listener after the activity's field has
   * been cleared.
   */
  private View tvFavoriteView;

  private View tvVoiceView;

  @UiThread
  public MedicalPlanManageAct_ViewBinding(MedicalPlanManageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalPlanManageAct_ViewBinding(final MedicalPlanManageAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'onViewClicked'");
    target.tvFavorite = Utils.castView(view, R.id.tv_favorite, "field 'tvFavorite'", CIBNTypeFaceTextView.class);
    tvFavoriteView = view;
    // Both text views share one handler, so onViewClicked has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", CIBNTypeFaceTextView.class);
    tvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fcvContent = Utils.findRequiredViewAsType(source, R.id.fcv_content, "field 'fcvContent'", CIBNFocusFixedRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalPlanManageAct target = this.target;
    // A second unbind call fails here instead of clearing state again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFavorite = null;
    target.tvVoice = null;
    target.fcvContent = null;

    // Detaching the listeners drops the anonymous classes, and with them the reference they hold
    // to the activity.
    tvFavoriteView.setOnClickListener(null);
    tvFavoriteView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
  }
}
