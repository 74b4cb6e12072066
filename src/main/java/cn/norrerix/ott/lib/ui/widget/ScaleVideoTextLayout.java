/*
 * A list row built in code that shows a playing icon and a marquee text label on a colored
 * background. A separate overlay view appears only while the row holds focus. init builds three
 * children in order: a full-size overlay, the icon, and the text placed to the icon's right. Two
 * independent paths drive the look: onFocusChanged toggles the overlay and the marquee, while
 * callers pick one of three visual states through setState. setState switches the icon's
 * visibility, the background color, and the text color, size and padding.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bangtv.ott.R;

public
class ScaleVideoTextLayout extends RelativeLayout
{
    /**
     * State codes accepted by setState; any other value is recorded but changes nothing visible.
     */
    public static final int STATE_SELECTED = 0x01;
    public static final int STATE_FOCUSED = 0x02;
    public static final int STATE_UNFOCUSED = 0x03;
    private int dp_30;
    private int dp_36;
    private int currentState = STATE_UNFOCUSED;
    private CIBNMarqueeTextView textView;
    private ImageView playingImage;
    private View bgView;

    public
    ScaleVideoTextLayout(final Context context) {
        super(context);
        // Every constructor runs init, so the children exist before setText or setState can be
        // called.
        init();
    }

    public
    ScaleVideoTextLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public
    ScaleVideoTextLayout(
            final Context context, final AttributeSet attrs,
            final int defStyleAttr
                        ) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public
    ScaleVideoTextLayout(
            final Context context, final AttributeSet attrs,
            final int defStyleAttr, final int defStyleRes
                        ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public
    void setText(final String text) {
        // Forwards straight to the marquee text view that init creates.
        textView.setText(text);
    }

    public
    void init() {
        // Added first, so it is drawn beneath the icon and text; it starts GONE and only
        // onFocusChanged shows it.
        bgView = new View(getContext());
        LayoutParams bgParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        bgView.setBackgroundColor(getResources().getColor(R.color.video_text_item_bg_focused));
        this.addView(bgView, bgParams);
        bgView.setVisibility(View.GONE);

        // The int cast truncates the fraction, while dp_36 uses getDimensionPixelSize, which
        // rounds; for 30.75 px the first gives 30 and the second 31.
        dp_30 = (int) getResources().getDimension(R.dimen.dp_30);
        dp_36 = getResources().getDimensionPixelSize(R.dimen.dp_36);

        playingImage = new ImageView(getContext());
        // The id lets the text's RIGHT_OF rule refer to this icon.
        playingImage.setId(R.id.tag_iv_hold);
        playingImage.setBackgroundColor(getResources().getColor(R.color.transparent));
        playingImage.setImageResource(R.drawable.video_play_icon);
        LayoutParams iconParams = new LayoutParams(
                (int) this.getResources().getDimension(R.dimen.dp_34),
                (int) this.getResources().getDimension(R.dimen.dp_26)
        );

        iconParams.addRule(ALIGN_PARENT_LEFT);
        iconParams.addRule(CENTER_VERTICAL);
        iconParams.leftMargin = (int) this.getResources().getDimension(R.dimen.dp_37);
        this.addView(playingImage, iconParams);

        textView = new CIBNMarqueeTextView(getContext());
        LayoutParams textParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // Vertically centred and placed after the icon, with dp_30 right margin and dp_10 left
        // margin.
        textParams.addRule(CENTER_VERTICAL);
        textParams.addRule(RIGHT_OF, R.id.tag_iv_hold);
        textParams.rightMargin = dp_30;
        textParams.leftMargin = (int) this.getResources().getDimension(R.dimen.dp_10);
        // The initial size and left padding match the unfocused state, which setState below
        // applies again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp_30);
        textView.setPadding((int) this.getResources().getDimension(R.dimen.dp_37), 0, 0, 0);
        // Runs before the text is added to the layout but after both textView and playingImage
        // exist, which setState needs because it styles both.
        setState(STATE_UNFOCUSED);
        this.addView(textView, textParams);

    }

    @Override
    protected
    void onFocusChanged(final boolean hasFocus, final int direction, @Nullable final Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        // The label scrolls only while the row is focused.
        textView.setMarquee(hasFocus);
        if (hasFocus) {
            // The overlay shows the focused color above this layout's own background, whatever
            // state setState last chose.
            bgView.setVisibility(View.VISIBLE);
        } else {
            bgView.setVisibility(View.GONE);
        }
    }

    public
    void setState(final int state) {
        currentState = state;
        switch (currentState) {
            case STATE_FOCUSED:
                playingImage.setVisibility(View.VISIBLE);
                setBackgroundColor(getResources().getColor(R.color.video_text_item_bg_focused));
                // Focused and selected differ only in background color; both show the icon and use
                // white 36 dp text with no padding.
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp_36);
                textView.setPadding(0, 0, 0, 0);
                break;
            case STATE_SELECTED:
                playingImage.setVisibility(View.VISIBLE);
                setBackgroundColor(getResources().getColor(R.color.video_text_item_bg_selected));
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp_36);
                textView.setPadding(0, 0, 0, 0);
                break;
            case STATE_UNFOCUSED:
                // Unfocused hides the icon, dims the text to 40% alpha (0x66 of 0xFF), and
                // restores the dp_37 left padding.
                playingImage.setVisibility(View.GONE);
                setBackgroundColor(getResources().getColor(R.color.video_text_item_bg_nomal));
                textView.setTextColor(Color.parseColor("#66FFFFFF"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp_30);
                textView.setPadding((int) this.getResources().getDimension(R.dimen.dp_37), 0, 0, 0);
                break;
        }
    }

}
