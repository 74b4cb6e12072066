/*
 * Shows a non-focusable text label with a left icon of fixed size. The icon and its size come from
 * XML attributes, and every setter routes through changeDrawableLeft. That method either sizes and
 * tints the icon as a default one, or lays it out as a loaded picture of dp_60 square.
 * setDefaultDrawableLeft reapplies the XML icon kept in drawableLeft.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cibnhealth.ott.common.R;

public class CIBNDrawableSizeTextView extends AppCompatTextView {
    /**
     * Icon read from XML and kept so setDefaultDrawableLeft can reapply it. It stays null when
     * there are no attributes or none is set.
     */
    private Drawable drawableLeft;
    /**
     * Icon size in pixels for the default path. It stays 0 when the view is built in code without
     * attributes.
     */
    private int drawableWidth = 0;
    private int drawableHeight = 0;
    public CIBNDrawableSizeTextView(Context context) {
        super(context);
        init(null);
    }

    public CIBNDrawableSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNDrawableSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        setFocusable(false);
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CIBNDrawableTextView, 0, 0);
        drawableLeft = typedArray.getDrawable(R.styleable.CIBNDrawableTextView_cibn_drawableLeftRes);
        // A missing attribute falls back to the dp_38 dimension, so the default icon is dp_38
        // square.
        drawableWidth = typedArray.getDimensionPixelSize(R.styleable.CIBNDrawableTextView_cibn_drawableWidth, getResources().getDimensionPixelSize(R.dimen.dp_38));
        drawableHeight =  typedArray.getDimensionPixelSize(R.styleable.CIBNDrawableTextView_cibn_drawableHeight, getResources().getDimensionPixelSize(R.dimen.dp_38));

        if (drawableLeft != null) {
            // Wrapping lets DrawableCompat tint calls work across platform levels.
            drawableLeft = DrawableCompat.wrap(drawableLeft);
            drawableLeft.setBounds(0, 0, drawableWidth, drawableHeight);
            setCompoundDrawables(drawableLeft, null, null, null);
        }
        typedArray.recycle();
    }

    public void setDrawableLeft(String url) {
        // Loads the image asynchronously and crops it to a circle. The icon only appears once the
        // load finishes, and it goes through the non-default path at dp_60 square.
        Glide.with(getContext())
                .load(url)
                .optionalCircleCrop()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        changeDrawableLeft(resource, false);
                    }
                });
    }
    public void setDrawableLeft(int imgRes) {
        changeDrawableLeft(getResources().getDrawable(imgRes), true);
    }

    public void setDefaultDrawableLeft() {
        if (drawableLeft == null) {
            return;
        }
        changeDrawableLeft(drawableLeft, true);
    }

    public void changeDrawableLeft(Drawable drawable, boolean isDefault) {
        drawable = DrawableCompat.wrap(drawable);
        if (isDefault) {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            // Default icons get dp_18 padding on both sides and take the text colour list as tint,
            // so they follow the text's state colours.
            setPadding(getResources().getDimensionPixelSize(R.dimen.dp_18), 0, getResources().getDimensionPixelSize(R.dimen.dp_18), 0);
            DrawableCompat.setTintList(drawable, getTextColors());
        } else {
            // Loaded pictures get no left padding, only dp_18 on the right.
            setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_18), 0);
            drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_60), getResources().getDimensionPixelSize(R.dimen.dp_60));
        }

        setCompoundDrawables(drawable, null, null, null);
    }
}
