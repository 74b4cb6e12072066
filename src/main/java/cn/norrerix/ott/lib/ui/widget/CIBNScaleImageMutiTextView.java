/*
 * A focusable card that inflates its own layout, binds its child views through ButterKnife, and
 * switches between an unfocused label and a floating panel shown when focused. Focus changes hand
 * scaling to ScaleAnimationSupport and toggle marquees and visibility through setFocused. Losing
 * focus stops the shake animator first. setImageAndData fills the image, corner and texts, and
 * onViewRemoved releases the bindings.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class CIBNScaleImageMutiTextView extends RelativeLayout {
  @BindView(R.id.iv_image)
  CIBNPlaceHolderImageView ivImage;
  @BindView(R.id.iv_coner)
  ImageView ivConer;
  @BindView(R.id.tv_uf_hospital)
  CIBNMarqueeTextView tvUfHospital;
  @BindView(R.id.tv_uf_keshi)
  CIBNMarqueeTextView tvUfKeshi;
  @BindView(R.id.tv_f_keshi)
  TextView tvFKeshi;
  @BindView(R.id.tv_f_tuijian)
  TextView tvFTuijian;
  /**
   * Panel that is visible only while focused.
   */
  @BindView(R.id.rl_f_float)
  RelativeLayout rlFFloat;
  /**
   * Set by ButterKnife.bind and nulled after unbinding, because a second unbind throws.
   */
  private Unbinder unbinder;
  private EgeShakeAnimationSupport edgShakeAnimationSupport;

  public CIBNScaleImageMutiTextView(@NonNull Context context) {
    this(context, null);
  }

  public CIBNScaleImageMutiTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CIBNScaleImageMutiTextView(@NonNull Context context, @Nullable AttributeSet attrs,
    int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    setFocusable(true);
    edgShakeAnimationSupport = new EgeShakeAnimationSupport(this);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(com.cibnhealth.ott.common.R.layout.common_image_muti_text_vlt, this, true);
    // bind must come after inflate, since the views it looks up come from that layout; setFocused
    // then dereferences the bound fields.
    unbinder = ButterKnife.bind(this);
    setFocused(false);
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction,
    @Nullable Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    if (gainFocus) {
      ScaleAnimationSupport.scaleToDefaultSize(this);
      setFocused(true);
      invalidate();
    } else {
      if (edgShakeAnimationSupport != null) {
        edgShakeAnimationSupport.endShakeAnimator();
      }
      setFocused(false);
      ScaleAnimationSupport.scaleToSelfSize(this);
      invalidate();
    }
  }

  public void setImageAndData(String imgUrl, String cornerUrl, String floatText,
    String upUpText, String upDownText) {
    // The main image gets an empty corner argument; the corner image is loaded into its own view
    // through ImageUtils.
    ivImage.loadImageAndCorner(imgUrl, "");
    ImageUtils.loadImage(getContext(), ivConer, cornerUrl);
    // The same text fills both the focused and unfocused views, so the text matches in either
    // focus state.
    tvFKeshi.setText(upUpText);
    tvUfKeshi.setText(upUpText);
    tvFTuijian.setText(upDownText);
  }

  /**
   * Marquees on the two unfocused marquee views run only while focused. The panel and tvUfKeshi
   * are shown in turn, and INVISIBLE keeps their layout space.
   */
  public void setFocused(boolean isFocused) {
    tvUfHospital.setMarquee(isFocused);
    tvUfKeshi.setMarquee(isFocused);
    if (isFocused) {
      rlFFloat.setVisibility(VISIBLE);
      tvUfKeshi.setVisibility(INVISIBLE);
    } else {
      rlFFloat.setVisibility(INVISIBLE);
      tvUfKeshi.setVisibility(VISIBLE);
    }
  }

  @Override
  public void onViewRemoved(View child) {
    // Runs when any child is removed. The binding is cleared only once, when the last child goes.
    super.onViewRemoved(child);
    // After unbind every bound field is null, so setFocused and setImageAndData must not be called
    // afterwards.
    if (unbinder != null && getChildCount() <= 1) {
      unbinder.unbind();
      unbinder = null;
    }
  }
}
