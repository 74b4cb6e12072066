/*
 * Builds a fixed row in code with a bullet icon on the left, a name to its right, a status pill
 * aligned right and a value just left of the pill. RelativeLayout rules tie the parts together
 * through two view ids: the icon's id for the name and the pill's id for the value. setBodyFatData
 * fills the three texts and picks one of three pre-built rounded backgrounds for the pill from the
 * status text. The texts show "--" until data is set.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.utils.DrawableUtils;

/**
 * <b>类描述：</b> 身体成分项<br/>
 */
public class BodyFatItemView extends RelativeLayout {
    private TextView name;
    private TextView value;
    private TextView result;//结果
    /**
     * Pill backgrounds by index: 0 default, 1 middle-over, 2 over; only setBodyFatData chooses
     * among them after the first one is set.
     */
    private Drawable[] resultDrawables;

    public BodyFatItemView(Context context) {
        this(context, null);
    }

    public BodyFatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodyFatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        ImageView iv_hold = new ImageView(getContext());
        iv_hold.setImageResource(R.drawable.body_fat_point_vlt);
        // The id is what the name's RIGHT_OF rule refers to.
        iv_hold.setId(R.id.tag_iv_hold);
        // The icon is a square of this dimension, centred vertically.
        int iconSize = (int) getContext().getResources().getDimension(R.dimen.dp_20);
        LayoutParams lp = new LayoutParams(iconSize, iconSize);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(iv_hold, lp);


        name = new TextView(getContext());
        name.setText("--");
        name.setTextColor(getResources().getColor(R.color.common_tv_white));
        // Raw pixel unit, because getDimensionPixelSize already returns pixels.
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_40));
        LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llp.addRule(RelativeLayout.CENTER_VERTICAL);
        llp.addRule(RelativeLayout.RIGHT_OF, R.id.tag_iv_hold);
        // Gap between the icon and the name.
        llp.leftMargin = (int) getContext().getResources().getDimension(R.dimen.dp_50);
        addView(name, llp);

        int defaultColor = Color.parseColor("#1ac553");
        int middleOverColor = Color.parseColor("#fd8609");
        int overColor = Color.parseColor("#18c1ff");

        // The same corner radius is used for all three backgrounds, so only the fill color changes
        // between states.
        int pillCornerRadius = (int) getContext().getResources().getDimension(R.dimen.dp_20);
        resultDrawables = new Drawable[]{
                DrawableUtils.createShape(defaultColor, pillCornerRadius),
                DrawableUtils.createShape(middleOverColor, pillCornerRadius),
                DrawableUtils.createShape(overColor, pillCornerRadius),
        };


        result = new TextView(getContext());
        result.setText("--");
        // The value's LEFT_OF rule refers to this id.
        result.setId(R.id.small_id);
        result.setIncludeFontPadding(false);
        result.setTextColor(getResources().getColor(R.color.common_tv_white));
        LayoutParams rlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A fixed size replaces the WRAP_CONTENT given to the constructor, so every pill is the
        // same size whatever the text.
        rlp.height = (int) getContext().getResources().getDimension(R.dimen.dp_40);
        rlp.width = (int) getContext().getResources().getDimension(R.dimen.dp_150);
        result.setGravity(Gravity.CENTER);
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_30));
        // The default background shows until a status is set.
        result.setBackgroundDrawable(resultDrawables[0]);
        addView(result, rlp);


        value = new TextView(getContext());
        value.setText("--");
        value.setTextColor(getResources().getColor(R.color.common_tv_white));
        value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_40));
        LayoutParams vlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        vlp.addRule(RelativeLayout.CENTER_VERTICAL);
        vlp.addRule(RelativeLayout.LEFT_OF, R.id.small_id);
        // The margin keeps a gap between the value and the pill, and the value moves with the
        // pill's left edge.
        vlp.rightMargin = (int) getContext().getResources().getDimension(R.dimen.dp_60);
        addView(value, vlp);
    }


    /**
     * @param name_ 名称
     * @param value_ 数值
     * @param status_ 状态文字，决定结果背景色
     */
    public void setBodyFatData(String name_, String value_, String status_) {
        // The texts are set before the background is chosen, so an unknown status still shows its
        // own text.
        name.setText(name_);
        value.setText(value_);
        result.setText(status_);

        // Two steps: the status text maps to a code, then the code picks a background; codes 2 and
        // 3 use index 1, codes 4, 5 and 6 use index 2, and code 0 and the unknown code -1 use
        // index 0.
        int i;
        // status_ must not be null, since a String switch on null throws NullPointerException.
        switch (status_) {
            case "标准":
                i = 0;
                break;
            case "偏低":
                i = 4;
                break;
            case "偏高":
                i = 2;
                break;
            case "超重":
                i = 3;
                break;
            case "低":
                i = 5;
                break;
            case "缺乏":
                i = 6;
                break;
            default:
                i = -1;
                break;
        }
        // Example: "偏高" gives code 2, so the pill gets resultDrawables[1]; "缺乏" gives 6 and
        // resultDrawables[2].
        switch (i) {
            case 2:
            case 3:
                result.setBackgroundDrawable(resultDrawables[1]);
                break;
            case 6:
            case 4:
            case 5:
                result.setBackgroundDrawable(resultDrawables[2]);
                break;
            case 0:
            default:
                result.setBackgroundDrawable(resultDrawables[0]);
                break;
        }
    }

}
