// Stand-in for the chart library's SfChart, which no registry here serves: type only, with the
// listener that the Java peer implements.
package com.evdevex.charts;

public class SfChart {
    public interface OnSelectionChangedListener {
        void onSelectionChanged(SfChart chart, ChartSelectionEvent event);
    }
}
