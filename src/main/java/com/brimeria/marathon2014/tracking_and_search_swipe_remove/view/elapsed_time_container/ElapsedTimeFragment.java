/*
 * Displays a runner's elapsed time, average paces per mile and per kilometre, and the predicted
 * finish time and time of day from one RunnerInfo. newInstance stores that object in the arguments
 * under "checkpointData". onCreateView inflates the layout and binds the text views, and
 * onViewCreated reads the arguments back and passes them to updateUI. The host can call updateUI
 * again with fresh data. When isFinished sees a last checkpoint that is not estimated, the two
 * expected-finish labels change to final-finish wording.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.elapsed_time_container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo;

public class ElapsedTimeFragment extends Fragment {
    private TextView tvElapsedTimeValue;
    private TextView tvAvgPaceValueMi;
    private TextView tvAvgPaceValueKm;
    private TextView tvExpectedFinishTimeLabel;
    private TextView tvExpectedFinishTimeOfDayLabel;

    /**
     * Last RunnerInfo shown; isFinished reads its checkpoint list, so this field must be set
     * before that call.
     */
    private RunnerInfo mIndividualRunnerCheckpoint;
    private TextView tvExpFinishTimeValue;
    private TextView tvExpFinishTimeOfDayValue;

    public ElapsedTimeFragment() {
        // Required empty public constructor
    }

    /**
     * The RunnerInfo travels as a Parcelable in the arguments, so a fragment the framework
     * recreates gets the same data back.
     */
    public static ElapsedTimeFragment newInstance(RunnerInfo individualRunnerCheckpoint) {
        ElapsedTimeFragment fragment = new ElapsedTimeFragment();
        Bundle args = new Bundle();
        args.putParcelable("checkpointData", individualRunnerCheckpoint);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.fragment_elapsed_time, container, false);
        // Views are bound here, before onViewCreated calls updateUI, which writes to these fields.
        setupView(fragView);
        return fragView;
    }

    private void setupView(View view) {
        tvElapsedTimeValue= view.findViewById(R.id.tv_elapsed_time_value);
        tvAvgPaceValueMi= view.findViewById(R.id.tv_avg_pace_value_mi);
        tvAvgPaceValueKm= view.findViewById(R.id.tv_avg_pace_value_km);
        tvExpFinishTimeValue= view.findViewById(R.id.tv_exp_finish_time_value);
        tvExpFinishTimeOfDayValue= view.findViewById(R.id.tv_exp_finish_time_of_day_value);

        tvExpectedFinishTimeLabel=  view.findViewById(R.id.tv_exp_finish_time_label);
        tvExpectedFinishTimeOfDayLabel=  view.findViewById(R.id.tv_exp_finish_time_of_day_label);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRunnersData(getArguments());

    }

    /**
     * Call only after onCreateView, because this writes to the bound TextViews. A null argument
     * clears the stored runner but leaves the displayed text as it was.
     */
    public void updateUI(RunnerInfo individualRunnerCheckpoint){
        mIndividualRunnerCheckpoint = individualRunnerCheckpoint;
        if(individualRunnerCheckpoint != null){
            tvElapsedTimeValue.setText(individualRunnerCheckpoint.getTime());
            tvAvgPaceValueMi.setText(mIndividualRunnerCheckpoint.getAvgMilePace());
            tvAvgPaceValueKm.setText(mIndividualRunnerCheckpoint.getAvgKMPace());
            tvExpFinishTimeValue.setText(mIndividualRunnerCheckpoint.getPredictedFinishTime());
            tvExpFinishTimeOfDayValue.setText(mIndividualRunnerCheckpoint.getPredictedFinishTimeOfDay());

            // Labels are only switched to finish wording here; if later data is not finished, they
            // keep whatever text they already have.
            if(isFinished()){
                tvExpectedFinishTimeLabel.setText(R.string.tracking_finish_time);
                tvExpectedFinishTimeOfDayLabel.setText(R.string.tracking_finish_time_of_day);
            }

        }
    }

    private void getRunnersData(Bundle bundle) {
        // Without arguments the field keeps any earlier value, so updateUI shows the runner stored
        // before.
        if (bundle != null) {
            mIndividualRunnerCheckpoint = bundle.getParcelable("checkpointData");
        }

        updateUI(mIndividualRunnerCheckpoint);
    }

    // the result reflects only the last checkpoint's estimation flag
    private boolean isFinished() {
        boolean isFinished =false;
        // A null or empty checkpoint list gives false.
        if(mIndividualRunnerCheckpoint.getCheckPoint()!=null && mIndividualRunnerCheckpoint.getCheckPoint().size() >0) {
            for (int i = 0; i < mIndividualRunnerCheckpoint.getCheckPoint().size(); i++) {
                // Each pass overwrites the flag. For example, estimations "false", "false", "true"
                // give false, and a null estimation counts as not finished.
                isFinished = mIndividualRunnerCheckpoint.getCheckPoint().get(i).getEstimation()!= null
                                && "false".
                        equalsIgnoreCase(mIndividualRunnerCheckpoint.getCheckPoint().get(i).getEstimation());
            }
        }

        return isFinished;

    }
}
