/*
 * Builds drawables in code rather than in XML: filled rounded rectangles, filled ovals, and a
 * two-state selector that swaps drawables when its view gains focus.
 */
package cn.norrerix.ott.app.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    /*生成矩形shape*/
    public static GradientDrawable createShape(int color, int corner) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels and applies to all four corners; zero leaves square corners on
        // the default rectangle shape.
        drawable.setCornerRadius(corner);//设置矩形的4个角的弧度
        drawable.setColor(color);//设置内部的颜色
        return drawable;
    }

    /*生成椭圆shape*/
    public static GradientDrawable createOvalShape(int color){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);//设置图形为椭圆形
        drawable.setColor(color);
        return drawable;
    }
    public static StateListDrawable createSelectorDrawable(Drawable focused, Drawable unFocused){
        // The focused entry is added before the empty state set on purpose: a StateListDrawable
        // uses the first entry that matches, and an empty set matches any state, so putting it
        // first would hide the focused drawable.
        StateListDrawable drawable  = new StateListDrawable();
        //给每个状态注入drawable对象
        drawable.addState(new int[]{android.R.attr.state_focused},focused);
        //得到的是当控件失去焦点时的状态
        drawable.addState(new int[]{},unFocused);
        return drawable;
    }
}
