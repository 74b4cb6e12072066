/*
 * Lays out a row of equal square children that overlap horizontally. setUrls replaces the children
 * with one circular image view per address. onMeasure gives every child the same exact edge and
 * sizes the row from the child count and spWidth. onLayout then places child i at i * spWidth past
 * the left padding. spWidth is the only shared state, and setSpWidth requests a new layout so both
 * passes see the new value.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.norrerix.ott.lib.utils.ImageUtils;

import com.cibnhealth.ott.common.R;

import java.util.List;

/**
 * 一行圆形小头像（如参加计划的用户）。相邻头像左边缘相隔 spWidth，头像比 spWidth 宽时
 * 后一个压在前一个上面。头像边长取高度（EXACTLY 时），否则为 dp_60；
 * 宽度 wrap_content 时为 (n - 1) * spWidth + 边长。
 */
public class CIBNAvatarFlowLayout extends ViewGroup {

    /** 相邻头像左边缘的间距，默认 dp_40 */
    private int spWidth;

    public CIBNAvatarFlowLayout(Context context) {
        super(context);
        init();
    }

    public CIBNAvatarFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CIBNAvatarFlowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so spWidth has its default before any measure pass.
     */
    private void init() {
        spWidth = getResources().getDimensionPixelSize(R.dimen.dp_40);
    }

    public void setSpWidth(int spWidth) {
        this.spWidth = spWidth;
        requestLayout();
    }

    /**
     * 换成这些地址的头像，按顺序从左到右；null 或空列表时不显示头像。
     */
    public void setUrls(List<String> urls) {
        // Old avatars are dropped first, so a second call replaces rather than appends.
        removeAllViews();
        if (urls == null) return;
        for (String url : urls) {
            CIBNCircleImageView avatar = new CIBNCircleImageView(getContext());
            addView(avatar);
            ImageUtils.loadImage(getContext(), avatar, url);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size;
        // With an exact height the avatars fill it minus vertical padding, e.g. 100 px high with
        // 10 px top and bottom padding gives an edge of 80.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        } else {
            size = getResources().getDimensionPixelSize(R.dimen.dp_60);
        }
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Example: 4 avatars, spWidth 40 and edge 60 give (4 - 1) * 40 + 60 = 180 px; with no
        // children the width is 0 rather than edge minus spWidth.
        int contentWidth = count == 0 ? 0 : (count - 1) * spWidth + size;
        int width = contentWidth + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        // resolveSize uses these values as is when unspecified, caps them by an AT_MOST limit, and
        // replaces them with the spec size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        // Children are drawn in order, so each later avatar lies on top of the one before.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + i * spWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
