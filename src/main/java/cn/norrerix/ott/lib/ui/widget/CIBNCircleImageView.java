/*
 * Clips whatever the ImageView superclass draws to a circle. init picks a default scale type and
 * builds an inverse-fill path and an erasing paint. onSizeChanged reshapes that path for the
 * current size. onDraw draws the image into an offscreen layer, then erases everything outside the
 * circle, so it depends on onSizeChanged having shaped the path.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把 {@link ImageView} 画出的内容裁成视图中心的内切圆（半径为宽高中较小者的一半），
 * 所以 Glide 直接 into 这个视图、setImageResource、setColorFilter 都按圆形显示。
 * 布局没有指定 scaleType 时默认 CENTER_CROP，图片铺满整个圆。
 */
@SuppressLint("AppCompatCustomView")
public class CIBNCircleImageView extends ImageView {

    /**
     * Namespace used to read android:scaleType straight from the AttributeSet.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** 圆外的区域（反向填充），用 DST_OUT 从图层上擦掉 */
    private Path outsidePath;
    private Paint maskPaint;

    public CIBNCircleImageView(Context context) {
        super(context);
        init(null);
    }

    public CIBNCircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNCircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // An explicit scaleType in XML is left as the superclass set it; views built in code
        // (attrs null) get CENTER_CROP.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        outsidePath = new Path();
        // With inverse fill, drawing the path covers everything outside the circle added later,
        // which is exactly the area to erase.
        outsidePath.setFillType(Path.FillType.INVERSE_WINDING);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT removes layer pixels wherever the path is drawn, leaving transparency there.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // reset() keeps the inverse fill type
        outsidePath.reset();
        // The radius uses the shorter side, so a 100 x 60 view gets a circle of radius 30 centred
        // at (50, 30).
        outsidePath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn into its own layer so that erasing outside the circle leaves the
        // background below untouched.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(outsidePath, maskPaint);
        // Restoring composites the clipped layer back onto the canvas beneath.
        canvas.restoreToCount(saveCount);
    }
}
