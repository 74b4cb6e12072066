/*
 * Draws a focusable card for a science video: an image area with a 1.6:1 shape, a tag, a name, a
 * description and a floating panel rlFFloat that shows only while focused. The constructor
 * inflates the card layout into this ConstraintLayout, binds the child fields and starts in the
 * unfocused look. setImageAndData fills the views. Focus changes swap between the two looks
 * through setFocused and trigger a redraw. dispatchDraw reads the shared hasFocus flag to stroke a
 * white border around the card before its children are drawn.
 */
package cn.norrerix.ott.app.ui.science.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.lib.ui.widget.EgeShakeAnimationSupport;
import cn.norrerix.ott.lib.ui.widget.ScaleAnimationSupport;

public class ScienceVideoTextView extends ConstraintLayout {
    @BindView(R.id.iv_image)
    CIBNPlaceHolderImageView ivImage;
    @BindView(R.id.tv_uf_tag)
    TextView tvUfTag;
    @BindView(R.id.tv_uf_name)
    TextView tvUfName;
    @BindView(R.id.tv_f_name)
    TextView tvFName;
    @BindView(R.id.tv_f_des)
    TextView tvFDes;
    @BindView(R.id.rl_f_float)
    RelativeLayout rlFFloat;
    /**
     * Created in init with this view, and only used here to end its shake animation when focus is
     * lost.
     */
    private EgeShakeAnimationSupport edgShakeAnimationSupport;
    private int borderWidth = 2;
    private int borderColor = android.R.color.white;
    private boolean hasFocus = false;
    /**
     * Border rectangle, filled from the canvas clip bounds on the first focused draw and reused on
     * later draws while it stays non-empty.
     */
    private Rect rect;
    private Paint paint;
    private Unbinder unbinder;

    public ScienceVideoTextView(@NonNull Context context) {
        this(context, null);
    }

    public ScienceVideoTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScienceVideoTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(getResources().getColor(borderColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        rect = new Rect();
        // The view must be focusable so that it can take focus and onFocusChanged is called.
        setFocusable(true);
        edgShakeAnimationSupport = new EgeShakeAnimationSupport(this);
        View view = View.inflate(getContext(), R.layout.science_video_text_vlt, null);
        view.setId(R.id.tag_iv_hold);
        addView(view);
        ConstraintSet constrainSet = new ConstraintSet();
        setClipChildren(false);
        setClipToPadding(false);
        // The inflated card is pinned to the parent's left, top and right edges, and the set asks
        // for a 1.6:1 width-to-height ratio, so a 320 px wide card would be 200 px tall.
        constrainSet.connect(view.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constrainSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constrainSet.connect(view.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constrainSet.setHorizontalWeight(view.getId(), 1);
        constrainSet.setDimensionRatio(view.getId(), "1.6:1");
        constrainSet.applyTo(this);
        // Binding has to follow addView because the bound ids live in the inflated layout, and
        // setFocused below reads the bound fields, so it must come after this.
        unbinder = ButterKnife.bind(this);
        setFocused(false);
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Gaining focus sets the flag the border drawing reads, scales with scaleToDefaultSize and
        // shows the focused look. Losing focus ends any shake animation first, then restores the
        // unfocused look and scales with scaleToSelfSize. Both paths call invalidate so that
        // dispatchDraw adds or drops the border.
        if (gainFocus) {
            hasFocus = true;
            ScaleAnimationSupport.scaleToDefaultSize(this);
            setFocused(true);
            invalidate();
        } else {
            hasFocus = false;
            if (edgShakeAnimationSupport != null) {
                edgShakeAnimationSupport.endShakeAnimator();
            }
            setFocused(false);
            ScaleAnimationSupport.scaleToSelfSize(this);
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (hasFocus) {
            // The rectangle is computed only once, with the clip bounds grown by one pixel on
            // every side, so bounds of (0,0)-(320,200) become (-1,-1)-(321,201).
            if (rect.isEmpty()) {
                canvas.getClipBounds(rect);
                rect.top--;
                rect.left--;
                rect.bottom++;
                rect.right++;
            }
            // Drawing before super.dispatchDraw puts the border underneath the children.
            canvas.drawRect(rect, paint);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * A null or empty tag hides the tag view with GONE. The same video name goes into both name
     * views. An empty description hides the description view with GONE.
     */
    public void setImageAndData(String iamgeUrl, String tagName, String vodName, String desc) {
        ivImage.loadImage(iamgeUrl);
        if (!TextUtils.isEmpty(tagName)) {
            tvUfTag.setVisibility(View.VISIBLE);
            tvUfTag.setText(tagName);
        } else {
            tvUfTag.setVisibility(View.GONE);
        }
        tvFName.setText(vodName);
        tvUfName.setText(vodName);
        if (!TextUtils.isEmpty(desc)) {
            tvFDes.setText(desc);
            tvFDes.setVisibility(View.VISIBLE);
        } else {
            tvFDes.setVisibility(View.GONE);
        }
    }

    /**
     * When focused, the tag and the unfocused name become INVISIBLE and the floating panel shows.
     * When unfocused, the tag shows only if its current text is non-empty and is otherwise
     * INVISIBLE, the panel hides and the unfocused name shows.
     */
    public void setFocused(boolean isFocused) {
        if (isFocused) {
            tvUfTag.setVisibility(View.INVISIBLE);
            rlFFloat.setVisibility(View.VISIBLE);
            tvUfName.setVisibility(View.INVISIBLE);
        } else {
            if (!TextUtils.isEmpty(tvUfTag.getText())) {
                tvUfTag.setVisibility(View.VISIBLE);
            } else {
                tvUfTag.setVisibility(View.INVISIBLE);
            }
            rlFFloat.setVisibility(View.INVISIBLE);
            tvUfName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Removing any child releases the bindings, which leaves all bound fields null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
