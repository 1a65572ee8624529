/*
 * Finds the six child views of the completed-profile layout by id under a NestedScrollView root
 * and keeps them in public final fields. inflate inflates without attaching, adds the view to
 * parent only when requested, and then calls bind. bind checks the ids in a fixed order and throws
 * NullPointerException naming the first one missing, so every field of a returned instance is
 * non-null.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * Bindings includes:
 * - ivMedal
 * - llDistance
 * - rlContainer
 * - tvAvgpace
 * - tvDistanceUnit
 * - tvEventDistance
 */
public final class VrProfileCompletedLayoutBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final LinearLayout llDistance;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvAvgpace;

    @NonNull
    public final TextView tvDistanceUnit;

    @NonNull
    public final TextView tvEventDistance;

    /**
     * Called only by bind, after every lookup has succeeded.
     */
    private VrProfileCompletedLayoutBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView ivMedal, @NonNull LinearLayout llDistance,
            @NonNull RelativeLayout rlContainer, @NonNull TextView tvAvgpace,
            @NonNull TextView tvDistanceUnit, @NonNull TextView tvEventDistance) {
        this.rootView = rootView;
        this.ivMedal = ivMedal;
        this.llDistance = llDistance;
        this.rlContainer = rlContainer;
        this.tvAvgpace = tvAvgpace;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvEventDistance = tvEventDistance;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment; the caller must add the returned root to a container.
     */
    @NonNull
    public static VrProfileCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VrProfileCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches separately, so a true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.vr_profile_completed_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView. When several views are absent, the report names the
     * earliest in the check order, starting with iv_medal.
     */
    @NonNull
    public static VrProfileCompletedLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.iv_medal;
            ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }

            id = R.id.ll_distance;
            LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
            if (llDistance == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_avgpace;
            TextView tvAvgpace = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgpace == null) {
                break missingId;
            }

            id = R.id.tv_distance_unit;
            TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceUnit == null) {
                break missingId;
            }

            id = R.id.tv_event_distance;
            TextView tvEventDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvEventDistance == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a NestedScrollView.
            return new VrProfileCompletedLayoutBinding((NestedScrollView) rootView, ivMedal,
                    llDistance, rlContainer, tvAvgpace, tvDistanceUnit, tvEventDistance);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
