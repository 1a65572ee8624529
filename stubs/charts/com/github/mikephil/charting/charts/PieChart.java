// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): the project only declares PieChart
// views in layouts and bindings and never feeds them data, so this is an empty view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing and takes no data, unlike MPAndroidChart's PieChart, which draws a pie chart.
 */
public class PieChart extends View {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
