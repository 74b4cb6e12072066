/*
 * Shows one video tile in one of two forms picked by a style string: a full-background form for
 * "3-1-1" and "3-3-1" that can show a duration, and a list form for any other style that shows its
 * own image and can show an episode count. initView binds the view fields and blocks child focus,
 * so focus lands on the layout itself and onFocusChanged can start or stop the title marquee.
 * setVideo then fills the bound views and may be called again for new data. Removing any child
 * view releases the bindings, after which the fields are null.
 */
package cn.norrerix.ott.lib.ui.business;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.cibnhealth.ott.common.R;
import com.cibnhealth.ott.common.R2;

public class HealthVideoLayout extends HealthBaseConstraintLayout {

    @BindView(R2.id.iv_bg)
    CIBNPlaceHolderImageView ivBg;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_title)
    CIBNMarqueeTextView tvTitle;
    @BindView(R2.id.iv_corner)
    ImageView ivCorner;
    @BindView(R2.id.iv_list_image)
    CIBNPlaceHolderImageView ivListImage;
    @BindView(R2.id.cl_list)
    ConstraintLayout clList;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_set_num)
    TextView tvSetNum;
    private Unbinder unbinder;

    public HealthVideoLayout(Context context) {
        this(context, null);
    }

    public HealthVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.health_video_vlt;
    }

    /**
     * 初始化视频控件(课程&栏目)
     *
     * @param style        控件样式
     * @param video_length 视频时长
     * @param episodes     集数
     * @param program_name 节目名称
     * @param show_path    展示图片
     * @param sub_path     角标图片
     */
    public void setVideo(String style, String video_length, String episodes, String program_name,
                         String show_path, String sub_path) {
        // 控件形态判断
        if ("3-1-1".equals(style)) {
            // Background form. Example: style "3-1-1", video_length "12:30", episodes "20" hides
            // the list block, loads show_path into ivBg, puts the play icon left of the title and
            // shows "12:30"; the episode count is ignored in this form.
            clList.setVisibility(GONE);
            ivBg.setVisibility(VISIBLE);
            ivBg.loadImage(show_path);
            // Only the first drawable slot is set, so the icon sits at the start of the title; the
            // other branches pass all zeros to clear an icon left by an earlier call with style
            // "3-1-1".
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.business_video_play_point_in, 0, 0, 0);
            tvSetNum.setVisibility(GONE);
            // A null or empty duration hides the time view, so a value from an earlier call does
            // not stay on screen.
            if (TextUtils.isEmpty(video_length)) {
                tvTime.setVisibility(GONE);
            } else {
                tvTime.setVisibility(VISIBLE);
                tvTime.setText(video_length);
            }
        } else if ("3-3-1".equals(style)) {
            clList.setVisibility(GONE);
            ivBg.setVisibility(VISIBLE);
            ivBg.loadImage(show_path);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvSetNum.setVisibility(GONE);
            if (TextUtils.isEmpty(video_length)) {
                tvTime.setVisibility(GONE);
            } else {
                tvTime.setVisibility(VISIBLE);
                tvTime.setText(video_length);
            }
        } else {
            // Any other style, including null because equals is called on the literal, gives the
            // list form; only here is the episode count shown, and the duration is always hidden.
            clList.setVisibility(VISIBLE);
            ivBg.setVisibility(GONE);
            ivListImage.loadImage(show_path);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvTime.setVisibility(GONE);
            if (TextUtils.isEmpty(episodes)) {
                tvSetNum.setVisibility(GONE);
            } else {
                tvSetNum.setVisibility(VISIBLE);
                tvSetNum.setText(episodes);
            }
        }
        // 动态赋值
        if (TextUtils.isEmpty(program_name)) {
            // INVISIBLE, not GONE, so an empty title still keeps its space in the layout.
            tvTitle.setVisibility(INVISIBLE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            // The name is parsed as HTML, so tags and entities in it are rendered rather than
            // shown as text.
            tvTitle.setText(Html.fromHtml(program_name));
        }
        // 角标控制
        if (TextUtils.isEmpty(sub_path)) {
            ivCorner.setVisibility(GONE);
        } else {
            ivCorner.setVisibility(VISIBLE);
            // The corner badge is loaded through ImageUtils and not through a placeholder image
            // view like the main images.
            ImageUtils.loadImage(getContext(), ivCorner, sub_path);
        }
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // tvTitle is null after the bindings are cleared in onViewRemoved, and this check covers
        // that case.
        if (tvTitle != null) {
            tvTitle.setMarquee(gainFocus);
        }
    }

    @Override
    protected void initView() {
        // Children cannot take focus, so this layout gets focus and the focus change reaches the
        // title marquee.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Fills the @BindView fields; setVideo needs them, and until this runs they are null.
        this.unbinder = ButterKnife.bind(this);
    }

    @Override
    protected String getRatio() {
        // Fixed width-to-height ratio returned to the base layout.
        return "16:9";
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        // Unbinding once and then dropping the binder means later child removals do not unbind
        // again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
