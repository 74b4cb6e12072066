/*
 * Image view that shows a placeholder icon until it has an image and can overlay a small corner
 * badge at its top-left. onDraw paints the placeholder under the content when no drawable is set,
 * then the content, then the badge on top. loadImageAndCorner first fetches the badge through
 * Glide and only then passes the main url to ImageUtils. A request counter ensures that only the
 * latest call's badge callback goes on to do anything.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.norrerix.ott.lib.utils.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cibnhealth.ott.common.R;

@SuppressLint("AppCompatCustomView")
public class CIBNPlaceHolderImageView extends ImageView {

    /**
     * Static, so a single placeholder drawable is loaded lazily and shared by every instance. Its
     * bounds are reset before each draw because each view positions it for its own size.
     */
    protected static Drawable placeholderDrawable;

    /**
     * Stays set until replaced; both setters ignore invalid input, and nothing here clears it.
     */
    private Drawable cornerDrawable;

    /**
     * Incremented on every load call, so a corner callback whose captured id no longer matches
     * belongs to a superseded call.
     */
    private int cornerRequestId;

    public CIBNPlaceHolderImageView(Context context) {
        super(context);
        init(null);
    }

    public CIBNPlaceHolderImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNPlaceHolderImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CIBNPlaceHolderImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Every constructor routes here; attrs is null only when the one-argument constructor is used.
     */
    protected void init(AttributeSet attrs) {
        setBackgroundResource(R.color.common_place_load_bg_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only an empty view gets the placeholder, and it is drawn before super so any content
        // would cover it.
        if (getDrawable() == null) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            if (placeholderDrawable == null) {
                placeholderDrawable = getResources().getDrawable(R.drawable.common_placeholder_ig);
            }
            // A fixed 60-pixel square centred in the view; for example, a 200x100 view gives
            // bounds 70,20 to 130,80.
            placeholderDrawable.setBounds(viewWidth / 2 - 30, viewHeight / 2 - 30, viewWidth / 2 + 30, viewHeight / 2 + 30);
            placeholderDrawable.draw(canvas);
        }
        super.onDraw(canvas);
        if (cornerDrawable != null) {
            // Drawn after the content, inset 10 pixels from the top-left, at the drawable's own
            // size.
            cornerDrawable.setBounds(10, 10, 10 + cornerDrawable.getIntrinsicWidth(), 10 + cornerDrawable.getIntrinsicHeight());
            cornerDrawable.draw(canvas);
        }
    }

    public void setCornerDrawable(int drawableRes) {
        // Resource ids of zero or below are ignored and the current corner is kept.
        if (drawableRes > 0) {
            cornerDrawable = getResources().getDrawable(drawableRes);
        }
    }

    public void setCornerDrawable(Drawable drawable) {
        if (drawable != null)
            cornerDrawable = drawable;
    }

    /**
     * With a corner url, the main image is requested only after the corner request completes. An
     * empty corner url leaves any earlier corner in place.
     */
    public void loadImageAndCorner(final String url, String cornerUrl) {
        // Calls without a corner url also bump the counter, so loadImage makes a pending corner
        // callback from an earlier call return early.
        final int requestId = ++cornerRequestId;
        if (!TextUtils.isEmpty(cornerUrl)) {//有角标
            Glide.with(getContext())
                    .load(cornerUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (requestId != cornerRequestId) {
                                return;
                            }
                            // The corner is stored before the main image request starts.
                            setCornerDrawable(resource);
                            ImageUtils.loadImage(getContext(), CIBNPlaceHolderImageView.this, url);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (requestId != cornerRequestId) {
                                return;
                            }
                            // A failed corner load still loads the main image and leaves the
                            // corner unchanged.
                            ImageUtils.loadImage(getContext(), CIBNPlaceHolderImageView.this, url);
                        }
                    });
        } else {//没有角标
            ImageUtils.loadImage(getContext(), CIBNPlaceHolderImageView.this, url);
        }
    }

    /**
     * Same as loadImageAndCorner with no corner url.
     */
    public void loadImage(String url) {
        loadImageAndCorner(url, null);
    }
}
