/*
 * Wraps the seekbar_with_intervals_labels layout, whose root LinearLayout is also exposed as
 * llInterval, plus one TextView found below it. inflate builds the tree without attaching it,
 * optionally adds it to the parent, and then passes it to bind. bind validates the child and wraps
 * the views.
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

import com.brimeria.marathon2014.R;

public final class SeekbarWithIntervalsLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(), so any change made through llInterval also changes the root.
   */
  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final TextView tvIntervalValue;

  private SeekbarWithIntervalsLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInterval, @NonNull TextView tvIntervalValue) {
    this.rootView = rootView;
    this.llInterval = llInterval;
    this.tvIntervalValue = tvIntervalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarWithIntervalsLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarWithIntervalsLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_with_intervals_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarWithIntervalsLabelsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The root is used directly, so only tv_interval_value can be reported missing. Because the
      // cast comes before the lookup, a wrong root type fails with ClassCastException before any
      // ID check.
      LinearLayout llInterval = (LinearLayout) rootView;

      id = R.id.tv_interval_value;
      TextView tvIntervalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalValue == null) {
        break missingId;
      }

      return new SeekbarWithIntervalsLabelsBinding((LinearLayout) rootView, llInterval,
          tvIntervalValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
