/*
 * Formats pace-graph point labels to two decimals, e.g. 5.3 as "5.30" and 12 as "12.00", and
 * leaves the label empty for the point at x 0.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.pace_graph;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class TrackingValueFormatter implements IValueFormatter {

        private final DecimalFormat mFormat;

        public TrackingValueFormatter() {
            // The pattern gives at least one integer digit and exactly two decimals, and larger
            // values simply get more digits, e.g. 123.456 gives "123.46".
            mFormat = new DecimalFormat("####0.00");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            if(entry.getX() == 0){
                return "";
            }else{
                return mFormat.format(value);
            }
        }

    }
