/*
 * Wraps the inflated runner graph details layout, whose root is a NestedScrollView, and exposes
 * its seven required child views as final fields. Both inflate overloads end in bind. bind looks
 * each child up by id and then either builds the holder through the private constructor or throws,
 * naming the first id it could not find. Callers then read the fields, or get the root through
 * getRoot.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views.TrackingGraphVR;
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views.VRTrackingProgressBar;
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views.VRTrackingRunnerFinishDetails;

public final class VrFragmentTrackingRunnerGraphDetailsBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout lytCompare;

  @NonNull
  public final SwitchCompat switchcompactVr;

  @NonNull
  public final TextView tvComparetxt;

  @NonNull
  public final TextView tvDistnace;

  @NonNull
  public final VRTrackingRunnerFinishDetails viewFinishDetails;

  @NonNull
  public final TrackingGraphVR viewGraph;

  @NonNull
  public final VRTrackingProgressBar viewProgress;

  private VrFragmentTrackingRunnerGraphDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout lytCompare, @NonNull SwitchCompat switchcompactVr,
      @NonNull TextView tvComparetxt, @NonNull TextView tvDistnace,
      @NonNull VRTrackingRunnerFinishDetails viewFinishDetails, @NonNull TrackingGraphVR viewGraph,
      @NonNull VRTrackingProgressBar viewProgress) {
    this.rootView = rootView;
    this.lytCompare = lytCompare;
    this.switchcompactVr = switchcompactVr;
    this.tvComparetxt = tvComparetxt;
    this.tvDistnace = tvDistnace;
    this.viewFinishDetails = viewFinishDetails;
    this.viewGraph = viewGraph;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VrFragmentTrackingRunnerGraphDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrFragmentTrackingRunnerGraphDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, so inflate
    // returns the layout's own root rather than the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.vr_fragment_tracking_runner_graph_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrFragmentTrackingRunnerGraphDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. The first null result breaks out of the labeled
    // block with id still naming that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.lyt_compare;
      LinearLayout lytCompare = ViewBindings.findChildViewById(rootView, id);
      if (lytCompare == null) {
        break missingId;
      }

      id = R.id.switchcompact_vr;
      SwitchCompat switchcompactVr = ViewBindings.findChildViewById(rootView, id);
      if (switchcompactVr == null) {
        break missingId;
      }

      id = R.id.tv_comparetxt;
      TextView tvComparetxt = ViewBindings.findChildViewById(rootView, id);
      if (tvComparetxt == null) {
        break missingId;
      }

      id = R.id.tv_distnace;
      TextView tvDistnace = ViewBindings.findChildViewById(rootView, id);
      if (tvDistnace == null) {
        break missingId;
      }

      id = R.id.view_finish_details;
      VRTrackingRunnerFinishDetails viewFinishDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewFinishDetails == null) {
        break missingId;
      }

      id = R.id.view_graph;
      TrackingGraphVR viewGraph = ViewBindings.findChildViewById(rootView, id);
      if (viewGraph == null) {
        break missingId;
      }

      id = R.id.view_progress;
      VRTrackingProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // given root is not a NestedScrollView.
      return new VrFragmentTrackingRunnerGraphDetailsBinding((NestedScrollView) rootView, lytCompare,
          switchcompactVr, tvComparetxt, tvDistnace, viewFinishDetails, viewGraph, viewProgress);
    }
    // Turns the numeric id into its resource name, such as com.brimeria.marathon2014:id/view_graph
    // when only the graph lookup failed, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
