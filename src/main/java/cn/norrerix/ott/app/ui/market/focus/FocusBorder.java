/*
 * Interface and factory for the focus frame. Builder turns width units and colour resources into
 * pixels and colours, and returns a ColorFocusBorder already attached to the activity. Callers
 * then call onFocus themselves or register an OnFocusCallback, which decides on each focus change
 * whether the frame follows and how. Options carries the scale and corner radius for each move.
 */
package cn.norrerix.ott.app.ui.market.focus;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

/**
 * 焦点框：画在获焦 View 四周的描边和阴影，并把该 View 放大；随焦点移动。
 * 用 {@link Builder} 创建，挂在 Activity 的内容区之上。
 */
public interface FocusBorder {

    /**
     * 把焦点框移到 focusView，并按 options 放大它（上一个 View 复原为 1.0）。options 为 null 时不做事。
     */
    void onFocus(View focusView, Options options);

    /**
     * 同 {@code setVisible(visible, true)}。
     */
    void setVisible(boolean visible);

    /**
     * 显示或隐藏焦点框。
     *
     * @param resetScale 隐藏时是否把当前框住的 View 缩放复原为 1.0
     */
    void setVisible(boolean visible, boolean resetScale);

    /**
     * 监听整个窗口的焦点变化：每次焦点变化都回调 callback，
     * 它返回非 null 的 Options 时焦点框移到新焦点上。
     */
    void boundGlobalFocusListener(OnFocusCallback callback);

    /**
     * Returning null leaves the frame where it is; the overlay does not hide by itself.
     */
    interface OnFocusCallback {
        /**
         * @return 新焦点的框选参数；null 表示焦点框不跟过去
         */
        Options onFocus(View oldFocus, View newFocus);
    }

    /**
     * 框选参数：获焦 View 的放大倍数和焦点框圆角半径（px）。
     */
    class Options {
        /**
         * Final fields, so an Options cannot change once made; 1.0 keeps the View at its size and
         * 1.1 enlarges it by a tenth.
         */
        public final float scaleX;
        public final float scaleY;
        public final float roundRadius;

        /**
         * Package-private; code outside the package creates Options through OptionsFactory.
         */
        Options(float scaleX, float scaleY, float roundRadius) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.roundRadius = roundRadius;
        }
    }

    class OptionsFactory {
        /** 直角焦点框。 */
        public static Options get(float scaleX, float scaleY) {
            // Radius 0 makes ColorFocusBorder draw square corners.
            return new Options(scaleX, scaleY, 0);
        }

        public static Options get(float scaleX, float scaleY, float roundRadius) {
            return new Options(scaleX, scaleY, roundRadius);
        }
    }

    /**
     * 纯色焦点框的构建器。宽度参数的 unit 是 {@link TypedValue} 的单位（如 COMPLEX_UNIT_DIP = 1）。
     */
    class Builder {
        /**
         * Both units default to px, but each width setter also sets its unit; a width never set
         * stays 0.
         */
        private int shadowWidthUnit = TypedValue.COMPLEX_UNIT_PX;
        private float shadowWidth;
        private int shadowColorRes;
        private int borderWidthUnit = TypedValue.COMPLEX_UNIT_PX;
        private float borderWidth;
        private int borderColorRes;

        /** 纯色描边（唯一的样式）。 */
        public Builder asColor() {
            return this;
        }

        public Builder shadowWidth(int unit, float width) {
            shadowWidthUnit = unit;
            shadowWidth = width;
            return this;
        }

        public Builder shadowColorRes(int colorRes) {
            shadowColorRes = colorRes;
            return this;
        }

        public Builder borderWidth(int unit, float width) {
            borderWidthUnit = unit;
            borderWidth = width;
            return this;
        }

        public Builder borderColorRes(int colorRes) {
            borderColorRes = colorRes;
            return this;
        }

        /** 此焦点框没有流光效果，本方法只为链式调用。 */
        public Builder noShimmer() {
            return this;
        }

        /** 此焦点框没有呼吸效果，本方法只为链式调用。 */
        public Builder noBreathing() {
            return this;
        }

        /** 唯一的模式 {@link AbsFocusBorder.Mode#NOLL}：焦点框不带动画直接移动。 */
        public Builder animMode(AbsFocusBorder.Mode mode) {
            return this;
        }

        /**
         * 创建焦点框并加到 activity 的内容区（android.R.id.content）最上层；创建后先隐藏。
         */
        public FocusBorder build(Activity activity) {
            // applyDimension converts using the activity's display metrics; for example, 2 dip at
            // density 2.0 gives 4 px.
            float shadowPx = TypedValue.applyDimension(shadowWidthUnit, shadowWidth,
                    activity.getResources().getDisplayMetrics());
            float borderPx = TypedValue.applyDimension(borderWidthUnit, borderWidth,
                    activity.getResources().getDisplayMetrics());
            // A resource id of 0 skips the lookup and passes colour 0, which is fully transparent.
            int shadowColor = shadowColorRes == 0 ? 0 : ContextCompat.getColor(activity, shadowColorRes);
            int borderColor = borderColorRes == 0 ? 0 : ContextCompat.getColor(activity, borderColorRes);
            ColorFocusBorder border = new ColorFocusBorder(activity, borderPx, borderColor, shadowPx, shadowColor);
            // attachTo runs before the return, so the border already redraws on layout and scroll
            // changes when the caller first uses it.
            border.attachTo(activity);
            return border;
        }
    }
}
