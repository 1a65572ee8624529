// Stand-in for MPAndroidChart (v3.0.x API): the legend LineChart draws below the chart (one colour square and label per data set).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
