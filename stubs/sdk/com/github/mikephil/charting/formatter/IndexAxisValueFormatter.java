/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
   only the members this app calls, written for this project. */
package com.github.mikephil.charting.formatter;

/**
 * Formatter for an axis whose values are indexes into a list of names; this app always supplies
 * the lookup by overriding {@link #getFormattedValue(float)}.
 */
public class IndexAxisValueFormatter extends ValueFormatter {
}
