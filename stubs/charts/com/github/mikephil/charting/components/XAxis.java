// Stand-in for MPAndroidChart (v3.0.x API): the horizontal axis of a LineChart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only two of the library's positions are here. BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE do
     * not exist in this stub.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
