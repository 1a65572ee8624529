/*
 * Wraps the runner graph details layout in one object holding its root LinearLayoutCompat and five
 * typed child views. The inflate overloads build the view tree and pass its root to bind. bind
 * finds each child by id and only then calls the private constructor, so a returned binding never
 * holds a missing view.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.tracking_split_details.views.TrackingGraph;
import com.brimeria.marathon2014.tracking_split_details.views.TrackingProgressBar;
import com.brimeria.marathon2014.tracking_split_details.views.TrackingRunnerFinishDetails;
import com.brimeria.marathon2014.tracking_split_details.views.TrackingSplitsTable;
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views.VRTrackingRunnerFinishDetails;

public final class FragmentTrackingRunnerGraphDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as LinearLayoutCompat rather
   * than plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TrackingRunnerFinishDetails viewFinishDetails;

  @NonNull
  public final TrackingGraph viewGraph;

  @NonNull
  public final TrackingProgressBar viewProgress;

  @NonNull
  public final TrackingSplitsTable viewSplitsTable;

  @NonNull
  public final VRTrackingRunnerFinishDetails viewVrFinishDetails;

  /**
   * Private, so instances come only from bind after its null checks; it stores the references as
   * given and does no lookups of its own.
   */
  private FragmentTrackingRunnerGraphDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TrackingRunnerFinishDetails viewFinishDetails, @NonNull TrackingGraph viewGraph,
      @NonNull TrackingProgressBar viewProgress, @NonNull TrackingSplitsTable viewSplitsTable,
      @NonNull VRTrackingRunnerFinishDetails viewVrFinishDetails) {
    this.rootView = rootView;
    this.viewFinishDetails = viewFinishDetails;
    this.viewGraph = viewGraph;
    this.viewProgress = viewProgress;
    this.viewSplitsTable = viewSplitsTable;
    this.viewVrFinishDetails = viewVrFinishDetails;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingRunnerGraphDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root element's
    // layout_ attributes have no effect until some parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingRunnerGraphDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done by hand below. A true attachToParent therefore needs a non-null parent, or addView is
    // called on null.
    View root = inflater.inflate(R.layout.fragment_tracking_runner_graph_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingRunnerGraphDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_finish_details;
      TrackingRunnerFinishDetails viewFinishDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewFinishDetails == null) {
        break missingId;
      }

      // Lookups run in this fixed order, which decides the reported id when several views are
      // absent: with view_graph and view_progress both gone, the message names view_graph.
      id = R.id.view_graph;
      TrackingGraph viewGraph = ViewBindings.findChildViewById(rootView, id);
      if (viewGraph == null) {
        break missingId;
      }

      id = R.id.view_progress;
      TrackingProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_splits_table;
      TrackingSplitsTable viewSplitsTable = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitsTable == null) {
        break missingId;
      }

      id = R.id.view_vr_finish_details;
      VRTrackingRunnerFinishDetails viewVrFinishDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewVrFinishDetails == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root class
      // throws ClassCastException here after every child was found.
      return new FragmentTrackingRunnerGraphDetailsBinding((LinearLayoutCompat) rootView,
          viewFinishDetails, viewGraph, viewProgress, viewSplitsTable, viewVrFinishDetails);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
