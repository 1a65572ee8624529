/*
 * Gives typed access to a row layout holding a TrackingSplitsProgress named seekbar and a TextView
 * named tvPace. inflate builds R.layout.row_tracking_splits_table and hands the root to bind,
 * which finds both views by ID and throws a NullPointerException naming the first one missing; the
 * root must be a LinearLayout.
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
import com.brimeria.marathon2014.tracking_split_details.views.TrackingSplitsProgress;

public final class RowTrackingSplitsTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TrackingSplitsProgress seekbar;

  @NonNull
  public final TextView tvPace;

  private RowTrackingSplitsTableBinding(@NonNull LinearLayout rootView,
      @NonNull TrackingSplitsProgress seekbar, @NonNull TextView tvPace) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.tvPace = tvPace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTrackingSplitsTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTrackingSplitsTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets this row's root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.row_tracking_splits_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTrackingSplitsTableBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.seekbar;
      // seekbar is searched for before tvPace, so if both are missing the error names seekbar.
      TrackingSplitsProgress seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the root is not a LinearLayout, and only after
      // both lookups succeeded.
      return new RowTrackingSplitsTableBinding((LinearLayout) rootView, seekbar, tvPace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
