/*
 * A circular image view that can always take focus, whichever constructor built it. On each focus
 * change it asks ScaleAnimationSupport to enlarge it when focus arrives and to return it to its
 * own size when focus leaves.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 可获取焦点的圆形图片：获得焦点时弹性放大到 1.07（见 {@link ScaleAnimationSupport}），
 * 失去焦点时还原。
 */
public class CIBNScaleCircleImageView extends CIBNCircleImageView {

    public CIBNScaleCircleImageView(Context context) {
        super(context);
        // onFocusChanged only runs for a view that can take focus, so without this call the
        // scaling would never start.
        setFocusable(true);
    }

    public CIBNScaleCircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public CIBNScaleCircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        // The base class handles the focus change first, and only then does the scale animation
        // begin.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            ScaleAnimationSupport.scaleToDefaultSize(this);
        } else {
            ScaleAnimationSupport.scaleToSelfSize(this);
        }
    }
}
