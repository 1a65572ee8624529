/*
 * Wraps the multiple-runner split details layout, whose root is a FrameLayout, and holds it with
 * five required children: a graph container, a swipe-refresh container, two custom runner views
 * and a view flipper. Inflation funnels into bind, which resolves each child by id. It then either
 * returns the holder or throws, naming the first id it could not find.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views.VRTrackingRunnerDetails;
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views.VRTrackingRunnerFeatures;

public final class VrFragmentTrackingSplitDetailsMultipleRunnersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final RelativeLayout rlGraphContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final VRTrackingRunnerFeatures viewFeatures;

  @NonNull
  public final VRTrackingRunnerDetails viewRunnerDetails;

  @NonNull
  public final ViewFlipper viewflipperSplits;

  /**
   * bind passes the same object as rootView and framelayout, so the root is reachable both as a
   * public field and through getRoot.
   */
  private VrFragmentTrackingSplitDetailsMultipleRunnersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framelayout, @NonNull RelativeLayout rlGraphContainer,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull VRTrackingRunnerFeatures viewFeatures,
      @NonNull VRTrackingRunnerDetails viewRunnerDetails,
      @NonNull ViewFlipper viewflipperSplits) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.rlGraphContainer = rlGraphContainer;
    this.swipeContainer = swipeContainer;
    this.viewFeatures = viewFeatures;
    this.viewRunnerDetails = viewRunnerDetails;
    this.viewflipperSplits = viewflipperSplits;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrFragmentTrackingSplitDetailsMultipleRunnersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent: there are no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrFragmentTrackingSplitDetailsMultipleRunnersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below, so bind always gets
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.vr_fragment_tracking_split_details_multiple_runners, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrFragmentTrackingSplitDetailsMultipleRunnersBinding bind(@NonNull View rootView) {
    // The root itself becomes the framelayout field. This cast throws ClassCastException before
    // any child lookup if the view is not a FrameLayout.
    FrameLayout framelayout = (FrameLayout) rootView;

    int id;
    // id is set before every lookup, so when a null result breaks out of this block, id still
    // identifies the view that was missing.
    missingId: {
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

      id = R.id.view_features;
      VRTrackingRunnerFeatures viewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (viewFeatures == null) {
        break missingId;
      }

      id = R.id.view_runner_details;
      VRTrackingRunnerDetails viewRunnerDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewRunnerDetails == null) {
        break missingId;
      }

      id = R.id.viewflipper_splits;
      ViewFlipper viewflipperSplits = ViewBindings.findChildViewById(rootView, id);
      if (viewflipperSplits == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The repeated cast cannot fail once the one
      // above has passed.
      return new VrFragmentTrackingSplitDetailsMultipleRunnersBinding((FrameLayout) rootView, framelayout,
          rlGraphContainer, swipeContainer, viewFeatures, viewRunnerDetails, viewflipperSplits);
    }
    // The resource name, for example com.brimeria.marathon2014:id/swipe_container, makes the
    // message point at the missing layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
