// Stand-in for MPAndroidChart (v3.0.x API): the chart as handed to an IFillFormatter (LineChart implements it).
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
