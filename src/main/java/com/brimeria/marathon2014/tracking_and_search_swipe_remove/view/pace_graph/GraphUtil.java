/*
 * Turns runner pace data into chart points. The string-list methods map each pace to a point at
 * its list index and read "m:ss" as the float m.ss; getEmptyXYCoordinates yields zero or
 * placeholder points. The checkpoint method also builds a kilometre label for each point from the
 * checkpoint's split name, and wraps the points and labels in a GraphDataBean for
 * PaceGraphFragment.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.pace_graph;

import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerCheckpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphUtil {
    /**
     * With n paces this returns n points (i, 0); with a null or empty list it returns six points
     * (0,0), (5,1) … (25,5).
     */
    public static ArrayList<Entry> getEmptyXYCoordinates(List<String> paceValue){
        ArrayList<Entry> coordinates = new ArrayList<>();
        if(paceValue != null && paceValue.size() > 0) {
            for (int i = 0; i < paceValue.size(); i++) {
                float paceF = 0;
                Entry entry = new Entry(i, paceF);
                coordinates.add(entry);
            }
        }else{
            for (int i = 0; i <= 5; i++) {
                Entry entry = new Entry(5 * i,  i);
                coordinates.add(entry);
            }
        }
        return coordinates;
    }

    /**
     * A null pace reuses the previous value, and a leading null gives 0. For example, ["5:30",
     * null, "6:05"] gives y values 5.3, 5.3 and 6.05.
     */
    public static ArrayList<Entry> getXYCoordinates(List<String> paceValue){
        ArrayList<Entry> coordinates = new ArrayList<>();
        float paceF = 0;
        for(int i =0; i<paceValue.size();i++){
            String pace = paceValue.get(i);
            if(pace != null){
                 paceF = Float.parseFloat(pace.replace(":", "."));
            }
            Entry entry = new Entry(i,paceF);
            coordinates.add(entry);
        }
        return coordinates;
    }

    /**
     * Points use the checkpoint index as x; the km figure goes only into the labels. Only a
     * checkpoint that is not estimated and has a pace updates x and y; any other non-null
     * checkpoint repeats the previous values, which start at 0. Example: split "10km" with pace
     * "5:30" gives label "10K" and point (i, 5.3). FINISH takes its km from xDataForFinishPoint,
     * and START gives 0.
     */
    static GraphDataBean getXYCoordinates(List<RunnerCheckpoint> split,String xDataForFinishPoint){
        ArrayList<Entry> coordinates = new ArrayList<>();
        ArrayList<String> splitsAxis = new ArrayList<>();

        float yAxis = 0;
        float xAxis = 0;

        for(int i =0; i<split.size();i++) {
            // Null checkpoints add neither a label nor a point, so the two lists stay the same
            // length.
            if (split.get(i) != null) {
                String split_x = split.get(i).getSplit();
                if(split_x != null){
                     String xAxisAsString  = extractKm(split_x).get(0).trim();
                    if( split.get(i).getEstimation() != null
                            && "false".equalsIgnoreCase( split.get(i).getEstimation())) {
                        String paceValue = split.get(i).getPace();
                        if (paceValue != null) {
                            paceValue = paceValue.replace(":", ".");
                            if (xAxisAsString.equalsIgnoreCase("FINISH")) {
                                xAxis = Float.parseFloat(xDataForFinishPoint);
                                yAxis = (float) getDoubleNumber(paceValue);
                            } else if (xAxisAsString.equalsIgnoreCase("START")) {
                                xAxis = 0;
                                yAxis = 0;
                            } else {
                                xAxis = Float.parseFloat(xAxisAsString);
                                yAxis = Float.parseFloat(paceValue);
                            }
                        }
                    }
                }
                // The km value is cut to an int, so 21.1 becomes "21K".
                splitsAxis.add((int)xAxis+"K");
                Entry entry = new Entry(i, yAxis);
                coordinates.add(entry);
                Log.d("coordinates", "getXYCoordinates: "+coordinates);
            }
        }
        GraphDataBean graphDataBean = new GraphDataBean();
        graphDataBean.setEntryList(coordinates);
        graphDataBean.setSplits(splitsAxis);

        return graphDataBean;
    }

    /**
     * Splits containing "km" are cut on it, and others on "K". For example, "21.1km" gives "21.1"
     * and "5K" gives "5", while "FINISH" and "START" come back whole.
     */
    private static List<String> extractKm(String split) {
        if (split.contains("km")) {
            return Arrays.asList(split.split("km"));
        } else {
            return Arrays.asList(split.split("K"));
        }
    }

    /**
     * Any letter in the pace yields 0 without a parse attempt, so a FINISH pace containing text
     * still plots.
     */
    private static double getDoubleNumber(String paceValue) {
        if (paceValue.matches(".*[a-zA-Z]+.*")) {
            return 0;
        } else {
            return Double.parseDouble(paceValue);
        }
    }
}
