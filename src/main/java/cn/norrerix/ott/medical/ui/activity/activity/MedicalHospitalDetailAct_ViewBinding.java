/*
 * Binds the hospital-detail activity's views to its fields and sends their clicks to the activity.
 * The constructor looks up each view by id under a root view and stores it on the activity. For
 * nineteen views it also keeps its own reference and sets a debouncing listener that calls the
 * activity's onViewClicked with the clicked view. unbind() later nulls the activity's 24 view
 * fields and removes those nineteen listeners. It runs once per binding, after the constructor.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.widget.CIBNCenterDrawableTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableSizeTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixScrollView;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageMutiTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageRichTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleRelativeLayout;
import cn.norrerix.ott.lib.ui.widget.CIBNTextImageSpanView;
import cn.norrerix.ott.medical.R;

/**
 * Holds the activity and the clickable views so one later unbind() call can undo the constructor's
 * work.
 */
public class MedicalHospitalDetailAct_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind() runs; unbind() uses a null here to detect a
   * second call.
   */
  private MedicalHospitalDetailAct target;

  /**
   * These nineteen references exist only to remove listeners in unbind(); tv_favorite and tv_voice
   * are stored only here, not on the activity.
   */
  private View videoClick;// 视频点击
  private View hospitalInfoClick;// 医院详情点击
  private View dtv01Click;
  private View dtv02Click;
  private View dtv03Click;
  private View ivMuti01Click;
  private View ivMuti02Click;
  private View ivMuti03Click;
  private View ivMoreClick;// 更多医院点击
  private View ivRich01Click;
  private View ivRich02Click;
  private View ivRich03Click;
  private View ivRich04Click;
  private View ivt01Click;
  private View ivt02Click;
  private View ivt03Click;
  private View ivt04Click;
  private View tvFavoriteClick;//收藏
  private View tvVoiceClick;

  @UiThread
  public MedicalHospitalDetailAct_ViewBinding(MedicalHospitalDetailAct target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found;
    // the layout must already be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalHospitalDetailAct_ViewBinding(final MedicalHospitalDetailAct target, View source) {
    // Stored before any lookup, so a lookup that throws partway still leaves the target recorded,
    // but the remaining fields stay unset.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not a TextView; the description string appears in that error.
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalLevel = Utils.findRequiredViewAsType(source, R.id.tv_hospital_level, "field 'tvHospitalLevel'", TextView.class);
    // A single local is reused for every clickable view; it is copied to its own field before the
    // next lookup overwrites it.
    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
    // castView checks the found view's type separately, so a wrong widget type in the layout fails
    // here rather than later in the activity.
    target.video = Utils.castView(view, R.id.video, "field 'video'", FocusVideoPlayer.class);
    // Kept apart from target.video because unbind() nulls that field first and still needs this
    // view to drop its listener.
    videoClick = view;
    // The debouncing listener ignores a second click that arrives while a first click is still
    // being handled, so one press does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // them apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    // The location field gets no click listener and so has no matching click field; unbind() only
    // nulls it.
    target.tvHospitalLocation = Utils.findRequiredViewAsType(source, R.id.tv_hospital_location, "field 'tvHospitalLocation'", CIBNDrawableSizeTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hospital_info, "field 'tvHospitalInfo' and method 'onViewClicked'");
    target.tvHospitalInfo = Utils.castView(view, R.id.tv_hospital_info, "field 'tvHospitalInfo'", CIBNTextImageSpanView.class);
    hospitalInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dtv_01, "field 'dtv01' and method 'onViewClicked'");
    target.dtv01 = Utils.castView(view, R.id.dtv_01, "field 'dtv01'", CIBNCenterDrawableTextView.class);
    dtv01Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dtv_02, "field 'dtv02' and method 'onViewClicked'");
    target.dtv02 = Utils.castView(view, R.id.dtv_02, "field 'dtv02'", CIBNCenterDrawableTextView.class);
    dtv02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dtv_03, "field 'dtv03' and method 'onViewClicked'");
    target.dtv03 = Utils.castView(view, R.id.dtv_03, "field 'dtv03'", CIBNCenterDrawableTextView.class);
    dtv03Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three iv_muti views follow the same find, cast, store and listen steps as the dtv views
    // above.
    view = Utils.findRequiredView(source, R.id.iv_muti_01, "field 'ivMuti01' and method 'onViewClicked'");
    target.ivMuti01 = Utils.castView(view, R.id.iv_muti_01, "field 'ivMuti01'", CIBNScaleImageMutiTextView.class);
    ivMuti01Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_muti_02, "field 'ivMuti02' and method 'onViewClicked'");
    target.ivMuti02 = Utils.castView(view, R.id.iv_muti_02, "field 'ivMuti02'", CIBNScaleImageMutiTextView.class);
    ivMuti02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_muti_03, "field 'ivMuti03' and method 'onViewClicked'");
    target.ivMuti03 = Utils.castView(view, R.id.iv_muti_03, "field 'ivMuti03'", CIBNScaleImageMutiTextView.class);
    ivMuti03Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_more is bound as a layout container, not an image view, so a click on any part of that
    // container reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", CIBNScaleRelativeLayout.class);
    ivMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rich_01, "field 'ivRich01' and method 'onViewClicked'");
    target.ivRich01 = Utils.castView(view, R.id.iv_rich_01, "field 'ivRich01'", CIBNScaleImageRichTextView.class);
    ivRich01Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rich_02, "field 'ivRich02' and method 'onViewClicked'");
    target.ivRich02 = Utils.castView(view, R.id.iv_rich_02, "field 'ivRich02'", CIBNScaleImageRichTextView.class);
    ivRich02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rich_03, "field 'ivRich03' and method 'onViewClicked'");
    target.ivRich03 = Utils.castView(view, R.id.iv_rich_03, "field 'ivRich03'", CIBNScaleImageRichTextView.class);
    ivRich03Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rich_04, "field 'ivRich04' and method 'onViewClicked'");
    target.ivRich04 = Utils.castView(view, R.id.iv_rich_04, "field 'ivRich04'", CIBNScaleImageRichTextView.class);
    ivRich04Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivt_01, "field 'ivt01' and method 'onViewClicked'");
    target.ivt01 = Utils.castView(view, R.id.ivt_01, "field 'ivt01'", CIBNScaleImageTextBottomLayout.class);
    ivt01Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivt_02, "field 'ivt02' and method 'onViewClicked'");
    target.ivt02 = Utils.castView(view, R.id.ivt_02, "field 'ivt02'", CIBNScaleImageTextBottomLayout.class);
    ivt02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivt_03, "field 'ivt03' and method 'onViewClicked'");
    target.ivt03 = Utils.castView(view, R.id.ivt_03, "field 'ivt03'", CIBNScaleImageTextBottomLayout.class);
    ivt03Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivt_04, "field 'ivt04' and method 'onViewClicked'");
    target.ivt04 = Utils.castView(view, R.id.ivt_04, "field 'ivt04'", CIBNScaleImageTextBottomLayout.class);
    ivt04Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view and the next three views are looked up without listeners, so only their
    // activity fields need clearing.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CIBNFocusFixScrollView.class);
    // tv_tijian and ll_tijian are found without a type check and are only handled as plain View.
    target.tvTiJian = Utils.findRequiredView(source, R.id.tv_tijian, "field 'tvTiJian'");
    target.llTiJian = Utils.findRequiredView(source, R.id.ll_tijian, "field 'llTiJian'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CIBNPlaceHolderImageView.class);
    // With no field on the activity, this lookup's description names only the method; the view is
    // still required and throws if absent.
    view = Utils.findRequiredView(source, R.id.tv_favorite, "method 'onViewClicked'");
    tvFavoriteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the nineteen listeners; its view, like tv_favorite, is reachable
    // afterwards only through the click field.
    view = Utils.findRequiredView(source, R.id.tv_voice, "method 'onViewClicked'");
    tvVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Read into a local first so the fields can still be nulled after this.target is cleared.
    MedicalHospitalDetailAct target = this.target;
    // A second call finds target null and throws, so unbinding the same binding twice fails at
    // once instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call is rejected even if a step below throws.
    this.target = null;

    // All 24 view fields set in the constructor are nulled here, including the click-bound ones,
    // so the activity keeps no views after unbind.
    target.tvHospitalName = null;
    target.tvHospitalLevel = null;
    target.video = null;
    target.tvHospitalLocation = null;
    target.tvHospitalInfo = null;
    target.dtv01 = null;
    target.dtv02 = null;
    target.dtv03 = null;
    target.ivMuti01 = null;
    target.ivMuti02 = null;
    target.ivMuti03 = null;
    target.ivMore = null;
    target.ivRich01 = null;
    target.ivRich02 = null;
    target.ivRich03 = null;
    target.ivRich04 = null;
    target.ivt01 = null;
    target.ivt02 = null;
    target.ivt03 = null;
    target.ivt04 = null;
    target.scrollView = null;
    target.tvTiJian = null;
    target.llTiJian = null;
    target.image = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable; the click fields are non-null here because the constructor set all nineteen.
    videoClick.setOnClickListener(null);
    videoClick = null;
    hospitalInfoClick.setOnClickListener(null);
    hospitalInfoClick = null;
    dtv01Click.setOnClickListener(null);
    dtv01Click = null;
    dtv02Click.setOnClickListener(null);
    dtv02Click = null;
    dtv03Click.setOnClickListener(null);
    dtv03Click = null;
    ivMuti01Click.setOnClickListener(null);
    ivMuti01Click = null;
    ivMuti02Click.setOnClickListener(null);
    ivMuti02Click = null;
    ivMuti03Click.setOnClickListener(null);
    ivMuti03Click = null;
    ivMoreClick.setOnClickListener(null);
    ivMoreClick = null;
    ivRich01Click.setOnClickListener(null);
    ivRich01Click = null;
    ivRich02Click.setOnClickListener(null);
    ivRich02Click = null;
    ivRich03Click.setOnClickListener(null);
    ivRich03Click = null;
    ivRich04Click.setOnClickListener(null);
    ivRich04Click = null;
    ivt01Click.setOnClickListener(null);
    ivt01Click = null;
    ivt02Click.setOnClickListener(null);
    ivt02Click = null;
    ivt03Click.setOnClickListener(null);
    ivt03Click = null;
    ivt04Click.setOnClickListener(null);
    ivt04Click = null;
    tvFavoriteClick.setOnClickListener(null);
    tvFavoriteClick = null;
    tvVoiceClick.setOnClickListener(null);
    tvVoiceClick = null;
  }
}
