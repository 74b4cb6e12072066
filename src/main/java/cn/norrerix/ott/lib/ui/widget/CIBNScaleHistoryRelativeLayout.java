/*
 * A RelativeLayout with a fixed focus effect that uses hard-coded values and reads nothing from
 * XML. While focused it draws a border from its cached Rect. On gaining focus it overshoots to
 * scale 1.15, then settles at 1.1 with elevation 5. On losing focus it returns to scale 1 and
 * elevation 0 in 50 ms.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CIBNScaleHistoryRelativeLayout extends RelativeLayout {
  private Rect rect;
  private Paint paint;
  private boolean hasFocus;

  public CIBNScaleHistoryRelativeLayout(Context context) {
    super(context);
    init();
  }

  public CIBNScaleHistoryRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CIBNScaleHistoryRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * The four-argument RelativeLayout constructor needs API 21; the NewApi lint check is
   * suppressed, so it must not be called on older devices.
   */
  @SuppressLint("NewApi")
  public CIBNScaleHistoryRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
    int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Shared by all four constructors; builds the stroke paint with width 2 and the empty Rect that
   * onDraw fills.
   */
  public void init() {
    paint = new Paint();
    paint.setColor(getResources().getColor(android.R.color.white));
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(2);
    rect = new Rect();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The border is drawn after this view's own content; children are drawn afterwards in
    // dispatchDraw and cover it.
    super.onDraw(canvas);
    if (hasFocus) {
      if (rect.isEmpty()) {
        canvas.getClipBounds(rect);
        // Right and bottom are exclusive, so each is reduced by one to keep the stroke inside the
        // clip.
        rect.bottom--;
        rect.right--;
      }
      canvas.drawRect(rect, paint);
    }
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction,
    @Nullable Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    if (gainFocus) {
      hasFocus = true;
      // Both steps take 150 ms: the first scales to 1.15, then the end action brings the view back
      // to 1.1.
      ViewCompat.animate(this).withEndAction(new Runnable() {
        @Override
        public void run() {
          ViewCompat.animate(CIBNScaleHistoryRelativeLayout.this)
            .scaleX(1.1F).scaleY(1.1F)
            .translationZ(5).setDuration(150).start();
        }
      })
        .scaleX(1.15F).scaleY(1.15F)
        .translationZ(5).setDuration(150).start();
    } else {
      hasFocus = false;
      // The return is shorter than the focus animation, at 50 ms.
      ViewCompat.animate(this).scaleX(1.0F).scaleY(1.0F)
        .translationZ(0).setDuration(50).start();
    }
  }
}
