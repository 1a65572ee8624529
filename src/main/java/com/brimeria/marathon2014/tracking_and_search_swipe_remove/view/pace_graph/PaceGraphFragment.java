/*
 * Draws a runner's pace at each checkpoint as a line chart. newInstance packs the RunnerInfo into
 * the arguments, onCreateView binds the chart, and onViewCreated passes the arguments to updateUI,
 * which the host may also call with newer data. updateUI asks GraphUtil for points when both the
 * checkpoint list and the event distance are present. It then styles and fills the chart, or
 * clears it and sets a no-data text when there are no points.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.pace_graph;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo;

import java.util.ArrayList;

public class PaceGraphFragment extends Fragment {
    private LineChart chart;
    private RunnerInfo mIndividualRunnerCheckpoint;
    /**
     * Overwritten only when a bean is built; otherwise it keeps the points from an earlier
     * updateUI call.
     */
    private ArrayList<Entry> entries;

    public PaceGraphFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    public static PaceGraphFragment newInstance(RunnerInfo individualRunnerCheckpoint) {

        PaceGraphFragment fragment = new PaceGraphFragment();
        Bundle args = new Bundle();
        args.putParcelable("checkpointData", individualRunnerCheckpoint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.pace_graph_fragment, container, false);
        setupView(fragView);
        return fragView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRunnersData(getArguments());

    }

    private void setupView(View view) {
        chart= view.findViewById(R.id.chart);
    }

    private void getRunnersData(Bundle bundle) {
        if (bundle != null) {
            mIndividualRunnerCheckpoint = bundle.getParcelable("checkpointData");
        }

        updateUI(mIndividualRunnerCheckpoint);
    }

    /**
     * Call only after onCreateView, because this uses chart. A null argument returns without
     * touching the chart.
     */
    public void updateUI(RunnerInfo individualRunnerCheckpoint){
        mIndividualRunnerCheckpoint = individualRunnerCheckpoint;
        if(individualRunnerCheckpoint != null){
            GraphDataBean dataBean = null;

            if(individualRunnerCheckpoint.getCheckPoint() != null &&
                    mIndividualRunnerCheckpoint.getEventInKm()!= null&&
                    individualRunnerCheckpoint.getCheckPoint()!= null){
                // getEventInKm supplies the x value used for the FINISH checkpoint.
                dataBean = GraphUtil.getXYCoordinates(individualRunnerCheckpoint.getCheckPoint(),
                        individualRunnerCheckpoint.getEventInKm());
            }
            if(dataBean != null) {
                entries = dataBean.getEntryList();
            }

            if (entries != null && entries.size() > 0) {
                LineDataSet set1;
                set1 = new LineDataSet(entries, "");
                // The formatter hides the label of any point at x 0, which is the first
                // checkpoint, since x is the checkpoint index.
                set1.setValueFormatter(new TrackingValueFormatter());
                set1.setColor(Color.GREEN);
                set1.setCircleHoleColor(Color.GREEN);
                set1.setCircleSize(5f);
                set1.setLineWidth(3f);
                set1.setValueTextColor(Color.WHITE);
                set1.setValueTextSize(10f);
                set1.setCircleColor(Color.GREEN);

                XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

                chart.getAxisRight().setEnabled(false);
                YAxis yAxis = chart.getAxisLeft();
                yAxis.setGranularity(1f);

                yAxis.setDrawLabels(false);
                // Inverted so smaller pace values plot nearer the top; axis labels are hidden, so
                // only the point values show numbers.
                yAxis.setInverted(true);
                LineData data = new LineData(set1);
                chart.setData(data);

                chart.setPinchZoom(false);
                // With touch off the chart is display-only. animateX draws the line over 2500 ms,
                // and invalidate redraws it with the new data.
                chart.setTouchEnabled(false);
                chart.getLegend().setEnabled(false);
                chart.getDescription().setEnabled(false);
                chart.animateX(2500);
                chart.invalidate();
            }else{
                XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

                chart.getAxisRight().setEnabled(false);
                YAxis yAxis = chart.getAxisLeft();
                yAxis.setGranularity(1f);

                yAxis.setDrawLabels(false);
                yAxis.setInverted(true);
                // Null data makes the chart show its no-data text instead of earlier points.
                chart.setData(null);

                chart.setPinchZoom(false);
                chart.setTouchEnabled(false);
                chart.getLegend().setEnabled(false);
                chart.setNoDataText("No Pace Data Available");

                chart.getDescription().setEnabled(false);
            }
        }
    }
}
