/*
 * Implements the Unbinder for PopularScienceVideoDetailAct. The constructor looks up each required
 * view under a source view and stores it in the activity's fields, and unbind nulls them again.
 * tv_search, tv_introduce and rl_full_screen also get debounced click listeners that forward the
 * clicked view to onViewClicked, and their View references are kept here so unbind can detach
 * those listeners. The binding must be created after the layout is set and unbound at most once; a
 * second unbind throws.
 */
package cn.norrerix.ott.app.ui.science.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.view.ScienceTopView;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;

/**
 * Binds the screen views to its fields and wires rl_full_screen, tv_introduce and tv_search to
 * onViewClicked, and clears them on unbind.
 */
public class PopularScienceVideoDetailAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private PopularScienceVideoDetailAct target;

  /**
   * Kept apart from the typed target fields so unbind can still remove listeners after those
   * fields are cleared.
   */
  private View rlFullScreenView;
  private View tvIntroduceView;
  private View tvSearchView;

  @UiThread
  public PopularScienceVideoDetailAct_ViewBinding(PopularScienceVideoDetailAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularScienceVideoDetailAct_ViewBinding(final PopularScienceVideoDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.ivVideoProvider = Utils.findRequiredViewAsType(source, R.id.iv_video_provider, "field 'ivVideoProvider'", ImageView.class);
    // For clickable views, lookup and cast are split so the same View can be stored in the field,
    // saved here and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", CIBNDrawableTextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by that view or its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce' and method 'onViewClicked'");
    target.tvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    tvIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llProvider is bound as a plain View, so only View methods are available on it without a
    // cast.
    target.llProvider = Utils.findRequiredViewAsType(source, R.id.ll_provider, "field 'llProvider'", View.class);
    view = Utils.findRequiredView(source, R.id.rl_full_screen, "field 'rlFullScreen' and method 'onViewClicked'");
    target.rlFullScreen = Utils.castView(view, R.id.rl_full_screen, "field 'rlFullScreen'", RelativeLayout.class);
    rlFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player, top bar and recommend container are only looked up; they get no listeners here.
    target.fvpPlayer = Utils.findRequiredViewAsType(source, R.id.fvp_player, "field 'fvpPlayer'", FocusVideoPlayer.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", ScienceTopView.class);
    target.llRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_container, "field 'llRecommendContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularScienceVideoDetailAct target = this.target;
    // Copying to a local and nulling the field first makes a second unbind fail at once with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity keeps no view references after unbind.
    target.ivVideoProvider = null;
    target.tvSearch = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvTime = null;
    target.tvIntroduce = null;
    target.llProvider = null;
    target.rlFullScreen = null;
    target.fvpPlayer = null;
    target.rlTop = null;
    target.llRecommendContainer = null;

    // Listeners are detached through the saved View references, because the target fields are
    // already null at this point.
    rlFullScreenView.setOnClickListener(null);
    rlFullScreenView = null;

    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
