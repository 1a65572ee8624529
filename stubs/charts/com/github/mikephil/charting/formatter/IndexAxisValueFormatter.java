// Stand-in for MPAndroidChart (v3.0.x API): axis labels taken from a list by the value's index.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values == null ? new ArrayList<String>() : new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        // Anything more than 0.01 from a whole number gives "". The library accepts any value
        // whose rounded and truncated indexes agree, such as 1.4.
        if (index < 0 || index >= values.size() || Math.abs(value - index) > 0.01f) {
            return "";
        }
        String label = values.get(index);
        return label == null ? "" : label;
    }
}
