/*
 * Base of the focus frame: a full-size overlay View in the activity content that remembers the
 * framed View and its Options. onFocus scales the target and shows the overlay, and onDraw
 * computes the target's rectangle relative to the overlay on each draw and hands it to drawBorder.
 * Global layout and scroll changes only call invalidate, so the frame follows a moving target on
 * the next draw. attachTo must be called once to put the overlay into the view tree.
 */
package cn.norrerix.ott.app.ui.market.focus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 焦点框的公共部分：一个铺满内容区、不可获焦的覆盖 View，记住当前框住的 View，
 * 按它在窗口中的位置（含缩放）绘制框；布局或滚动变化时重绘以跟上它。
 * 子类只负责画框本身。
 */
public abstract class AbsFocusBorder extends View implements FocusBorder {

    /**
     * 焦点框移动方式。
     */
    public enum Mode {
        /** 无动画：焦点框和缩放直接到位。 */
        NOLL
    }

    /**
     * Last View framed; its scale is reset when focus moves to a different View.
     */
    private View focusView;
    private Options options;
    private final RectF frame = new RectF();
    /**
     * Reused buffer for getLocationInWindow, filled twice on each draw.
     */
    private final int[] location = new int[2];

    protected AbsFocusBorder(Context context) {
        super(context);
        // Not focusable and not clickable, so the overlay never takes focus or clicks from the
        // views beneath it.
        setFocusable(false);
        setClickable(false);
        setVisibility(INVISIBLE);
    }

    /**
     * 铺满 activity 的内容区，加在最上层；其布局或滚动变化时重绘。
     */
    void attachTo(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewTreeObserver observer = content.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                invalidate();
            }
        });
        observer.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                invalidate();
            }
        });
    }

    @Override
    public void onFocus(View focusView, Options options) {
        if (focusView == null || options == null) {
            return;
        }
        // The same View again keeps its scale; only a switch to another View resets the old one
        // first.
        if (this.focusView != null && this.focusView != focusView) {
            resetScale(this.focusView);
        }
        this.focusView = focusView;
        this.options = options;
        // Mode.NOLL: 直接缩放到位，没有动画
        focusView.setScaleX(options.scaleX);
        focusView.setScaleY(options.scaleY);
        setVisibility(VISIBLE);
        // Keeps the overlay above any views added to the content after it.
        bringToFront();
        invalidate();
    }

    @Override
    public void setVisible(boolean visible) {
        setVisible(visible, true);
    }

    @Override
    public void setVisible(boolean visible, boolean resetScale) {
        if (!visible && resetScale && focusView != null) {
            resetScale(focusView);
        }
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void boundGlobalFocusListener(final OnFocusCallback callback) {
        getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                Options result = callback.onFocus(oldFocus, newFocus);
                if (result != null) {
                    onFocus(newFocus, result);
                }
            }
        });
    }

    private static void resetScale(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A detached or zero-size target has no valid rectangle, so nothing is drawn.
        if (focusView == null || options == null || !focusView.isAttachedToWindow()
                || focusView.getWidth() == 0 || focusView.getHeight() == 0) {
            return;
        }
        // getLocationInWindow 已含缩放后的左上角；宽高再乘以缩放
        focusView.getLocationInWindow(location);
        float left = location[0];
        float top = location[1];
        // Subtracting the overlay's own window position gives overlay coordinates; for example, a
        // target at (300, 200) and an overlay at (0, 60) give a frame starting at (300, 140).
        getLocationInWindow(location);
        left -= location[0];
        top -= location[1];
        // For example, width 200 at scale 1.1 gives a frame 220 wide.
        frame.set(left, top, left + focusView.getWidth() * focusView.getScaleX(),
                top + focusView.getHeight() * focusView.getScaleY());
        drawBorder(canvas, frame, options.roundRadius);
    }

    /**
     * 画焦点框。
     *
     * @param frame       被框住的 View 在本 View 中的区域（已缩放）
     * @param roundRadius 圆角半径（px）
     */
    protected abstract void drawBorder(Canvas canvas, RectF frame, float roundRadius);
}
