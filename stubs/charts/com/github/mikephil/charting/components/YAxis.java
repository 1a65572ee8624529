// Stand-in for MPAndroidChart (v3.0.x API): a vertical axis of a LineChart (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean inverted;
    private boolean drawTopYLabelEntry = true;

    /** When inverted, the minimum is at the top and the maximum at the bottom. */
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }

    /** Whether the label nearest the top edge is drawn. */
    public void setDrawTopYLabelEntry(boolean enabled) {
        this.drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }
}
