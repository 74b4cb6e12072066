/*
 * An ImageView tile that draws a centred placeholder while it has no image and a two-line border
 * while flagged as focused. The flag is set either by real focus changes or by a caller through
 * setFocusChanged, and each change forces a redraw. The border is a 2 px white stroke on the clip
 * bounds with a 2 px black stroke inset 2 px inside it. The border rectangles are worked out on
 * the first focused draw and kept. loadImage hands the URL to ImageUtils.
 */
package cn.norrerix.ott.lib.ui.widget;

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

import cn.norrerix.ott.lib.utils.ImageUtils;

import com.cibnhealth.ott.common.R;

/**
 * <p>
 * Description:圖片金刚區
 * </p>
 */

@SuppressLint("AppCompatCustomView")
public class CIBNBoardImageView extends ImageView {

    /**
     * Kept apart from View.hasFocus() so a caller can show the border without this view holding
     * focus.
     */
    private boolean hasFocus = false;

    private Paint paintWhite;   //白色边框画笔
    private Paint paintBlack;   //黑色边框画笔
    private Rect rectWhite;
    private Rect rectBlack;

    public CIBNBoardImageView(Context context) {
        super(context);
        init(null);
    }

    public CIBNBoardImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNBoardImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CIBNBoardImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    protected void init(@Nullable AttributeSet attrs) {
        setBackgroundResource(R.color.common_place_load_bg_color);
        // Takes its drawable state from the parent.
        setDuplicateParentStateEnabled(true);
        paintWhite = new Paint();
        paintWhite.setColor(Color.WHITE);
        paintWhite.setStyle(Paint.Style.STROKE);
        paintWhite.setStrokeWidth(2);

        paintBlack = new Paint();
        paintBlack.setColor(Color.BLACK);
        paintBlack.setStyle(Paint.Style.STROKE);
        paintBlack.setStrokeWidth(2);

        rectWhite = new Rect();
        rectBlack = new Rect();
    }

    /**
     * Static, so every instance shares one placeholder, loaded from the first instance's resources
     * that needs it.
     */
    protected static Drawable placeholderDrawable;

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            int width = getWidth();
            int height = getHeight();
            if (placeholderDrawable == null) {
                // Loaded on the first draw that needs it and kept afterwards.
                placeholderDrawable = getResources().getDrawable(R.drawable.common_placeholder_ig);
            }
            // A 60 px square centred in the view, e.g. a 200×120 view gives (70,30,130,90).
            placeholderDrawable.setBounds(width / 2 - 30, height / 2 - 30, width / 2 + 30, height / 2 + 30);
            placeholderDrawable.draw(canvas);
        }
        // Drawn after the placeholder, so any image set later draws over it.
        super.onDraw(canvas);
        if (hasFocus) {
            // Bounds are taken only once and reused, so the border keeps the size the view had at
            // its first focused draw.
            if (rectWhite.isEmpty()) {
                canvas.getClipBounds(rectWhite);
                // The black rectangle sits 2 px inside the white one, e.g. clip (0,0,200,120)
                // gives (2,2,198,118).
                rectBlack.bottom = rectWhite.bottom - 2;
                rectBlack.top = rectWhite.top + 2;
                rectBlack.left = rectWhite.left + 2;
                rectBlack.right = rectWhite.right - 2;
            }
            canvas.drawRect(rectWhite, paintWhite);
            canvas.drawRect(rectBlack, paintBlack);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            hasFocus = true;
            invalidate();
        } else {
            hasFocus = false;
            invalidate();
        }
    }

    /**
     * Same effect as a focus change but driven by the caller, such as a parent that keeps focus
     * itself.
     */
    public void setFocusChanged(boolean focusChanged) {
        if (focusChanged) {
            hasFocus = true;
            invalidate();
        } else {
            hasFocus = false;
            invalidate();
        }
    }

    public void loadImage(String url) {
        ImageUtils.loadImage(getContext(), this, url);
    }
}
