/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
   only the members this app calls, written for this project. */
package com.github.mikephil.charting.components;

/** The horizontal axis. */
public class XAxis extends AxisBase {

    /** Where the labels go: below the chart area, or just inside it above the axis line. */
    public enum XAxisPosition {
        BOTTOM,
        BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean avoidFirstLastClipping;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** Moves the first and last label inwards so they are not cut at the chart's edges. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
