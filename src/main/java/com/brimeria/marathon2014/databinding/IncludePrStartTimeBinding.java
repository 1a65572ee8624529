/*
 * Gives typed access to the two text views of the include_pr_start_time layout, rooted at a
 * ConstraintLayout, through final fields. The inflate methods inflate the layout and delegate to
 * bind, which finds both views, throws if either is absent, and otherwise builds the binding.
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

public final class IncludePrStartTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeValue;

  private IncludePrStartTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStartTime, @NonNull TextView tvStartTimeValue) {
    this.rootView = rootView;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeValue = tvStartTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePrStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePrStartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; the root is added with addView only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.include_pr_start_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePrStartTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // tv_start_time is checked before tv_start_time_value, so if both are absent the message names
    // tv_start_time.
    missingId: {
      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_value;
      TextView tvStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeValue == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout.
      return new IncludePrStartTimeBinding((ConstraintLayout) rootView, tvStartTime,
          tvStartTimeValue);
    }
    // Resolves the id of the failed lookup to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
