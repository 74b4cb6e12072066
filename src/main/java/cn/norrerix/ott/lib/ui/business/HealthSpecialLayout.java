/*
 * Shows a health column tile with a title, info text, picture and corner badge, in one of two
 * arrangements chosen by layoutType. setSpecial records isLandPic, fills the views at once and
 * posts a runnable that sizes the picture and repositions the info text once the view has a size.
 * onFocusChanged reads isLandPic and shows the floating panel only in the wide arrangement.
 * Removing any child unbinds all fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.lib.utils.ImageUtils;

/**
 * 健康专栏布局
 */
public class HealthSpecialLayout extends HealthBaseConstraintLayout {
    @BindView(R.id.iv_bg)
    CIBNPlaceHolderImageView ivBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_corner)
    ImageView ivCorner;
    @BindView(R.id.iv_image_float)
    CIBNPlaceHolderImageView ivImageFloat;
    @BindView(R.id.mtv_float)
    CIBNMarqueeTextView mtvFloat;
    @BindView(R.id.fl_float)
    FrameLayout flFloat;
    private Unbinder unbinder;
    /**
     * True only when the last setSpecial call got layoutType "4-1-1". A null or any other value
     * gives the tall arrangement.
     */
    private boolean isLandPic;

    public HealthSpecialLayout(Context context) {
        this(context, null);
    }

    public HealthSpecialLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthSpecialLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Children cannot take focus, so focus lands on the tile and drives onFocusChanged.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return com.cibnhealth.ott.common.R.layout.health_special_vlt;
    }

    /**
     * 设置健康专栏
     *
     * @param layoutType 布局类型
     * @param title      主标题
     * @param info       详细信息
     * @param imageUrl   图片地址
     * @param corner     角标
     */
    public void setSpecial(String layoutType, String title, String info, String imageUrl, String corner) {
        // The comparison is null-safe, so a null layoutType simply counts as not wide.
        isLandPic = "4-1-1".equals(layoutType);
        // Posting defers the sizing until after the current layout pass, when getMeasuredHeight
        // and getHeight return real sizes. The runnable reads isLandPic only when it runs, so a
        // later setSpecial call made before then changes which branch it takes.
        post(new Runnable() {
            @Override
            public void run() {
                // ivBg is null if the fields were unbound before the posted runnable ran.
                if (ivBg == null) {
                    return;
                }
                if (isLandPic) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
                    // For a wide picture the height is half the measured height and the width is
                    // about 1.91 times that. For example, a measured height of 300 gives a 150 by
                    // 287 picture.
                    int height = getMeasuredHeight() / 2;
                    layoutParams.width = (int) (height * 1.9146341F);
                    layoutParams.height = height;
                    ivBg.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvInfo.getLayoutParams();
                    // An anchor of 0 removes the RIGHT_OF rule, so the info text drops below the
                    // picture instead of sitting beside it.
                    lp.addRule(RelativeLayout.RIGHT_OF, 0);
                    lp.addRule(RelativeLayout.BELOW, ivBg.getId());
                    tvInfo.setLayoutParams(lp);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
                    // For a tall picture the height is the full view height and the width is about
                    // 0.75 times that. For example, a height of 300 gives a picture 225 wide, with
                    // the info placed right of it and below the title.
                    int height = getHeight();
                    layoutParams.width = (int) (height * 0.75159234F);
                    layoutParams.height = height;
                    ivBg.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvInfo.getLayoutParams();
                    lp.addRule(RelativeLayout.RIGHT_OF, ivBg.getId());
                    lp.addRule(RelativeLayout.BELOW, tvTitle.getId());
                    tvInfo.setLayoutParams(lp);
                }
            }
        });

        // The panel's picture and title are filled only in the wide arrangement, the only case in
        // which focus shows the panel. A null title becomes empty text.
        if (isLandPic) {
            ivImageFloat.loadImage(imageUrl);
            mtvFloat.setText(title == null ? "" : Html.fromHtml(title));
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(Html.fromHtml(title));
        }

        if (TextUtils.isEmpty(info)) {
            tvInfo.setVisibility(View.GONE);
        } else {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(Html.fromHtml(info));
        }
        // ivBg loads even when imageUrl is empty, while the corner badge is hidden on an empty
        // value.
        ivBg.loadImage(imageUrl);
        if (TextUtils.isEmpty(corner)) {
            ivCorner.setVisibility(View.GONE);
        } else {
            ivCorner.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(getContext(), ivCorner, corner);
        }
    }

    /**
     * 获取高宽比
     *
     * @return 高宽比
     */
    @Override
    protected String getRatio() {
        return "16:9";
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // flFloat is null after unbind, so after that a focus change only reaches the superclass.
        if (flFloat == null) {
            return;
        }
        // Focus shows the panel only in the wide arrangement, and losing focus hides it in both
        // arrangements.
        if (gainFocus) {
            if (isLandPic) {
                flFloat.setVisibility(VISIBLE);
            }
        } else {
            flFloat.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Removing any child unbinds every field at once. Resetting unbinder makes this happen
        // only on the first removal.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
