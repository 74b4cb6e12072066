/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
   only the members this app calls, written for this project. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * The list of line names with their colours. This app places it centred at the top, the only
 * placement offered here. Size in dp.
 */
public class Legend {

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /** TOP is the only alignment, so there is nothing to change. */
    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
    }

    /** CENTER is the only alignment, so there is nothing to change. */
    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
    }
}
