// Stand-in for MPAndroidChart (v3.0.x API): range, labels and grid settings shared by XAxis and YAxis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean customMinimum;
    private boolean customMaximum;
    private float minimum;
    private float maximum;
    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Smallest step between two labels; applies only while granularity is enabled. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    /** Same as isGranularityEnabled, for the Kotlin property form {@code granularityEnabled}. */
    public boolean getGranularityEnabled() {
        return granularityEnabled;
    }

    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinimum(float min) {
        this.customMinimum = true;
        this.minimum = min;
    }

    public void setAxisMaximum(float max) {
        this.customMaximum = true;
        this.maximum = max;
    }

    public void resetAxisMinimum() {
        this.customMinimum = false;
    }

    public void resetAxisMaximum() {
        this.customMaximum = false;
    }

    public boolean isAxisMinCustom() {
        return customMinimum;
    }

    public boolean isAxisMaxCustom() {
        return customMaximum;
    }

    /** The axis minimum: the value set, or the one last computed from the chart's data. */
    public float getAxisMinimum() {
        return minimum;
    }

    /** The axis maximum: the value set, or the one last computed from the chart's data. */
    public float getAxisMaximum() {
        return maximum;
    }

    /** Called by the chart with the range its data needs; custom ends are kept. */
    public void calculate(float dataMin, float dataMax) {
        // No spacing is added here, and a flat range moves only a non-custom end, by 1.
        // MPAndroidChart adds the axis spacing, and on a flat range it widens both ends by 1,
        // custom or not.
        if (!customMinimum) minimum = dataMin;
        if (!customMaximum) maximum = dataMax;
        if (maximum == minimum) {
            if (!customMaximum) maximum = minimum + 1f;
            else if (!customMinimum) minimum = maximum - 1f;
        }
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The formatter set, or null when labels use the plain number format. */
    public IAxisValueFormatter getValueFormatter() {
        // Null until a formatter is set. The library builds and returns a default formatter
        // instead of null.
        return valueFormatter;
    }
}
