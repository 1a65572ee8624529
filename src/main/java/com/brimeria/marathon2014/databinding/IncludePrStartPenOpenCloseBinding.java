/*
 * Wraps the include_pr_start_pen_open_close layout, rooted at a ConstraintLayout, so its four text
 * views can be read as final fields. Inflation goes through the inflate overloads, which finish by
 * calling bind on the new root; bind can also be used on a root inflated elsewhere. bind throws on
 * the first view it cannot find, so an instance only exists when all four are present.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class IncludePrStartPenOpenCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStartPenOpen;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartWaveOpenValue;

  @NonNull
  public final TextView tvStartWaveValue;

  private IncludePrStartPenOpenCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStartPenOpen, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartWaveOpenValue, @NonNull TextView tvStartWaveValue) {
    this.rootView = rootView;
    this.tvStartPenOpen = tvStartPenOpen;
    this.tvStartTime = tvStartTime;
    this.tvStartWaveOpenValue = tvStartWaveOpenValue;
    this.tvStartWaveValue = tvStartWaveValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePrStartPenOpenCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePrStartPenOpenCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false, and the root is added manually when attachToParent is
    // true. A null parent together with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.include_pr_start_pen_open_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePrStartPenOpenCloseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow the order below. With only tv_start_wave_value absent, the first three
    // lookups succeed and the message names tv_start_wave_value.
    missingId: {
      id = R.id.tv_start_pen_open;
      TextView tvStartPenOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPenOpen == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_wave_open_value;
      TextView tvStartWaveOpenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartWaveOpenValue == null) {
        break missingId;
      }

      id = R.id.tv_start_wave_value;
      TextView tvStartWaveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartWaveValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type,
      // even after every child was found.
      return new IncludePrStartPenOpenCloseBinding((ConstraintLayout) rootView, tvStartPenOpen,
          tvStartTime, tvStartWaveOpenValue, tvStartWaveValue);
    }
    // The leftover id is turned into a resource name so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
