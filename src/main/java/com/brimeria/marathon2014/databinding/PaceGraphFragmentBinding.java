/*
 * Binds the pace_graph_fragment view tree: a RelativeLayout root holding a LineChart from the
 * charting library, a pace TextView, and a RelativeLayout with id rl_graph. inflate hands the
 * inflated root to bind. bind finds chart, pace_text and rl_graph in that order and stops at the
 * first one missing, reporting its resource name in a NullPointerException. Once all three are
 * found, the holder stores them with the cast root.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.brimeria.marathon2014.R;

public final class PaceGraphFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView paceText;

  @NonNull
  public final RelativeLayout rlGraph;

  private PaceGraphFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart,
      @NonNull TextView paceText, @NonNull RelativeLayout rlGraph) {
    this.rootView = rootView;
    this.chart = chart;
    this.paceText = paceText;
    this.rlGraph = rlGraph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaceGraphFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaceGraphFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated view; the manual addView below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.pace_graph_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaceGraphFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chart;
      // The generic lookup is checked at this assignment. A view with id chart that is not a
      // LineChart throws ClassCastException here.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.pace_text;
      TextView paceText = ViewBindings.findChildViewById(rootView, id);
      if (paceText == null) {
        break missingId;
      }

      id = R.id.rl_graph;
      RelativeLayout rlGraph = ViewBindings.findChildViewById(rootView, id);
      if (rlGraph == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException at this point.
      return new PaceGraphFragmentBinding((RelativeLayout) rootView, chart, paceText, rlGraph);
    }
    // Example: if chart is found but pace_text is absent, id is R.id.pace_text here and rl_graph
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
