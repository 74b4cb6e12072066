/*
 * Focusable card that stacks a circular placeholder image view above an optional marquee caption,
 * configured from XML attributes, and animates itself on focus. init creates the children and
 * reads the scale and animation settings. loadImageAndText and loadImage feed content to the
 * children. onFocusChanged scales the card, switches the caption marquee on or off and passes the
 * focus state to the image. Because descendant focus is blocked, the card itself is the single
 * focus target.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cibnhealth.ott.common.R;

public class CIBNScaleCircleImageTextBottomLayout extends RelativeLayout implements ILoadImageAndText {
    private boolean canScale = true;

    //是否弹性模式
    private boolean elasticMode = true;

    /**
     * Target scale when focused, read from cibn_scaleRatio, with 1.07 used when the attribute is
     * not set.
     */
    private float scaleRatio = 1.07f;

    /**
     * Base animation length in milliseconds; each elastic step uses this value plus 100.
     */
    private int duration = 50;

    /**
     * Elevation while focused; the unfocused state uses 1 rather than 0.
     */
    private int translationZ = 8;

    /**
     * Null when the card is built without attributes, as are textView and the shake helper; every
     * use checks for null first.
     */
    private CIBNCirclePlaceHolderImageView palceLoadImageView;

    private CIBNMarqueeTextView textView;

    private EgeShakeAnimationSupport egeShakeAnimationSupport;

    private boolean showText = true;

    public CIBNScaleCircleImageTextBottomLayout(Context context) {
        super(context);
        init(null);
    }

    public CIBNScaleCircleImageTextBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNScaleCircleImageTextBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // Focusable is set before the attrs check, so even an instance with no children can take
        // focus.
        setFocusable(true);

        // Without attributes no children are added and every setting keeps its field default.
        if (attrs == null) return;

        // Blocking descendants keeps focus on the card itself, so its own focus handler drives
        // both children.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        TypedArray obtainAttributes = getResources().obtainAttributes(attrs, R.styleable.CIBNScaleCircleImageTextBottomLayout);

        palceLoadImageView = new CIBNCirclePlaceHolderImageView(getContext());

        // The id lets the caption's BELOW rule refer to the image.
        palceLoadImageView.setId(R.id.tag_iv_hold);

        // The image spans the full width and takes its content's height, and the caption is placed
        // below it.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        palceLoadImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        addView(palceLoadImageView, layoutParams);

        showText = obtainAttributes.getBoolean(R.styleable.CIBNScaleCircleImageTextBottomLayout_cibn_showText, true);

        if (showText) {

            // The caption height comes from cibn_textViewHeight and falls back to dp_90. The text
            // size likewise falls back to dp_30 and is applied in pixels.
            int textViewHeight = obtainAttributes.getDimensionPixelSize(R.styleable.CIBNScaleCircleImageTextBottomLayout_cibn_textViewHeight, getResources().getDimensionPixelSize(R.dimen.dp_90));

            int textViewSize = obtainAttributes.getDimensionPixelSize(R.styleable.CIBNScaleCircleImageTextBottomLayout_cibn_textViewSize, (int) getResources().getDimension(R.dimen.dp_30));

            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, textViewHeight);

            textView = new CIBNMarqueeTextView(getContext());

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewSize);

            layoutParams1.addRule(RelativeLayout.BELOW, palceLoadImageView.getId());

            textView.setGravity(Gravity.CENTER);

            ColorStateList textColor = obtainAttributes.getColorStateList(R.styleable.CIBNScaleCircleImageTextBottomLayout_cibn_textViewColor);

            // Without cibn_textViewColor the caption keeps its default text colour.
            if (textColor != null)
                textView.setTextColor(textColor);

            String text = obtainAttributes.getString(R.styleable.CIBNScaleCircleImageTextBottomLayout_cibn_textContent);

            textView.setText(text);

            addView(textView, layoutParams1);
        }


        // These settings are read whether or not a caption was created.
        canScale = obtainAttributes.getBoolean(R.styleable.CIBNScaleCircleImageTextBottomLayout_cibn_canScale, true);

        scaleRatio = obtainAttributes.getFloat(R.styleable.CIBNScaleCircleImageTextBottomLayout_cibn_scaleRatio, 1.07f);

        // Read from the attribute spelled cibn_durtion.
        duration = obtainAttributes.getInteger(R.styleable.CIBNScaleCircleImageTextBottomLayout_cibn_durtion, 50);

        // Read as an integer, so only whole-number elevations can be configured.
        translationZ = obtainAttributes.getInteger(R.styleable.CIBNScaleCircleImageTextBottomLayout_cibn_translationZ, 8);

        elasticMode = obtainAttributes.getBoolean(R.styleable.CIBNScaleCircleImageTextBottomLayout_cibn_elasticMode, elasticMode);

        // Recycled only after the last read, so any new attribute read has to be placed before
        // this line.
        obtainAttributes.recycle();

        egeShakeAnimationSupport = new EgeShakeAnimationSupport(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void loadImageAndText(String imageUrl, String content) {
        // The two children are updated independently; when there is no caption, only the text
        // update is skipped.
        if (palceLoadImageView != null) {
            palceLoadImageView.loadImage(imageUrl);
        }
        // textView is absent when cibn_showText is false
        if (textView != null) {
            textView.setText(content);
        }
    }

    /**
     * Updates the image only and leaves the caption text unchanged.
     */
    public void loadImage(String imageUrl) {
        if (palceLoadImageView != null) {
            palceLoadImageView.loadImage(imageUrl);
        }
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {

        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {

            if (canScale) {

                // Elastic mode overshoots to scaleRatio + 0.05, then settles at scaleRatio, with
                // each step taking duration + 100 ms. With the defaults, that is 1.12 and then
                // 1.07, at 150 ms each.
                if (elasticMode) {

                    ViewCompat
                            .animate(CIBNScaleCircleImageTextBottomLayout.this)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    ViewCompat.animate(CIBNScaleCircleImageTextBottomLayout.this)
                                            .scaleX(scaleRatio)
                                            .scaleY(scaleRatio)
                                            .translationZ(translationZ)
                                            .setDuration(duration + 100)
                                            .start();
                                }
                            })
                            .scaleX(scaleRatio + 0.05f)
                            .scaleY(scaleRatio + 0.05f)
                            .translationZ(translationZ)
                            .setDuration(duration + 100)
                            .start();

                } else {

                    // Non-elastic mode goes straight to scaleRatio over the base duration.
                    ViewCompat.animate(CIBNScaleCircleImageTextBottomLayout.this)
                            .scaleX(scaleRatio)
                            .scaleY(scaleRatio)
                            .translationZ(translationZ)
                            .setDuration(duration)
                            .start();
                }

            }

        } else {

            // The shake helper is stopped on every focus loss, even when canScale is false.
            if (egeShakeAnimationSupport != null) {
                egeShakeAnimationSupport.endShakeAnimator();
            }

            if (canScale) {

                // Returns to normal size over the base duration and leaves an elevation of 1.
                ViewCompat.animate(CIBNScaleCircleImageTextBottomLayout.this)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .translationZ(1f)
                        .setDuration(duration)
                        .start();

            }
        }

        // Runs on both focus gain and focus loss, so the caption scrolls only while focused, and
        // the same flag sets the image's focused style.
        if (textView != null) {
            textView.setMarquee(focused);
        }

        if (palceLoadImageView != null) {
            palceLoadImageView.setFocusedStyle(focused);
        }

    }

}
