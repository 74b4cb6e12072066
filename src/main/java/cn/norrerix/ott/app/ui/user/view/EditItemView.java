/*
 * Builds a labelled text-entry row by inflating a layout and binding its label, EditText,
 * right-side TextView, divider and inner root with ButterKnife. Styled attributes set the texts,
 * visibility, focusability and a click-edit mode. Focus and click listeners go on the inner root.
 * In click-edit mode a click focuses the EditText; otherwise it hides the soft keyboard first.
 */
package cn.norrerix.ott.app.ui.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;

public class EditItemView extends RelativeLayout {


    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.et_text)
    public EditText etText;
    @BindView(R.id.tv_right_down)
    TextView tvRightDown;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.v_div)
    View vDiv;
    private boolean isClickEditMode = false;

    private Unbinder unbinder;

    /**
     * Passes a null attribute set, so init skips all styled attributes and click-edit mode stays
     * off.
     */
    public EditItemView(Context context) {
        this(context, null);
    }

    public EditItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The layout takes focus only when none of its descendants want it, letting the inner root
        // or EditText receive it first.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Inflated without a parent and then added here, filling this view's height while sized to
        // its content in width.
        this.addView(View.inflate(getContext(), R.layout.edit_item_vlt, null), new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Binding must follow the inflation, because the ids are looked up among the children just
        // added.
        unbinder = ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.editItem, 0, 0);

            // attribute indices within R.styleable.editItem
            String des = typedArray.getString(R.styleable.editItem_editDes);
            String hint = typedArray.getString(R.styleable.editItem_editHint);
            // The divider and right arrow show by default, and the EditText stays unfocusable
            // unless editFocus is set.
            boolean div = typedArray.getBoolean(R.styleable.editItem_editShowDiv, true);
            boolean rightArrow = typedArray.getBoolean(R.styleable.editItem_editShowRightArrow, true);
            boolean focus = typedArray.getBoolean(R.styleable.editItem_editFocus, false);
            isClickEditMode = typedArray.getBoolean(R.styleable.editItem_editClickMode, false);

            if (!TextUtils.isEmpty(des)) {
                tvDes.setText(des);
            }
            if (!TextUtils.isEmpty(hint)) {
                etText.setHint(hint);
            }
            vDiv.setVisibility(div ? VISIBLE : GONE);
            tvRightDown.setVisibility(rightArrow ? VISIBLE : GONE);

            etText.setFocusable(focus);
            // Goes through the overridden setOnClickListener, so the root click requests focus for
            // the EditText without hiding the keyboard.
            if (isClickEditMode) {
                setClickRequestFocus();
            }
        }

        // Recolors the divider as the inner root gains or loses focus; a later call to
        // setOnFocusChangeListener replaces this listener.
        llRoot.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vDiv.setBackgroundColor(Color.parseColor("#C2A973"));
                } else {
                    vDiv.setBackgroundColor(Color.parseColor("#9effffff"));
                }
            }
        });


    }

    public String getText() {
        return etText.getText().toString();
    }

    public void setText(String text) {
        etText.setText(text);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        llRoot.setOnFocusChangeListener(l);
    }

    public void requestEditFocus() {
        etText.requestFocus();
    }

    public void setClickRequestFocus() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etText.requestFocus();
            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener listener) {
        llRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClickEditMode) {
                    hideSoftKeyboard();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });


        if (!isClickEditMode) {
            // Clicks on the EditText also hide the keyboard and reach the listener, which is given
            // the inner root so both paths report the same view.
            etText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftKeyboard();
                    if (listener != null) {
                        listener.onClick(llRoot);
                    }
                }
            });
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only asks to hide when the input method manager reports itself active.
        if (imm.isActive()) {
            // The window token comes from this view, so neither an Activity nor a focused view is needed.
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (unbinder != null) {
            unbinder.unbind();
        }

    }
}
