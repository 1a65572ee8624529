/*
 * Holds typed references to the chart and the distance label of the view_tracking_graph layout
 * under its LinearLayout root. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up both children by id and builds the holder, and callers then reach the views
 * through the public fields and getRoot.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.brimeria.marathon2014.R;

public final class ViewTrackingGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView tvLabelDistance;

  private ViewTrackingGraphBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull TextView tvLabelDistance) {
    this.rootView = rootView;
    this.chart = chart;
    this.tvLabelDistance = tvLabelDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackingGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackingGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and the addView below
    // does the attaching. So attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_tracking_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackingGraphBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and leaves the block, so only the first absent view is
    // reported. For example, with the chart present and the label absent, the message names
    // tv_label_distance.
    missingId: {
      LineChart chart = ViewBindings.findChildViewById(rootView, R.id.chart);
      if (chart == null) {
        id = R.id.chart;
        break missingId;
      }

      TextView tvLabelDistance = ViewBindings.findChildViewById(rootView, R.id.tv_label_distance);
      if (tvLabelDistance == null) {
        id = R.id.tv_label_distance;
        break missingId;
      }

      return new ViewTrackingGraphBinding((LinearLayout) rootView, chart, tvLabelDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
