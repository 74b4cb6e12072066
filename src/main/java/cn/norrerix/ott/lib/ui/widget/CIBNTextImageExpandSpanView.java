/*
 * A focusable text view that ends its text with an image span and has four prepared variants:
 * expanded or collapsed, each focused or unfocused. setTextAndSpan loads four drawables, and
 * setSpanTextImage builds one spannable per non-null drawable. The collapsed variants cut the text
 * to 20 characters and add "...". Focus changes and toggle pick the variant through getImageSpan
 * and set it as the text. The view starts in the collapsed, unfocused variant.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

public class CIBNTextImageExpandSpanView extends AppCompatTextView {

    private SpannableString spanExtFocus = new SpannableString("");
    private SpannableString sp = new SpannableString("");
    /**
     * 扩展标识
     */
    private boolean isExpand = false;
    /**
     * Like the other three variants, this stays null until its drawable is passed non-null.
     */
    private SpannableString expandImageSpanUnFocus;
    private SpannableString expandImageSpanFocus;
    /**
     * 收起状态下标识的展开内容是截断的
     */
    private SpannableString unExpandImageSpanUnFocus;
    private SpannableString unExpandImageSpanFocus;


    public CIBNTextImageExpandSpanView(Context context) {
        this(context, null, 0);
    }

    public CIBNTextImageExpandSpanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CIBNTextImageExpandSpanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    /**
     * Focusability is set only when attrs is non-null, so the one-argument constructor keeps the
     * default.
     */
    public void init(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        setFocusable(true);
    }


    /**
     * 往TextView里面写入文字和图片
     */
    private void setSpanTextImage(String text, Drawable expandImageRed,
            Drawable expandImageGray, Drawable unExpandImageRed,
            Drawable unExpandImageGray) {
        // Each variant is rebuilt only when its drawable is non-null; otherwise the earlier value
        // stays. When the method ends, the text is set to the collapsed, unfocused variant.
        if (expandImageRed != null) {
            // Each image is as tall as the text size and about 3.22 times as wide. For a 30 px
            // text size that is 96 by 30, since 30 / 0.3106796 ≈ 96.56 truncates to 96.
            expandImageRed.setBounds(0, 0, (int) (getTextSize() / 0.3106796f), (int) getTextSize());
            expandImageSpanFocus = new SpannableString(
                    text + "  ");
            ImageSpan imgSpan = new ImageSpan(expandImageRed, ImageSpan.ALIGN_BASELINE);
            // The span covers only the last character. Of the two trailing spaces, one is replaced
            // by the image and one stays as a gap.
            expandImageSpanFocus.setSpan(imgSpan, expandImageSpanFocus.length() - 1,
                    expandImageSpanFocus.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (unExpandImageRed != null) {
            unExpandImageRed.setBounds(0, 0, (int) (getTextSize() / 0.3106796f), (int) getTextSize());
            // Text longer than 20 characters keeps its first 20. For example, a 25-character text
            // becomes 20 characters, then "...", a space and the image.
            String shortText = text.length() > 20 ? text.substring(0, 20) : text;
            unExpandImageSpanFocus = new SpannableString(
                    shortText + "...  ");
            ImageSpan imgSpan = new ImageSpan(unExpandImageRed, ImageSpan.ALIGN_BASELINE);
            unExpandImageSpanFocus.setSpan(imgSpan, unExpandImageSpanFocus.length() - 1,
                    unExpandImageSpanFocus.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (expandImageGray != null) {
            expandImageGray.setBounds(0, 0, (int) (getTextSize() / 0.3106796f), (int) getTextSize());
            // This variant adds a single space, so the image replaces it and sits directly after
            // the text.
            expandImageSpanUnFocus = new SpannableString(
                    text + " ");
            ImageSpan imgSpan = new ImageSpan(expandImageGray, ImageSpan.ALIGN_BASELINE);
            expandImageSpanUnFocus.setSpan(imgSpan, expandImageSpanUnFocus.length() - 1,
                    expandImageSpanUnFocus.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (unExpandImageGray != null) {
            unExpandImageGray.setBounds(0, 0, (int) (getTextSize() / 0.3106796f), (int) getTextSize());
            String shortText = text.length() > 20 ? text.substring(0, 20) : text;
            unExpandImageSpanUnFocus = new SpannableString(
                    shortText + "...  ");
            ImageSpan imgSpan = new ImageSpan(unExpandImageGray, ImageSpan.ALIGN_BASELINE);
            unExpandImageSpanUnFocus.setSpan(imgSpan, unExpandImageSpanUnFocus.length() - 1,
                    unExpandImageSpanUnFocus.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // 设置文字
        setText(unExpandImageSpanUnFocus);
    }

    public void setTextAndSpan(String text, int expandImageRedId,
            int expandImageGrayId, int unExpandImageIdRed,
            int unExpandImageIdGray) {
        // Returns without change if either expand id is 0; the two collapse ids are not checked
        // here.
        if (expandImageRedId == 0 || expandImageGrayId == 0) {
            return;
        }
        // Loads the four drawables from the view's resources.
        setSpanTextImage(text, getResources().getDrawable(expandImageRedId),
                getResources().getDrawable(expandImageGrayId),
                getResources().getDrawable(unExpandImageIdRed),
                getResources().getDrawable(unExpandImageIdGray));
    }


    public void toggle() {
        isExpand = !isExpand;
        // Flips the expanded flag, then always shows the focused variant, whatever the actual
        // focus state.
        setCustomSpan(true);
    }


    //是否获得焦点改变方法
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining focus shows the focused variant and losing it shows the unfocused one, for the
        // current expanded state.
        setCustomSpan(focused);
    }

    /**
     * Returns null for a variant not yet built, for example before setTextAndSpan. TextView shows
     * null as empty text.
     */
    public SpannableString getImageSpan(boolean gainFocus) {
        if (isExpand) {
            if (gainFocus) {
                return expandImageSpanFocus;
            } else {
                return expandImageSpanUnFocus;
            }
        } else {
            if (gainFocus) {
                return unExpandImageSpanFocus;
            } else {
                return unExpandImageSpanUnFocus;
            }
        }
    }

    /**
     * 设置自定义字符串效果
     */
    private void setCustomSpan(boolean gainFocus) {

        // Both branches do the same thing and pass the focus flag through.
        if (gainFocus) {
            setText(getImageSpan(gainFocus));
        } else {
            setText(getImageSpan(gainFocus));
        }
    }

}
