/*
 * Video player view that draws a white three-pixel border over its content while it holds focus,
 * for remote-controlled navigation. A focus change updates a flag and requests a redraw.
 * dispatchDraw paints the border after the children, so it sits on top. It also offers a
 * cover-image helper and a default-configuration preset.
 */
package cn.norrerix.ott.lib.ui.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.norrerix.ott.lib.utils.ImageUtils;

public class FocusVideoPlayer extends TVPlayer {

    private Paint paint;
    private Rect rect;
    private boolean hasFocus = false;

    /**
     * Every constructor calls this, so the paint and rect exist before the first draw.
     */
    private void initBorder() {
        paint = new Paint();
        paint.setColor(getResources().getColor(android.R.color.white));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        rect = new Rect();
    }

    public FocusVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initBorder();
    }

    public FocusVideoPlayer(Context context) {
        super(context);
        initBorder();
    }

    public FocusVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBorder();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasFocus) {
            // The border rect is taken from the canvas clip bounds on the first focused draw and
            // then reused. Right and bottom are pulled in by one because Rect edges are exclusive:
            // a clip 400 wide draws its right stroke at x=399.
            if (rect.isEmpty()) {
                canvas.getClipBounds(rect);
                rect.bottom -= 1;
                rect.right -= 1;
            }
            canvas.drawRect(rect, paint);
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

    public void setCoverImage(String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.loadImage(getContext(), imageView, url);
        setThumbImageView(imageView);
    }

    public void setDefaultConfig() {
        setAutoFullWithSize(false);
        setReleaseWhenLossAudio(true);
        setIsTouchWiget(false);
        setShowFullAnimation(false);
        setShowPauseCover(true);
    }

}
