/*
 * Shows a health plan tile as a background picture with an optional corner badge. Every
 * constructor ends in init, which makes the view focusable and clickable, inflates its layout into
 * itself and binds the two image fields. setPlan then loads the images. Once any child is removed
 * the fields are unbound, and after that setPlan does nothing.
 */
package cn.norrerix.ott.lib.ui.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleRelativeLayout;
import cn.norrerix.ott.lib.utils.ImageUtils;

/**
 * 健康方案
 */
public class HealthPlanLayout extends CIBNScaleRelativeLayout {
    @BindView(R.id.iv_bg)
    CIBNPlaceHolderImageView ivBg;
    @BindView(R.id.iv_corner)
    ImageView ivCorner;

    private Unbinder unbinder;

    public HealthPlanLayout(Context context) {
        this(context, null);
    }

    public HealthPlanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthPlanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        // Focus stays on the tile itself, not on its children.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Inflating with attach set to true adds the layout's children to this view. This must
        // happen before binding, or the ids could not be found.
        LayoutInflater.from(getContext()).inflate(com.cibnhealth.ott.common.R.layout.health_plan_vlt, this, true);
        unbinder = ButterKnife.bind(this);
    }

    public void setPlan(String imageUrl, String corner) {
        // Both fields are null after onViewRemoved has unbound them, and returning early keeps
        // setPlan from failing then.
        if (ivBg == null || ivCorner == null) {
            return;
        }
        // The background loads even when imageUrl is empty; only the badge is hidden on an empty
        // value.
        ivBg.loadImage(imageUrl);
        if (TextUtils.isEmpty(corner)) {
            ivCorner.setVisibility(View.GONE);
        } else {
            ivCorner.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(getContext(), ivCorner, corner);
        }
    }


    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
