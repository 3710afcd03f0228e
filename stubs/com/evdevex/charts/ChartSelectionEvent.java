// Stand-in for the chart library's ChartSelectionEvent, which no registry here serves: type only.
package com.evdevex.charts;

public class ChartSelectionEvent {
}
