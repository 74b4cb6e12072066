/*
 * A focusable card showing an image, a rating badge, a bottom tag, a two-part styled name and a
 * flow of category tags. It inflates its layout and binds its views. setFocused then switches
 * between the unfocused name and tag and a floating panel with marquees running. Focus changes
 * hand scaling to ScaleAnimationSupport and stop the shake animator on loss. setImageAndData fills
 * every view, and setFocused(false) reads the tag text it leaves behind to decide whether the
 * unfocused tag is shown.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CIBNScaleImageRichTextView extends RelativeLayout {
  @BindView(R.id.iv_image)
  CIBNPlaceHolderImageView ivImage;
  @BindView(R.id.tv_corner)
  TextView tvCorner;
  @BindView(R.id.tv_uf_keshi)
  CIBNMarqueeTextView tvUfTagbottom;
  @BindView(R.id.tv_uf_name)
  CIBNMarqueeTextView tvUfName;
  @BindView(R.id.tv_f_keshi)
  CIBNMarqueeTextView tvFTagbottom;
  @BindView(R.id.tv_f_name)
  TextView tvFName;
  @BindView(R.id.tfl_f_categroy)
  TagFlowLayout tflFCategroy;
  /**
   * Used only for visibility, so it is bound as a plain View.
   */
  @BindView(R.id.rl_f_float)
  View rlFFloat;
  private Unbinder unbinder;
  private EgeShakeAnimationSupport edgShakeAnimationSupport;

  public CIBNScaleImageRichTextView(@NonNull Context context) {
    this(context, null);
  }

  public CIBNScaleImageRichTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CIBNScaleImageRichTextView(@NonNull Context context, @Nullable AttributeSet attrs,
    int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    setFocusable(true);
    edgShakeAnimationSupport = new EgeShakeAnimationSupport(this);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(com.cibnhealth.ott.common.R.layout.common_image_rich_text_vlt, this, true);
    unbinder = ButterKnife.bind(this);
    // Runs before any data is set, so the unfocused tag's visibility here depends on the layout's
    // initial text.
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

  /**
   * TextUtils.isEmpty covers null and empty, and either hides the badge with GONE so its space is
   * freed. Otherwise the badge shows a fixed label followed by the rate.
   */
  public void setImageAndData(String imgUrl, String markUrl, String praiseRate, String bottomTag,
    String upName, String downName, List<String> downTags) {
    ivImage.loadImageAndCorner(imgUrl, markUrl);
    if (!TextUtils.isEmpty(praiseRate)) {
      tvCorner.setVisibility(VISIBLE);
      tvCorner.setText("好评率" + praiseRate);
    } else {
      tvCorner.setVisibility(GONE);
    }
    // An empty tag is also written as empty text, because setFocused(false) checks that text to
    // keep the unfocused tag hidden. INVISIBLE keeps the layout space.
    if (TextUtils.isEmpty(bottomTag)) {
      tvUfTagbottom.setText("");
      tvFTagbottom.setText("");
      tvUfTagbottom.setVisibility(INVISIBLE);
      tvFTagbottom.setVisibility(INVISIBLE);
    } else {
      tvUfTagbottom.setVisibility(VISIBLE);
      tvFTagbottom.setVisibility(VISIBLE);
      tvUfTagbottom.setText(bottomTag);
      tvFTagbottom.setText(bottomTag);
    }
    setNameAndSecondName(upName, downName);
    // Each call installs a new adapter that replaces the previous tags. Each tag inflates a fresh
    // view, and the cast requires that layout's root to be a TextView.
    tflFCategroy.setAdapter(new TagAdapter<String>(downTags) {
      @Override public View getView(FlowLayout parent, int position, String srt) {
        View view = View.inflate(getContext(),
          com.cibnhealth.ott.common.R.layout.common_image_rich_text_tag_vlt, null);
        TextView textView = (TextView) view;
        textView.setText(srt);
        return view;
      }
    });
  }

  /**
   * Overload without a rating: the empty string makes the main method hide the badge.
   */
  public void setImageAndData(String imgUrl, String markUrl, String bottomTag, String upName,
    String downName, List<String> downTags) {

    setImageAndData(imgUrl, markUrl, "", bottomTag, upName, downName, downTags);
  }

  /**
   * Builds the same text twice: the name, then a space and extraName when present. The focused
   * copy only enlarges extraName to sp_30, while the unfocused copy also greys it. For example,
   * name ABC and extra XY give ABC XY, length 6, so the spans cover offsets 4 to 6.
   */
  private void setNameAndSecondName(String name, String extraName) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    SpannableStringBuilder ufBuilder = new SpannableStringBuilder();
    builder.append(name);
    ufBuilder.append(name);
    if (!TextUtils.isEmpty(extraName)) {
      builder.append(" ").append(extraName);
      builder.setSpan(
        new AbsoluteSizeSpan(getResources().getDimensionPixelSize(com.cibnhealth.ott.common.R.dimen.sp_30)),
        builder.length() - extraName.length(), builder.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      ufBuilder.append(" ").append(extraName);
      // Offsets are taken from builder, which holds identical text at this point, so they also fit
      // ufBuilder.
      ufBuilder.setSpan(
        new AbsoluteSizeSpan(getResources().getDimensionPixelSize(com.cibnhealth.ott.common.R.dimen.sp_30)),
        builder.length() - extraName.length(), builder.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      // Parsed on every call as an ARGB color with full alpha.
      int grey = Color.parseColor("#FFB4B7C1");
      ufBuilder.setSpan(new ForegroundColorSpan(grey), builder.length() - extraName.length(),
        builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    tvFName.setText(builder);
    tvUfName.setText(ufBuilder);
  }

  /**
   * Marquees run on the two unfocused views and the focused tag only while focused. The unfocused
   * name and tag hide while the panel shows.
   */
  public void setFocused(boolean isFocused) {
    tvUfTagbottom.setMarquee(isFocused);
    tvUfName.setMarquee(isFocused);
    tvFTagbottom.setMarquee(isFocused);
    if (isFocused) {
      rlFFloat.setVisibility(VISIBLE);
      tvUfTagbottom.setVisibility(INVISIBLE);
      tvUfName.setVisibility(INVISIBLE);
    } else {
      rlFFloat.setVisibility(INVISIBLE);
      // The unfocused tag reappears only if setImageAndData left text in it, so an empty tag stays
      // hidden.
      String kesh = tvUfTagbottom.getText().toString();
      if (!TextUtils.isEmpty(kesh)) {
        tvUfTagbottom.setVisibility(VISIBLE);
      } else {
        tvUfTagbottom.setVisibility(INVISIBLE);
      }
      tvUfName.setVisibility(VISIBLE);
    }
  }

  @Override
  public void onViewRemoved(View child) {
    // Runs when any child is removed. The binding is cleared only once, after the last child is gone.
    super.onViewRemoved(child);
    // After unbind every bound field is null, so no setter may run afterwards.
    if (unbinder != null && getChildCount() == 0) {
      unbinder.unbind();
      unbinder = null;
    }
  }
}
