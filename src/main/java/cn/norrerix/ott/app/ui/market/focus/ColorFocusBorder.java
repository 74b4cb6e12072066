/*
 * Draws the frame as one stroked rounded rectangle with an optional blurred shadow, both set on a
 * single Paint in the constructor.
 */
package cn.norrerix.ott.app.ui.market.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 纯色焦点框：描边外加一圈同形的模糊阴影（由 {@link FocusBorder.Builder#asColor()} 创建）。
 */
class ColorFocusBorder extends AbsFocusBorder {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float borderWidth;
    private final RectF outline = new RectF();

    ColorFocusBorder(Context context, float borderWidth, int borderColor,
                     float shadowWidth, int shadowColor) {
        super(context);
        this.borderWidth = borderWidth;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // A shadow width of zero or less skips the shadow and leaves the default layer type.
        if (shadowWidth > 0) {
            // 阴影需要软件绘制
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            borderPaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
        }
    }

    @Override
    protected void drawBorder(Canvas canvas, RectF frame, float roundRadius) {
        // 描边画在 View 外侧
        float half = borderWidth / 2;
        // A stroke is centred on its path, so growing the rectangle by half the width puts the
        // stroke fully outside; width 4 grows each side by 2.
        outline.set(frame.left - half, frame.top - half, frame.right + half, frame.bottom + half);
        // The radius grows by the same half so the outer curve stays parallel; radius 8 with width
        // 4 becomes 10.
        float radius = roundRadius > 0 ? roundRadius + half : 0;
        canvas.drawRoundRect(outline, radius, radius, borderPaint);
    }
}
