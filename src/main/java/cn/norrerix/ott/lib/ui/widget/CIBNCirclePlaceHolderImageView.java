/*
 * An ImageView that measures as a square and, while it has no drawable, paints a filled circle
 * with a small centered placeholder icon. `loadImage` has Glide fetch a URL with a circle crop
 * into this view, and from then on the placeholder branch of `onDraw` is skipped. Focus changes go
 * through `setFocusedStyle`, which sets a flag and invalidates. `onDraw` reads that flag to paint
 * a ring drawable over the whole view after the image.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cibnhealth.ott.common.R;

@SuppressLint("AppCompatCustomView")
public class CIBNCirclePlaceHolderImageView extends ImageView {
    private Paint paint;
    private Drawable drawableCircle;

    private boolean hasFocus = false;
    /**
     * Shared by every instance and loaded lazily on the first draw without an image, so the
     * resource is fetched once per process rather than per view.
     */
    protected static Drawable placeholderDrawable;

    public CIBNCirclePlaceHolderImageView(Context context) {
        super(context);
        init(null);
    }

    public CIBNCirclePlaceHolderImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNCirclePlaceHolderImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CIBNCirclePlaceHolderImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Called from every constructor, so `paint` and `drawableCircle` are set before any draw.
     * `attrs` is accepted but not read here.
     */
    protected void init(AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.common_place_load_bg_color));
        drawableCircle = getResources().getDrawable(R.drawable.common_circle_image_f_se);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is resolved first with a zero minimum, then reused as an exact spec for both
        // axes. For example, width EXACTLY 300 and height AT_MOST 500 gives a 300×300 view.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // square view: height follows the measured width
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, widthSpec);
    }

     @Override
     protected void onDraw(Canvas canvas) {
         canvas.save();
         if (getDrawable() == null) {

             int picWidht= getWidth();
             int picHeight=getHeight();

             // Lazy load of the shared static placeholder.
             if (placeholderDrawable == null) placeholderDrawable = getResources().getDrawable(R.drawable.common_placeholder_ig);

             // Centre and radius all use the width, which equals the height because `onMeasure`
             // makes the view square.
             canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2, paint);
             // A 60×60 box centred in the view: for a 200-wide view the bounds are 70..130 on both
             // axes.
             placeholderDrawable.setBounds(picWidht/2-30,picHeight/2-30,picWidht/2+30,picHeight/2+30);


             canvas.restore();
             placeholderDrawable.draw(canvas);

         }
         super.onDraw(canvas);
         // Drawn after `super.onDraw`, so the ring sits on top of the loaded image.
         if (hasFocus) {
             drawableCircle.setBounds(0, 0, getWidth(), getHeight());
             drawableCircle.draw(canvas);
         }
     }

    public void setFocusedStyle(boolean isFocused) {
        if (isFocused) {
            hasFocus = true;
            invalidate();

        } else {
            hasFocus = false;
            invalidate();
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        setFocusedStyle(gainFocus);
    }

    /**
     * Once Glide sets a drawable, `getDrawable()` is non-null and `onDraw` stops painting the grey
     * circle and placeholder.
     */
    public void loadImage(String url) {
        Glide.with(getContext())
                .load(url)
                .optionalCircleCrop()
                .into(this);

    }
}
