/*
 * Holds typed references to the views of the fragment_tracking_split_details_multiple_runners
 * layout, so callers need not look each one up by ID. Either inflate overload creates the layout
 * and hands its root to bind. bind finds nine child views by ID and passes them, with the root, to
 * the private constructor; bind can also be called directly on a view that is already inflated.
 * All fields are final and set once, so they describe the view tree as it was at bind time. A
 * missing child makes bind throw rather than return a partial binding.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.tracking_split_details.views.TrackingRunnerDetails;
import com.brimeria.marathon2014.tracking_split_details.views.TrackingRunnerFeatures;

/** @noinspection unused*/
public final class FragmentTrackingSplitDetailsMultipleRunnersBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as framelayout, because bind passes the one root
     * view for both constructor arguments.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout framelayout;

    @NonNull
    public final LinearLayout llTrackingFragmentMainLayout;

    @NonNull
    public final LinearLayout lytCompare;

    @NonNull
    public final RelativeLayout rlGraphContainer;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final SwitchCompat switchCompact;

    @NonNull
    public final TextView tvComparetxt;

    @NonNull
    public final TrackingRunnerFeatures viewFeatures;

    @NonNull
    public final TrackingRunnerDetails viewRunnerDetails;

    @NonNull
    public final ViewFlipper viewflipperSplits;

    /**
     * Private, so instances come only from bind, which has already checked each child argument for
     * null before calling it.
     */
    private FragmentTrackingSplitDetailsMultipleRunnersBinding(@NonNull RelativeLayout rootView,
                                                               @NonNull RelativeLayout framelayout,
                                                               @NonNull LinearLayout llTrackingFragmentMainLayout,
                                                               @NonNull LinearLayout lytCompare,
                                                               @NonNull RelativeLayout rlGraphContainer,
                                                               @NonNull SwipeRefreshLayout swipeContainer,
                                                               @NonNull SwitchCompat switchCompact,
                                                               @NonNull TextView tvComparetxt,
                                                               @NonNull TrackingRunnerFeatures viewFeatures,
                                                               @NonNull TrackingRunnerDetails viewRunnerDetails,
                                                               @NonNull ViewFlipper viewflipperSplits) {
        this.rootView = rootView;
        this.framelayout = framelayout;
        this.llTrackingFragmentMainLayout = llTrackingFragmentMainLayout;
        this.lytCompare = lytCompare;
        this.rlGraphContainer = rlGraphContainer;
        this.swipeContainer = swipeContainer;
        this.switchCompact = switchCompact;
        this.tvComparetxt = tvComparetxt;
        this.viewFeatures = viewFeatures;
        this.viewRunnerDetails = viewRunnerDetails;
        this.viewflipperSplits = viewflipperSplits;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container, and the caller
     * must add getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static FragmentTrackingSplitDetailsMultipleRunnersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrackingSplitDetailsMultipleRunnersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root from it.
        // attachToRoot is false so the call returns the layout's own root rather than the parent,
        // and attaching is done by hand below. When attachToParent is true, parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_tracking_split_details_multiple_runners, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrackingSplitDetailsMultipleRunnersBinding bind(@NonNull View rootView) {
        // The root itself becomes the framelayout field, so the layout's top-level view must be a
        // RelativeLayout; any other type throws ClassCastException here, before any child lookup.
        RelativeLayout framelayout = (RelativeLayout) rootView;

        int id;
        // Each step stores the ID in id before the lookup, so breaking out of this labeled block
        // leaves id naming the first view that was not found. Lookups run in this fixed order, so
        // if both lyt_compare and swipe_container are absent, only lyt_compare is reported.
        missingId: {
            id = R.id.ll_tracking_fragment_main_layout;
            LinearLayout llTrackingFragmentMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTrackingFragmentMainLayout == null) {
                break missingId;
            }

            id = R.id.lyt_compare;
            LinearLayout lytCompare = ViewBindings.findChildViewById(rootView, id);
            if (lytCompare == null) {
                break missingId;
            }

            id = R.id.rl_graph_container;
            RelativeLayout rlGraphContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlGraphContainer == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.switch_compact;
            SwitchCompat switchCompact = ViewBindings.findChildViewById(rootView, id);
            if (switchCompact == null) {
                break missingId;
            }

            id = R.id.tv_comparetxt;
            TextView tvComparetxt = ViewBindings.findChildViewById(rootView, id);
            if (tvComparetxt == null) {
                break missingId;
            }

            id = R.id.view_features;
            TrackingRunnerFeatures viewFeatures = ViewBindings.findChildViewById(rootView, id);
            if (viewFeatures == null) {
                break missingId;
            }

            id = R.id.view_runner_details;
            TrackingRunnerDetails viewRunnerDetails = ViewBindings.findChildViewById(rootView, id);
            if (viewRunnerDetails == null) {
                break missingId;
            }

            id = R.id.viewflipper_splits;
            ViewFlipper viewflipperSplits = ViewBindings.findChildViewById(rootView, id);
            if (viewflipperSplits == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view.
            return new FragmentTrackingSplitDetailsMultipleRunnersBinding((RelativeLayout) rootView, framelayout,
                    llTrackingFragmentMainLayout, lytCompare, rlGraphContainer, swipeContainer, switchCompact,
                    tvComparetxt, viewFeatures, viewRunnerDetails, viewflipperSplits);
        }
        // getResourceName returns the package:type/entry form, so a missing rl_graph_container
        // gives a message ending in ":id/rl_graph_container".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
