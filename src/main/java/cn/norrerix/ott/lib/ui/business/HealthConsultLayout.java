/*
 * A 16:9 consult card that fills its bound views from setConsult. Each empty field hides its view.
 * On focus the card hides the image and runs a marquee on the info text. Views are bound from
 * initView during construction and unbound when a child is removed. After that, focus handling
 * does nothing.
 */
package cn.norrerix.ott.lib.ui.business;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class HealthConsultLayout extends HealthBaseConstraintLayout {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_info)
    CIBNMarqueeTextView tvInfo;
    @BindView(R.id.iv_corner)
    ImageView ivCorner;

    private Unbinder unbinder;
    public HealthConsultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HealthConsultLayout(Context context) {
        this(context, null);
    }

    public HealthConsultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void initView() {
        // The Unbinder is kept so the bound fields can be cleared later in onViewRemoved.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return com.cibnhealth.ott.common.R.layout.health_consult_vlt;
    }

    @Override
    protected String getRatio() {
        return "16:9";
    }

    /**
     * Set when a URL was given, so that losing focus can restore the image. A later call without a
     * URL clears it.
     */
    private boolean hasImage = false;

    /**
     * Every text is parsed as HTML. An empty title or author becomes INVISIBLE and keeps its
     * space. An empty image, info or corner becomes GONE and its space collapses. Callers must
     * call this only while the views are bound.
     */
    public void setConsult(String url, String title, String author, String info, String corner) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the image.
        if (TextUtils.isEmpty(url)) {
            hasImage = false;
            ivImage.setVisibility(GONE);
        } else {
            hasImage = true;
            ivImage.setVisibility(VISIBLE);
            ImageUtils.loadImage(getContext(), ivImage, url);
        }

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(INVISIBLE);
        } else {
            tvTitle.setText(Html.fromHtml(title));
            tvTitle.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(author)) {
            tvAuthor.setVisibility(INVISIBLE);
        } else {
            tvAuthor.setText(Html.fromHtml(author));
            tvAuthor.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(info)) {
            tvInfo.setVisibility(GONE);
        } else {
            tvInfo.setVisibility(VISIBLE);
            tvInfo.setText(Html.fromHtml(info));
        }

        if (TextUtils.isEmpty(corner)) {
            ivCorner.setVisibility(GONE);
        } else {
            ivCorner.setVisibility(VISIBLE);
            ImageUtils.loadImage(getContext(), ivCorner, corner);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // This is null before binding or after unbind. Returning early keeps focus events in those
        // states from dereferencing unbound views.
        if (tvInfo == null) {
            return;
        }
        tvInfo.setMarquee(gainFocus);
        if (gainFocus) {
            // While focused the image gives way to the info marquee. On blur it returns only if
            // the last setConsult call passed a URL. For example, after setConsult(null, ...) the
            // image stays GONE.
            ivImage.setVisibility(GONE);
        } else if (hasImage) {
            ivImage.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        // Fires for any removed child. After unbind all bound fields are null, so later setConsult
        // calls must not run.
        super.onViewRemoved(child);
        // Clearing the field stops a second child removal from calling unbind again, which would
        // throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
