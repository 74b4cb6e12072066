/*
 * A text view that paints a small icon in its top-right corner, over the text, whenever the view
 * is in the selected state. The drawable is loaded once in init and given bounds from the current
 * width on every draw.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.bangtv.ott.R;

/**
 * 当TextView被选中时，在右上角显示一个选中图标，
 * 用以表示该项被选中
 */
public
class SelectedTextView extends AppCompatTextView
{

    private Drawable selectedDrawabe;

    public
    SelectedTextView(final Context context) {
        this(context, null);
    }

    public
    SelectedTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public
    SelectedTextView(
            final Context context, final AttributeSet attrs,
            final int defStyleAttr
                    ) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private
    void init() {
        // Loaded once; the shorter constructors chain to the three-argument one, so this runs once
        // per instance.
        selectedDrawabe = getResources().getDrawable(R.drawable.selected_icon);
    }

    @Override
    protected
    void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(
                widthMeasureSpec,
                heightMeasureSpec
        );
    }

    @Override
    protected
    void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Reads the standard View selected flag, so setSelected(true) followed by a redraw shows
        // the icon.
        if (isSelected()) {
            final int width = getWidth();
            // Bounds are raw pixels: a 20 by 20 square, 5 px in from the top and right edges; for
            // a width of 300 it spans x 275 to 295 and y 5 to 25.
            selectedDrawabe.setBounds(
                    width - 25,
                    5,
                    width - 5,
                    25
            );
            selectedDrawabe.draw(canvas);
        }
    }
}
