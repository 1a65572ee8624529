/*
 * Holds typed references to the views of the vr_fragment_profile layout, so callers need no
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * Callers that already have an inflated tree call bind directly. bind finds each required child by
 * id in a fixed order, wraps the four included sub-layouts in their own binding objects, and
 * passes everything to the private constructor. A missing view stops construction with a
 * NullPointerException naming its id, so a returned binding has every field set.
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
import com.brimeria.marathon2014.virtualrun.login.VRTimerWidgetProfile;

public final class VrFragmentProfileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnRaceNow;

    @NonNull
    public final Button btnUploadAlternateTime;

    /**
     * Not a view but the binding of an included layout, built by
     * VrProfileRunnerDetailsBinding.bind on the include's root view; that layout's children are
     * reached through it.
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
     * Despite its name this holds a NewLoadingLayoutBinding for an included layout, not a
     * ProgressBar widget.
     */
    @NonNull
    public final NewLoadingLayoutBinding progressBar;

    /**
     * The view with id timer must really be a VRTimerWidgetProfile, because the generic lookup in
     * bind casts to this declared type when it assigns the result.
     */
    @NonNull
    public final VRTimerWidgetProfile timer;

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
     * Private, so instances come only from bind, after each reference has been checked non-null.
     */
    private VrFragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRaceNow,
            @NonNull Button btnUploadAlternateTime, @NonNull VrProfileRunnerDetailsBinding incRunner,
            @NonNull VrProfileCompletedLayoutBinding incVrProfileCompletedLayout,
            @NonNull VrProfileIncompleteLayoutBinding incVrProfileIncompleteLayout,
            @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llStartRun,
            @NonNull LinearLayout llUploadTime, @NonNull NewLoadingLayoutBinding progressBar,
            @NonNull VRTimerWidgetProfile timer, @NonNull TextView tvRunInfo, @NonNull TextView tvTimeText,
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
    public static VrFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container against which to resolve the root's layout
        // attributes; use the three-argument form when the container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VrFragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // is what bind expects, while the parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.vr_fragment_profile, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VrFragmentProfileBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that the code after the block can report
        // exactly the id that failed.
        int id;
        // Each failed lookup breaks out of this labelled block. The return inside it runs only
        // when all fifteen lookups succeed, so the code below the block is reached only on
        // failure.
        missingId: {
            id = R.id.btn_race_now;
            // findChildViewById searches beneath rootView by id. Lookups run in field order, so
            // when several views are missing, the first one in this sequence is the one reported.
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
            // The include is located by its include id, and then the nested binding resolves the
            // sub-layout's children; that call can throw its own missing-view exception before
            // this method continues.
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
            VRTimerWidgetProfile timer = ViewBindings.findChildViewById(rootView, id);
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

            // The cast happens here, after all lookups, so a non-RelativeLayout root yields a
            // ClassCastException rather than the missing-id error.
            return new VrFragmentProfileBinding((RelativeLayout) rootView, btnRaceNow, btnUploadAlternateTime,
                    binding_incRunner, binding_incVrProfileCompletedLayout, binding_incVrProfileIncompleteLayout,
                    llBottomLayout, llStartRun, llUploadTime, binding_progressBar, timer, tvRunInfo, tvTimeText,
                    tvTimeTextTimer, tvhelp, viewflipper);
        }
        // getResourceName turns the numeric id into a full name of the form package:id/entry, for
        // example ending in id/tvhelp when that view is absent. An id unknown to the resources
        // makes this call itself throw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
