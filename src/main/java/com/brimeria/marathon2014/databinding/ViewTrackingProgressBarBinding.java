/*
 * Wraps the view_tracking_progress_bar layout, keeping its RelativeLayout root, progress bar and
 * progress text as final fields. Callers either build the layout with one of the two inflate
 * methods or pass an existing root to bind. Both paths end in bind, which fails fast if a required
 * child is absent.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ViewTrackingProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressberTracking;

  @NonNull
  public final TextView tvProgressText;

  private ViewTrackingProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressberTracking, @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.progressberTracking = progressberTracking;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackingProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached root with no parent layout params, so the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tracking_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackingProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if both children are absent the exception names
      // progressber_tracking, the first one checked.
      ProgressBar progressberTracking = ViewBindings.findChildViewById(rootView, R.id.progressber_tracking);
      if (progressberTracking == null) {
        id = R.id.progressber_tracking;
        break missingId;
      }

      TextView tvProgressText = ViewBindings.findChildViewById(rootView, R.id.tv_progress_text);
      if (tvProgressText == null) {
        id = R.id.tv_progress_text;
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ViewTrackingProgressBarBinding((RelativeLayout) rootView, progressberTracking,
          tvProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
