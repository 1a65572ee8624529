/*
 * Wraps the views of the vr_fragment_profile_london layout in final typed fields; it looks up the
 * same ids as the plain profile screen, but its timer has the type VRTimerWidgetProfileLondon.
 * inflate creates the tree and delegates to bind. bind walks the required ids one by one, turns
 * each included sub-layout into its own nested binding, and builds the object through the private
 * constructor only when every lookup succeeds. Otherwise it throws a NullPointerException carrying
 * the resource name of the first id not found.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.virtualrun_London.login.VRTimerWidgetProfileLondon;

public final class VrFragmentProfileLondonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnRaceNow;

    @NonNull
    public final Button btnUploadAlternateTime;

    /**
     * Holds the nested binding of the included runner-details layout, not a plain view, so its
     * inner views are reached as fields of this object.
     */
    @NonNull
    public final VrProfileRunnerDetailsBinding incRunner;

    @NonNull
    public final VrProfileCompletedLayoutBinding incVrProfileCompletedLayout;

    @NonNull
    public final VrProfileIncompleteLayoutBinding incVrProfileIncompleteLayout;

    @NonNull
    public final LinearLayout llBottomLayout;

    @NonNull
    public final LinearLayout llStartRun;

    @NonNull
    public final LinearLayout llUploadTime;

    /**
     * Despite its name this holds a NewLoadingLayoutBinding for an included loading layout, not a
     * ProgressBar widget.
     */
    @NonNull
    public final NewLoadingLayoutBinding progressBar;

    /**
     * The view registered under id timer must be an instance of VRTimerWidgetProfileLondon, since
     * the unchecked generic result of the lookup is cast to this type on assignment.
     */
    @NonNull
    public final VRTimerWidgetProfileLondon timer;

    @NonNull
    public final TextView tvRunInfo;

    @NonNull
    public final TextView tvTimeText;

    @NonNull
    public final TextView tvTimeTextTimer;

    @NonNull
    public final TextView tvhelp;

    @NonNull
    public final ViewFlipper viewflipper;

    /**
     * Only bind calls this constructor, and only after confirming each argument is non-null, which
     * is what the NonNull markers on the fields rely on.
     */
    private VrFragmentProfileLondonBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRaceNow,
            @NonNull Button btnUploadAlternateTime, @NonNull VrProfileRunnerDetailsBinding incRunner,
            @NonNull VrProfileCompletedLayoutBinding incVrProfileCompletedLayout,
            @NonNull VrProfileIncompleteLayoutBinding incVrProfileIncompleteLayout,
            @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llStartRun,
            @NonNull LinearLayout llUploadTime, @NonNull NewLoadingLayoutBinding progressBar,
            @NonNull VRTimerWidgetProfileLondon timer, @NonNull TextView tvRunInfo, @NonNull TextView tvTimeText,
            @NonNull TextView tvTimeTextTimer, @NonNull TextView tvhelp, @NonNull ViewFlipper viewflipper) {
        this.rootView = rootView;
        this.btnRaceNow = btnRaceNow;
        this.btnUploadAlternateTime = btnUploadAlternateTime;
        this.incRunner = incRunner;
        this.incVrProfileCompletedLayout = incVrProfileCompletedLayout;
        this.incVrProfileIncompleteLayout = incVrProfileIncompleteLayout;
        this.llBottomLayout = llBottomLayout;
        this.llStartRun = llStartRun;
        this.llUploadTime = llUploadTime;
        this.progressBar = progressBar;
        this.timer = timer;
        this.tvRunInfo = tvRunInfo;
        this.tvTimeText = tvTimeText;
        this.tvTimeTextTimer = tvTimeTextTimer;
        this.tvhelp = tvhelp;
        this.viewflipper = viewflipper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VrFragmentProfileLondonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so root layout attributes that need a parent are not
        // applied; prefer the overload that takes a parent when one exists.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VrFragmentProfileLondonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because the third argument is false, the inflater returns the layout's own root instead
        // of the container, and bind needs that root. The container is still used to generate
        // fitting layout params.
        View root = inflater.inflate(R.layout.vr_fragment_profile_london, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent may not be null, because addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VrFragmentProfileLondonBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the failure path after the labelled block can name the
        // view that was not found.
        int id;
        // A failed lookup leaves this block with break. Only after all fifteen views are found
        // does the return inside it run, so falling past the block always means failure.
        missingId: {
            id = R.id.btn_race_now;
            // Lookups follow the order of the fields. With several views absent, the message names
            // the earliest one in this sequence, for example btn_race_now before tvhelp.
            Button btnRaceNow = ViewBindings.findChildViewById(rootView, id);
            if (btnRaceNow == null) {
                break missingId;
            }

            id = R.id.btn_upload_alternate_time;
            Button btnUploadAlternateTime = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadAlternateTime == null) {
                break missingId;
            }

            id = R.id.inc_runner;
            View incRunner = ViewBindings.findChildViewById(rootView, id);
            if (incRunner == null) {
                break missingId;
            }
            // After the include's root is found by its include id, the nested bind resolves the
            // inner views and may throw first, naming an id from the included layout.
            VrProfileRunnerDetailsBinding binding_incRunner = VrProfileRunnerDetailsBinding.bind(incRunner);

            id = R.id.inc_vr_profile_completed_layout;
            View incVrProfileCompletedLayout = ViewBindings.findChildViewById(rootView, id);
            if (incVrProfileCompletedLayout == null) {
                break missingId;
            }
            VrProfileCompletedLayoutBinding binding_incVrProfileCompletedLayout = VrProfileCompletedLayoutBinding.bind(incVrProfileCompletedLayout);

            id = R.id.inc_vr_profile_incomplete_layout;
            View incVrProfileIncompleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (incVrProfileIncompleteLayout == null) {
                break missingId;
            }
            VrProfileIncompleteLayoutBinding binding_incVrProfileIncompleteLayout = VrProfileIncompleteLayoutBinding.bind(incVrProfileIncompleteLayout);

            id = R.id.ll_bottom_layout;
            LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLayout == null) {
                break missingId;
            }

            id = R.id.ll_start_run;
            LinearLayout llStartRun = ViewBindings.findChildViewById(rootView, id);
            if (llStartRun == null) {
                break missingId;
            }

            id = R.id.ll_upload_time;
            LinearLayout llUploadTime = ViewBindings.findChildViewById(rootView, id);
            if (llUploadTime == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

            id = R.id.timer;
            VRTimerWidgetProfileLondon timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.tv_run_info;
            TextView tvRunInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvRunInfo == null) {
                break missingId;
            }

            id = R.id.tvTimeText;
            TextView tvTimeText = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeText == null) {
                break missingId;
            }

            id = R.id.tvTimeTextTimer;
            TextView tvTimeTextTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeTextTimer == null) {
                break missingId;
            }

            id = R.id.tvhelp;
            TextView tvhelp = ViewBindings.findChildViewById(rootView, id);
            if (tvhelp == null) {
                break missingId;
            }

            id = R.id.viewflipper;
            ViewFlipper viewflipper = ViewBindings.findChildViewById(rootView, id);
            if (viewflipper == null) {
                break missingId;
            }

            // The root is cast only after all lookups have passed; a root of any other type yields
            // ClassCastException rather than the missing-id error.
            return new VrFragmentProfileLondonBinding((RelativeLayout) rootView, btnRaceNow,
                    btnUploadAlternateTime, binding_incRunner, binding_incVrProfileCompletedLayout,
                    binding_incVrProfileIncompleteLayout, llBottomLayout, llStartRun, llUploadTime,
                    binding_progressBar, timer, tvRunInfo, tvTimeText, tvTimeTextTimer, tvhelp, viewflipper);
        }
        // Converts the failing numeric id into a resource name such as package:id/tv_run_info for
        // the message; an id the resources do not know makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
