/*
 * A RelativeLayout card that shows an image with an optional caption and reacts to focus by
 * scaling itself, raising its elevation, drawing a border and switching the caption colors. init
 * reads styled attributes once, builds the image and marquee text children, positions them
 * according to cibn_textPos, and prepares the border paint. loadImageAndText fills both children
 * from outside, and the caption stays hidden until it gets non-empty text. onFocusChanged sets
 * hasFocus, which dispatchDraw reads to draw the border over the children. The same handler runs
 * the scale animations, ends any shake animation and turns the caption marquee on or off.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cibnhealth.ott.common.R;

public class CIBNScaleImageTextBottomLayout extends RelativeLayout implements ILoadImageAndText {


    /**
     * Only onFocusChanged writes this and only dispatchDraw reads it; invalidate() follows each
     * write so the border appears or disappears on the next frame.
     */
    private boolean hasFocus = false; // 是否处于FOCUSED状态

    private float scaleRatio = 1.07f;    //放大比例
    private boolean canScale = true;   //是否可以放大

    /**
     * Read with getInteger, so XML gives a plain number that is passed as the elevation target in
     * the focus animations, not a dimension.
     */
    private int translationZ = 8;   //阴影高度

    private int borderWidth = 2;    //focus边宽

    /**
     * Holds a color resource id, not a color value; it is resolved through getResources().getColor
     * when the paint is built.
     */
    private int borderColor;   //边框颜色

    private int duration = 50; //动画执行时长

    private ColorStateList textColor;   //text的颜色

    private ColorStateList textbgColor;   //text的背景颜色

    private boolean elasticMode = true;   //有弹性的缩放

    /**
     * Filled from the canvas clip bounds on the first focused draw while empty, then reused by
     * every later focused draw.
     */
    private Rect rect;

    private Paint paint;

    private CIBNPlaceHolderImageView palceLoadImageView;
    private CIBNMarqueeTextView textView;

    /**
     * Values accepted for cibn_textPos: caption over the image bottom, caption below the image, or
     * caption pinned to the parent bottom with the image above it. Any other value takes the last
     * branch.
     */
    public final static int TYPE_ALIGN_BOTTOM = 1;
    public final static int TYPE_BOTTOM_TO_TOP = 2;
    public final static int TYPE_ALIGN_PARENT_BOTTOM = 3;

    private EgeShakeAnimationSupport egeShakeAnimationSupport;

    public CIBNScaleImageTextBottomLayout(Context context) {
        super(context);
        init(null);
    }

    public CIBNScaleImageTextBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNScaleImageTextBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Runs from every constructor. The TypedArray is read fully and recycled before the method
     * returns, and both children exist before any focus callback can touch them.
     */
    private void init(AttributeSet attrs) {
        setFocusable(true);
        // The layout itself takes focus instead of its image or text child, so onFocusChanged here
        // receives every focus change of the card.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // With no attrs, obtainStyledAttributes(null, ...) yields an array where every read falls
        // back to its default, so the same code path serves the code-only constructor.
        TypedArray a = attrs == null
                ? getContext().obtainStyledAttributes(null, R.styleable.CIBNScaleImageTextBottomLayout)
                : getResources().obtainAttributes(attrs, R.styleable.CIBNScaleImageTextBottomLayout);
        int pos = a.getInt(R.styleable.CIBNScaleImageTextBottomLayout_cibn_textPos, TYPE_ALIGN_BOTTOM);


        palceLoadImageView = new CIBNPlaceHolderImageView(getContext());
        palceLoadImageView.setId(R.id.tag_iv_hold);
        int imageViewHeight = a.getDimensionPixelSize(R.styleable.CIBNScaleImageTextBottomLayout_cibn_imageViewHeight, getResources().getDimensionPixelSize(R.dimen.dp_340));
        RelativeLayout.LayoutParams lp;
        // In both overlay modes the image fills the parent. Only TYPE_BOTTOM_TO_TOP gives it a
        // fixed height (dp_340 by default) so the caption can sit under it.
        if (pos == TYPE_ALIGN_BOTTOM || pos == TYPE_ALIGN_PARENT_BOTTOM) {
            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageViewHeight);
        }

        palceLoadImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int texViewHeight = a.getDimensionPixelSize(R.styleable.CIBNScaleImageTextBottomLayout_cibn_textViewHeight, getResources().getDimensionPixelSize(R.dimen.dp_90));
        // The dimension is truncated to whole pixels and applied as COMPLEX_UNIT_PX, so it is not
        // scaled again as sp.
        int textSize = (int) a.getDimension(R.styleable.CIBNScaleImageTextBottomLayout_cibn_textViewSize, getResources().getDimension(R.dimen.sp_30));

        RelativeLayout.LayoutParams lp2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, texViewHeight);
        textView = new CIBNMarqueeTextView(getContext());
        textView.setId(R.id.tag_tv_hold);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (pos == TYPE_ALIGN_BOTTOM) {
            lp2.addRule(ALIGN_BOTTOM, palceLoadImageView.getId());
        } else if (pos == TYPE_BOTTOM_TO_TOP) {
            lp2.addRule(BELOW, palceLoadImageView.getId());
        } else {
            lp2.addRule(ALIGN_PARENT_BOTTOM);
            // This needs the text id set above; it puts the image in the space left over the
            // caption. Without the id the ABOVE rule would have no view to refer to.
            lp.addRule(ABOVE, textView.getId());
        }

        addView(palceLoadImageView, lp);
        //textview: 1 靠左, 2 居中, 其他靠右
        int textGravity = a.getInt(R.styleable.CIBNScaleImageTextBottomLayout_cibn_textGravity, 2);
        // Left and right alignment both add dp_5 of horizontal padding so the text does not touch
        // the card edge. Centered text gets none.
        if (textGravity == 1) {
            textView.setPadding((int) getResources().getDimension(R.dimen.dp_5), 0, (int) getResources().getDimension(R.dimen.dp_5), 0);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (textGravity == 2) {
            textView.setGravity(Gravity.CENTER);
        } else {
            textView.setPadding((int) getResources().getDimension(R.dimen.dp_5), 0, (int) getResources().getDimension(R.dimen.dp_5), 0);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
        //textColor
        textColor = a.getColorStateList(R.styleable.CIBNScaleImageTextBottomLayout_cibn_textViewColor);
        //textBgColor
        textbgColor = a.getColorStateList(R.styleable.CIBNScaleImageTextBottomLayout_cibn_textViewBgColor);

        // The default colors apply while unfocused; onFocusChanged swaps in the focused-state
        // colors and restores these afterwards.
        if (textColor != null)
            textView.setTextColor(textColor.getDefaultColor());
        if (textbgColor != null)
            textView.setBackgroundColor(textbgColor.getDefaultColor());
        String text = a.getString(R.styleable.CIBNScaleImageTextBottomLayout_cibn_textContent);
        textView.setText(text);

        addView(textView, lp2);
        // The caption starts hidden even when cibn_textContent is set; only loadImageAndText with
        // non-empty text makes it visible.
        textView.setVisibility(GONE);


        canScale = a.getBoolean(R.styleable.CIBNScaleImageTextBottomLayout_cibn_canScale, true);
        scaleRatio = a.getFloat(R.styleable.CIBNScaleImageTextBottomLayout_cibn_scaleRatio, 1.07f);
        duration = a.getInteger(R.styleable.CIBNScaleImageTextBottomLayout_cibn_durtion, 50);
        translationZ = a.getInteger(R.styleable.CIBNScaleImageTextBottomLayout_cibn_translationZ, 8);
        borderWidth = a.getInteger(R.styleable.CIBNScaleImageTextBottomLayout_cibn_borderWidth, 2);
        // getResourceId returns the white default when the attribute is not a resource reference,
        // so the border color must be given as a color resource.
        borderColor = a.getResourceId(R.styleable.CIBNScaleImageTextBottomLayout_cibn_borderColor, android.R.color.white);
        elasticMode = a.getBoolean(R.styleable.CIBNScaleImageTextBottomLayout_cibn_elasticMode, elasticMode);
        paint = new Paint();
        paint.setColor(getResources().getColor(borderColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        rect = new Rect();
        a.recycle();
        egeShakeAnimationSupport = new EgeShakeAnimationSupport(this);
    }

    /**
     * Forwards the URL to the placeholder image view. An empty or null text hides the caption, so
     * a card reused for an item without a title does not keep the old text visible.
     */
    @Override
    public void loadImageAndText(String imageUrl, String text) {
        palceLoadImageView.loadImage(imageUrl);
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * The border is drawn after super.dispatchDraw so it lies on top of the image and caption. The
     * clip bounds shrink by 1 on the right and bottom, for example 0,0,300,200 becomes
     * 0,0,299,199, keeping the stroke's far edges inside the view.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasFocus) {
            if (rect.isEmpty()) {
                canvas.getClipBounds(rect);
                rect.bottom -= 1;
                rect.right -= 1;
            }
            canvas.drawRect(rect, paint);
        }
    }


    /**
     * Handles focus gain and loss in two passes: first the border flag, the scale and the
     * elevation, then the caption colors and the marquee.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, final int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);


        if (gainFocus) {
            hasFocus = true;
            invalidate();
            if (canScale) {
                if (elasticMode) {
                    // Elastic mode overshoots to scaleRatio + 0.05 and then settles. With the
                    // defaults it reaches 1.12 over 150 ms, and the end action eases back to 1.07
                    // over another 150 ms. Non-elastic mode goes straight to 1.07 in 50 ms.
                    ViewCompat.animate(this)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    ViewCompat.animate(CIBNScaleImageTextBottomLayout.this)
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
                    ViewCompat.animate(this)
                            .scaleX(scaleRatio)
                            .scaleY(scaleRatio)
                            .translationZ(translationZ)
                            .setDuration(duration)
                            .start();
                }
            }

        } else {
            hasFocus = false;
            // Any running shake is stopped when focus leaves, so the card does not keep moving
            // while unfocused.
            if (egeShakeAnimationSupport != null)
                egeShakeAnimationSupport.endShakeAnimator();
            invalidate();
            if (canScale) {
                // Scale returns to 1 while elevation goes to 1, not 0, over the plain duration.
                ViewCompat.animate(this)
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationZ(1f)
                        .setDuration(duration)
                        .start();
            }
        }


        // getColorForState falls back to the default color when the list has no focused entry, so
        // a plain color attribute keeps one color in both states.
        if (gainFocus) {
            if (textbgColor != null) {
                textView.setBackgroundColor(textbgColor.getColorForState(FOCUSED_STATE_SET, textbgColor.getDefaultColor()));
            }
            if (textColor != null) {
                textView.setTextColor(textColor.getColorForState(FOCUSED_STATE_SET, textColor.getDefaultColor()));
            }

        } else {
            if (textColor != null)
                textView.setTextColor(textColor.getDefaultColor());
            if (textbgColor != null)
                textView.setBackgroundColor(textbgColor.getDefaultColor());
        }

        // The marquee runs only while the card is focused.
        if (textView != null)
            textView.setMarquee(gainFocus);
    }
}
