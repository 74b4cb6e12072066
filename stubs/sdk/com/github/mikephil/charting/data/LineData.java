/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
   only the members this app calls, written for this project. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The lines of a chart, and the formatter for the values written at their points.
 */
public class LineData {

    private final List<ILineDataSet> dataSets;
    private ValueFormatter valueFormatter;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** Null until set: the chart then uses the default number format. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
