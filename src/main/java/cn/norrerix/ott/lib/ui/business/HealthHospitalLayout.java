/*
 * Shows a hospital tile. setHospital fills the department, name, level, info, picture and corner
 * badge, and hides each view whose text or URL is empty. The hasImage flag it sets is read later
 * by onFocusChanged, which shows a floating panel with a scrolling name only when the tile has a
 * picture. Removing any child unbinds all fields, so the focus handler checks for null first.
 */
package cn.norrerix.ott.lib.ui.business;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.lib.utils.ImageUtils;

/**
 * 医院布局
 */
public class HealthHospitalLayout extends HealthBaseConstraintLayout {
    @BindView(R.id.tv_special_dep)
    TextView tvSpecialDep;
    @BindView(R.id.iv_image)
    CIBNPlaceHolderImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_corner)
    ImageView ivCorner;
    @BindView(R.id.iv_image_float)
    CIBNPlaceHolderImageView ivImageFloat;
    @BindView(R.id.tv_level_float)
    TextView tvLevelFloat;
    @BindView(R.id.mtv_float)
    CIBNMarqueeTextView mtvFloat;
    @BindView(R.id.fl_float)
    FrameLayout flFloat;

    @BindView(R.id.iv_cslayout)
    View ivCslayout;

    /**
     * Set by setHospital from whether imageUrl is empty. It decides how many lines the info text
     * gets and whether focus shows the floating panel.
     */
    private boolean hasImage = false;

    private Unbinder unbinder;

    public HealthHospitalLayout(Context context) {
        this(context, null);
    }

    public HealthHospitalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthHospitalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Children cannot take focus, so focus lands on the tile itself and onFocusChanged fires
        // here.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // With clipping off, children may draw past this view's padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
        // Binding needs the layout's children to exist, so it runs in initView; the returned
        // unbinder is kept for onViewRemoved.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {

        return com.cibnhealth.ott.common.R.layout.health_hospital_vlt;
    }

    public void setHospital(String specialDep, String name, String level, String info, String imageUrl, String corner) {
        if (TextUtils.isEmpty(specialDep)) {
            tvSpecialDep.setVisibility(View.GONE);
        } else {
            tvSpecialDep.setVisibility(VISIBLE);
            tvSpecialDep.setText(specialDep);
        }
        if (TextUtils.isEmpty(name)) {
            tvName.setVisibility(View.INVISIBLE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            // Name and level pass through Html.fromHtml, so markup in them is rendered, not shown
            // as raw text. An empty name leaves the marquee's earlier text in place, because only
            // this branch sets it.
            tvName.setText(Html.fromHtml(name));
            mtvFloat.setText(Html.fromHtml(name));
        }
        if (TextUtils.isEmpty(level)) {
            tvLevel.setVisibility(View.INVISIBLE);
            tvLevelFloat.setVisibility(View.INVISIBLE);
        } else {
            tvLevel.setVisibility(View.VISIBLE);
            tvLevelFloat.setVisibility(VISIBLE);
            tvLevelFloat.setText(Html.fromHtml(level));
            tvLevel.setText(Html.fromHtml(level));
        }
        // An empty imageUrl hides the picture container and loads nothing, so earlier pictures
        // stay in the hidden image views.
        if (TextUtils.isEmpty(imageUrl)) {
            hasImage = false;
            ivCslayout.setVisibility(GONE);
        } else {
            hasImage = true;
            ivCslayout.setVisibility(View.VISIBLE);
            ivImage.loadImage(imageUrl);
            ivImageFloat.loadImage(imageUrl);
        }
        // Info gets one line next to a picture and two lines without one. For example, an empty
        // imageUrl leaves tvInfo two lines.
        if (hasImage) {
            tvInfo.setMaxLines(1);
        } else {
            tvInfo.setMaxLines(2);
        }
        if (TextUtils.isEmpty(info)) {
            tvInfo.setVisibility(View.GONE);
        } else {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(Html.fromHtml(info));
        }

        if (TextUtils.isEmpty(corner)) {
            ivCorner.setVisibility(View.GONE);
        } else {
            // A non-empty corner is shown and loaded.
            ivCorner.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(getContext(), ivCorner, corner);
        }
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // mtvFloat is null once onViewRemoved has unbound the fields, so after that a focus change
        // only reaches the superclass.
        if (mtvFloat == null) {
            return;
        }
        // The name scrolls only while the tile is focused. Focus shows the panel only when
        // hasImage is true, and losing focus always hides it.
        mtvFloat.setMarquee(gainFocus);
        if (gainFocus) {
            if (hasImage) {
                flFloat.setVisibility(VISIBLE);
            }
        } else {
            flFloat.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        // Removing any child unbinds the fields, not just removing a particular one. Resetting
        // unbinder to null makes later removals skip this.
        super.onViewRemoved(child);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected String getRatio() {
        // A fixed 16:9 ratio string returned to the base class.
        return "16:9";
    }
}
