/*
 * Image view that draws a centered placeholder while it has no drawable, and a two-line white and
 * black frame while it counts as focused. The focused state is set either by real focus changes in
 * onFocusChanged or from outside through setFocusChanged; both only flip a flag and redraw. The
 * placeholder drawable is static, so it is loaded once and shared by every instance.
 */
package cn.norrerix.ott.app.ui.science.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.utils.ImageUtils;

/***
 * 显示默认图片 并 在获取焦点时显示焦点框
 */
@SuppressLint("AppCompatCustomView")
public class ScienceBoardImageView extends ImageView {

    public ScienceBoardImageView(Context context) {
        super(context);
        init(null);
    }

    public ScienceBoardImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ScienceBoardImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScienceBoardImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Shared by all constructors. Duplicating the parent's state makes this view's drawable state
     * follow its parent, such as a focused container. Both paints draw 2 px strokes.
     */
    protected void init(AttributeSet attributeSet) {

        setBackgroundResource(R.color.common_place_load_bg_color);
        setDuplicateParentStateEnabled(true);

        paintWhite = new Paint();
        paintWhite.setColor(Color.WHITE);
        paintWhite.setStyle(Paint.Style.STROKE);
        paintWhite.setStrokeWidth(2f);

        paintBlack = new Paint();
        paintBlack.setColor(Color.BLACK);
        paintBlack.setStyle(Paint.Style.STROKE);
        paintBlack.setStrokeWidth(2f);

        rectWhite = new Rect();
        rectBlack = new Rect();

    }

    private Paint paintWhite;
    private Paint paintBlack;

    private Rect rectWhite;
    private Rect rectBlack;

    /**
     * Read in onDraw to decide whether to draw the frame.
     */
    private boolean hasFocus = false;

    @Override
    protected void onDraw(Canvas canvas) {
        // The placeholder is drawn before super.onDraw, in a 60x60 px box at the center. For
        // example, a 200x120 view gets bounds (70,30)-(130,90).
        if (getDrawable() == null) {
            int width = getWidth();
            int height = getHeight();

            if (drawable == null) {
                drawable = getResources().getDrawable(R.drawable.common_placeholder_ig);
            }

            drawable.setBounds(width / 2 - 30, height / 2 - 30, width / 2 + 30, height / 2 + 30);
            drawable.draw(canvas);
        }

        super.onDraw(canvas);

        if (hasFocus) {
            // The frame rects are computed once, from the clip bounds of the first focused draw,
            // and then reused. The black rect sits 2 px inside the white one: clip (0,0,200,120)
            // gives white (0,0,199,119) and black (2,2,197,117).
            if (rectWhite.isEmpty()) {
                canvas.getClipBounds(rectWhite);
                rectWhite.bottom = rectWhite.bottom - 1;
                rectWhite.right = rectWhite.right - 1;
                rectBlack.bottom = rectWhite.bottom - 2;
                rectBlack.top = rectWhite.top + 2;
                rectBlack.left = rectWhite.left + 2;
                rectBlack.right = rectWhite.right - 2;
            }
            canvas.drawRect(rectWhite, paintWhite);
            canvas.drawRect(rectBlack, paintBlack);
        }
    }

    /**
     * Static, so it is loaded on first need and shared by all instances.
     */
    protected static Drawable drawable;

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only records the flag and redraws. The frame appears or disappears on the next onDraw.
        if (gainFocus) {
            hasFocus = true;
            invalidate();
        } else {
            hasFocus = false;
            invalidate();
        }
    }

    /***
     * 设置焦点状态并重绘焦点框
     * @param gainFocus
     */
    public void setFocusChanged(boolean gainFocus) {
        if (gainFocus) {
            hasFocus = true;
            invalidate();
        } else {
            hasFocus = false;
            invalidate();
        }
    }

    /**
     * Hands this view to ImageUtils.loadImage as the target. Until a drawable is set, onDraw keeps
     * showing the placeholder.
     */
    public void loadImage(String imageUrl) {
        ImageUtils.loadImage(getContext(), this, imageUrl);
    }
}
