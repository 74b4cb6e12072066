/*
 * A ConstraintLayout that, while focused, draws a border behind its children and animates its
 * scale and elevation up. On losing focus it stops the shake animator and animates back to normal
 * size. init reads optional XML settings over the field defaults and builds the Paint and Rect
 * that dispatchDraw reuses. onFocusChanged sets hasFocus and invalidates, so the next draw adds or
 * drops the border.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.cibnhealth.ott.common.R;

public class CIBNScaleConstraintLayout extends ConstraintLayout {
  private boolean canScale = true;
  private boolean elasticMode = true; // 弹性变大模式(聚焦会先变大一点，然后再缩小到scaleRatio)
  /**
   * Target scale while focused; in elastic mode the view first overshoots to this value plus 0.05.
   */
  private float scaleRatio = 1.07f;
  /**
   * Base animation length in milliseconds; each of the two elastic steps adds 100 to it.
   */
  private int duration = 50;
  /**
   * Elevation animated in on focus; on focus loss it is animated to 1, not back to this value.
   */
  private int translationZ = 8;
  private int borderWidth = 2;
  /**
   * Holds a color resource id, not a color value; init resolves it through
   * getResources().getColor.
   */
  private int borderColor = android.R.color.white;
  private boolean hasFocus = false;
  /**
   * Border bounds, filled on the first focused draw and reused afterwards while non-empty.
   */
  private Rect rect;
  private Paint paint;
  private EgeShakeAnimationSupport egeShakeAnimationSupport;

  public CIBNScaleConstraintLayout(Context context) {
    super(context);
    init(null);
  }

  public CIBNScaleConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public CIBNScaleConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  /**
   * The paint gets default color and width first, so a view built without attributes still draws a
   * border. With attributes present, the values are read and the color and width are applied
   * again.
   */
  protected void init(AttributeSet attrs) {
    egeShakeAnimationSupport = new EgeShakeAnimationSupport(this);
    paint = new Paint();
    paint.setColor(getResources().getColor(borderColor));
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(borderWidth);
    rect = new Rect();

    if (attrs == null) {
      return;
    }
    // Resources.obtainAttributes takes only the values written on the XML tag, so theme attributes
    // and defStyleAttr do not feed these settings.
    TypedArray typedArray=getResources().obtainAttributes(attrs, R.styleable.CIBNScaleRelativeLayout);
    canScale=typedArray.getBoolean(R.styleable.CIBNScaleRelativeLayout_cibn_canScale,true);
    scaleRatio=typedArray.getFloat(R.styleable.CIBNScaleRelativeLayout_cibn_scaleRatio,1.07f);
    duration=typedArray.getInteger(R.styleable.CIBNScaleRelativeLayout_cibn_durtion,50);
    translationZ=typedArray.getInteger(R.styleable.CIBNScaleRelativeLayout_cibn_translationZ,8);
    // Read as a plain integer and passed straight to the stroke width, with no dimension
    // conversion.
    borderWidth=typedArray.getInteger(R.styleable.CIBNScaleRelativeLayout_cibn_borderWidth,2);
    borderColor=typedArray.getResourceId(R.styleable.CIBNScaleRelativeLayout_cibn_borderColor,android.R.color.white);
    elasticMode=typedArray.getBoolean(R.styleable.CIBNScaleRelativeLayout_cibn_elasticMode,elasticMode);
    typedArray.recycle();
    paint.setColor(getResources().getColor(borderColor));
    paint.setStrokeWidth(borderWidth);
  }

  /**
   * The border is drawn before super.dispatchDraw, so children paint over it.
   */
  @Override
  public void dispatchDraw(Canvas canvas) {
    if (hasFocus) {
      // Computed only once; later size changes keep the cached bounds.
      if (rect.isEmpty()) {
        canvas.getClipBounds(rect);
        // Rect right and bottom are exclusive, so pulling them in by one keeps the right and
        // bottom stroke lines inside the clip; a 200x100 clip becomes 0,0 to 199,99.
        rect.bottom--;
        rect.right--;
      }
      canvas.drawRect(rect, paint);
    }
    super.dispatchDraw(canvas);
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction,
                                @Nullable Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    if (gainFocus) {
      hasFocus = true;
      // Forces a redraw so dispatchDraw picks up the new hasFocus value.
      invalidate();
      if (canScale) {
        if (elasticMode) {
          // With the defaults this grows to 1.12 over 150 ms, then the end action settles it at
          // 1.07 over another 150 ms.
          ViewCompat.animate(this).withEndAction(new Runnable() {
            @Override
            public void run() {
              ViewCompat.animate(CIBNScaleConstraintLayout.this).scaleX(scaleRatio).scaleY(scaleRatio).translationZ(translationZ).setDuration(duration + 100).start();
            }
          }).scaleX(scaleRatio + 0.05f).scaleY(scaleRatio + 0.05f).translationZ(
            translationZ).setDuration(duration + 100).start();
        } else {
          ViewCompat.animate(this).scaleX(scaleRatio).scaleY(scaleRatio).translationZ(
            translationZ).setDuration(duration).start();
        }
      }
    } else {
      hasFocus = false;
      invalidate();
      // The shake is stopped before the scale-down starts, so the two animations do not overlap.
      if (egeShakeAnimationSupport != null) {
        egeShakeAnimationSupport.endShakeAnimator();
      }
      if (canScale) {
        // Scale always returns to 1.0 whatever scaleRatio is.
        ViewCompat.animate(this).scaleX(1.0f).scaleY(1.0f).translationZ(1.0f).setDuration(duration).start();
      }
    }
  }
}
