/*
 * Holds typed references to the root LinearLayoutCompat of the graph details v2 layout and seven
 * views inside it, among them a map button, a ConstraintLayout and a FragmentContainerView next to
 * the graph, splits table and finish detail views. Both inflate overloads inflate the layout and
 * hand its root to bind. bind finds every child by id in a fixed order and either builds the
 * binding or throws naming the first absent id, so no field is ever null.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.tracking_split_details.views.TrackingGraph;
import com.brimeria.marathon2014.tracking_split_details.views.TrackingRunnerFinishDetails;
import com.brimeria.marathon2014.tracking_split_details.views.TrackingSplitsTable;
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views.VRTrackingRunnerFinishDetails;

public final class FragmentTrackingRunnerGraphDetailsv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field is final and set once by the private constructor, so a binding always points
   * at the views it was built from.
   */
  @NonNull
  public final Button btnFullMap;

  @NonNull
  public final ConstraintLayout clMap;

  /**
   * Typed only as the container view; any fragment it hosts is not reachable through this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final TrackingRunnerFinishDetails viewFinishDetails;

  @NonNull
  public final TrackingGraph viewGraph;

  @NonNull
  public final TrackingSplitsTable viewSplitsTable;

  @NonNull
  public final VRTrackingRunnerFinishDetails viewVrFinishDetails;

  private FragmentTrackingRunnerGraphDetailsv2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnFullMap, @NonNull ConstraintLayout clMap,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull TrackingRunnerFinishDetails viewFinishDetails, @NonNull TrackingGraph viewGraph,
      @NonNull TrackingSplitsTable viewSplitsTable,
      @NonNull VRTrackingRunnerFinishDetails viewVrFinishDetails) {
    this.rootView = rootView;
    this.btnFullMap = btnFullMap;
    this.clMap = clMap;
    this.fragmentContainerView = fragmentContainerView;
    this.viewFinishDetails = viewFinishDetails;
    this.viewGraph = viewGraph;
    this.viewSplitsTable = viewSplitsTable;
    this.viewVrFinishDetails = viewVrFinishDetails;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingRunnerGraphDetailsv2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingRunnerGraphDetailsv2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching stays under the caller's flag, while parent
    // still supplies layout params when given; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tracking_runner_graph_detailsv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingRunnerGraphDetailsv2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_full_map;
      // findChildViewById is generic, so the found view is cast to Button on this assignment; a
      // view of another class under btn_full_map throws ClassCastException here instead of being
      // reported missing.
      Button btnFullMap = ViewBindings.findChildViewById(rootView, id);
      if (btnFullMap == null) {
        break missingId;
      }

      id = R.id.cl_map;
      ConstraintLayout clMap = ViewBindings.findChildViewById(rootView, id);
      if (clMap == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      // Only the container's presence is checked; nothing inside it is looked up.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.view_finish_details;
      TrackingRunnerFinishDetails viewFinishDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewFinishDetails == null) {
        break missingId;
      }

      id = R.id.view_graph;
      TrackingGraph viewGraph = ViewBindings.findChildViewById(rootView, id);
      if (viewGraph == null) {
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

      // The root is cast without a check, so a layout whose root is not a LinearLayoutCompat fails
      // here even though every child lookup passed.
      return new FragmentTrackingRunnerGraphDetailsv2Binding((LinearLayoutCompat) rootView,
          btnFullMap, clMap, fragmentContainerView, viewFinishDetails, viewGraph, viewSplitsTable,
          viewVrFinishDetails);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, the
    // message names cl_map when the button exists but the map layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
