/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
   only the members this app calls, written for this project. */
package com.github.mikephil.charting.formatter;

/**
 * Turns a chart value (a data value or an axis value) into the text drawn for it.
 */
public abstract class ValueFormatter {

    /** By default whole numbers print without decimals and others with one, e.g. 3 and 2.5. */
    public String getFormattedValue(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 10f) / 10f);
    }
}
