/* Stand-in for the GeneralRoundLayout library (com.github.minminaya), which no registry serves:
   only the members this app calls, written for this project. */
package com.minminaya.abs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to rounded corners. The view's outline becomes a rounded rectangle that clips
 * everything it draws, and {@link #beforeDispatchDraw}/{@link #afterDispatchDraw}, called around
 * the view's {@code dispatchDraw}, also clip the drawing of its children on the canvas.
 */
public class GeneralRoundViewImpl {

    private final View view;
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    /**
     * @param attrsId            styleable of the view, read for the initial corner radius
     * @param cornerRadiusIndex  index of the corner radius (a dimension) in {@code attrsId}
     */
    public GeneralRoundViewImpl(View view, Context context, AttributeSet attrs, int[] attrsId,
                                int cornerRadiusIndex) {
        this.view = view;
        if (attrs != null && attrsId != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, attrsId);
            cornerRadius = a.getDimension(cornerRadiusIndex, 0);
            a.recycle();
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), cornerRadius);
            }
        });
        view.setClipToOutline(true);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        updatePath();
        view.invalidateOutline();
        view.invalidate();
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        bounds.set(0, 0, right - left, bottom - top);
        updatePath();
    }

    private void updatePath() {
        path.reset();
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    public void beforeDispatchDraw(Canvas canvas) {
        canvas.save();
        if (!bounds.isEmpty()) {
            canvas.clipPath(path);
        }
    }

    public void afterDispatchDraw(Canvas canvas) {
        canvas.restore();
    }
}
