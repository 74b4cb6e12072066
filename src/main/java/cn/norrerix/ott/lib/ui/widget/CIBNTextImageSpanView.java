/*
 * Shows a line of text followed by a small icon that switches between two drawables as the view
 * gains and loses focus. setTextAndSpan builds the text, appends two spaces and attaches the
 * unfocused icon to the last space; onFocusChanged then swaps which of the two stored spans covers
 * that last character. When inflated from XML, the view is made focusable and its XML text goes
 * through the same truncate-and-pad step without icons.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

/**
 * 带ImageSpan的TextView
 */

public class CIBNTextImageSpanView extends AppCompatTextView {
    /**
     * Both spans are kept between calls so that focus changes can swap one for the other on the
     * same text; only the unfocused one is attached when the text is built.
     */
    private ImageSpan imageSpanFocus;
    private ImageSpan imageSpanUnFocus;
    private SpannableString spannableString = new SpannableString("");

    public CIBNTextImageSpanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CIBNTextImageSpanView(Context context) {
        this(context, null);
    }

    public CIBNTextImageSpanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(@Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        setFocusable(true);
        setSpanTextImage(getText().toString(), null, null);
    }

    /**
     * ImageSpan
     */
    private void setSpanTextImage(String content, Drawable drawableFocus, Drawable drawableUnFocus) {
        // Text longer than 40 characters is cut to its first 39; text of exactly 40 is left whole.
        if (!TextUtils.isEmpty(content) && content.length() > 40) {
            content = content.substring(0, 39);
        }
        // The two trailing spaces leave a final character for the icon span to cover, so the icon
        // sits one space after the text.
        spannableString = new SpannableString(content + "  ");
        if (drawableFocus != null) {
            // 图片高度与文字大小一致，宽度按固定比例缩放
            drawableFocus.setBounds(0, 0, (int) (getTextSize() / 0.3106796F), (int) (getTextSize()));
            // With the bounds above, a text size of 30 px gives an icon about 96 by 30 px;
            // ALIGN_BASELINE puts its bottom on the text baseline.
            imageSpanFocus = new ImageSpan(drawableFocus, ImageSpan.ALIGN_BASELINE);
        }
        if (drawableUnFocus != null) {
            // 图片高度与文字大小一致，宽度按固定比例缩放
            drawableUnFocus.setBounds(0, 0, (int) (getTextSize() / 0.3106796F), (int) (getTextSize()));
            imageSpanUnFocus = new ImageSpan(drawableUnFocus, ImageSpan.ALIGN_BASELINE);
            // Only the unfocused icon is attached here, so the new text shows it until the view
            // gains focus.
            spannableString.setSpan(imageSpanUnFocus, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        setText(spannableString);
    }


    public void setTextAndSpan(String text, @DrawableRes int drawableFocusRes, @DrawableRes int drawableUnRes) {
        // Both resource ids must be nonzero; otherwise the call is ignored and the current text
        // stays.
        if (drawableFocusRes == 0 || drawableUnRes == 0) return;
        setSpanTextImage(text, getResources().getDrawable(drawableFocusRes), getResources().getDrawable(drawableUnRes));
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setCustomSpan(focused);
    }

    /**
     * Each branch removes the other state's span before attaching its own to the last character,
     * so at most one icon covers it. If the matching span was never created, the spans are left as
     * they are and only the text is set again.
     */
    private void setCustomSpan(boolean focused) {
        if (focused) {
            if (imageSpanFocus != null) {
                spannableString.removeSpan(imageSpanUnFocus);
                spannableString.setSpan(imageSpanFocus, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            setText(spannableString);
        } else {
            if (imageSpanUnFocus != null) {
                spannableString.removeSpan(imageSpanFocus);
                spannableString.setSpan(imageSpanUnFocus, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            setText(spannableString);
        }
    }
}
