/*
 * A focusable card that shows an image with a tag and a name, and on focus swaps them for a
 * floating panel holding the name and a description. The layout is inflated into this view, and
 * ButterKnife then binds its child views. setImageAndData fills both name views and the tag and
 * description. Focus changes flip the visible set through setFocused and call
 * ScaleAnimationSupport: scaleToDefaultSize on gain, scaleToSelfSize on loss. On loss the
 * edge-shake animator is ended first.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;

public class CIBNScaleVideoTextView extends RelativeLayout {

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

    private Unbinder unbinder;
    /**
     * Created in init with this view and used only to end its shake animator when focus is lost.
     */
    private EgeShakeAnimationSupport edgShakeAnimationSupport;

    public CIBNScaleVideoTextView(@NonNull Context context) {
        this(context, null);
    }

    public CIBNScaleVideoTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CIBNScaleVideoTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        this.setFocusable(true);
        edgShakeAnimationSupport = new EgeShakeAnimationSupport(this);

        // Passing true as attachToRoot makes the inflated views children of this view. That lets
        // ButterKnife.bind(this) on the next line find them by id, so the two calls must stay in
        // this order.
        LayoutInflater.from(this.getContext()).inflate(com.cibnhealth.ott.common.R.layout.common_video_text_vlt, this, true);
        unbinder = ButterKnife.bind(this);
        // Runs after binding because setFocused touches the bound views. It starts the card in its
        // unfocused look.
        setFocused(false);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            ScaleAnimationSupport.scaleToDefaultSize(this);
            setFocused(true);
            invalidate();
        } else {
            if (edgShakeAnimationSupport != null) {
                edgShakeAnimationSupport.endShakeAnimator();
            }
            setFocused(false);
            ScaleAnimationSupport.scaleToSelfSize(this);
            invalidate();
        }
    }

    public void setImageAndData(String url, String tag, String title, String describe) {
        // The image is loaded with an empty second argument.
        ivImage.loadImageAndCorner(url, "");
        // An empty or null tag collapses the tag view with GONE. A non-empty tag is made VISIBLE
        // here even while the card is focused.
        if (!TextUtils.isEmpty(tag)) {
            tvUfTag.setVisibility(View.VISIBLE);
            tvUfTag.setText(tag);
        } else {
            tvUfTag.setVisibility(View.GONE);
        }
        // The same title goes to both the floating name and the unfocused name, so either look
        // shows it.
        tvFName.setText(title);
        tvUfName.setText(title);


        // The description is shown only when non-empty, and it lives inside the floating panel.
        if (!TextUtils.isEmpty(describe)) {
            tvFDes.setText(describe);
            tvFDes.setVisibility(View.VISIBLE);
        } else {
            tvFDes.setVisibility(View.GONE);
        }
    }

    /**
     * Focused: the tag and name become INVISIBLE, so they keep their layout space, and the
     * floating panel shows. Unfocused: the panel hides and the name shows.
     */
    public void setFocused(boolean focused) {
        if (focused) {
            tvUfTag.setVisibility(View.INVISIBLE);
            rlFFloat.setVisibility(View.VISIBLE);
            tvUfName.setVisibility(View.INVISIBLE);
        } else {
            // Tag visibility is re-derived from the tag's current text rather than a stored flag.
            // Before setImageAndData runs, this is whatever text the layout gave the view.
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
        // Runs whenever any child is removed and clears every bound field to null. Methods that
        // use the bound views must not run after a child removal.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
