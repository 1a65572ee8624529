/*
 * Binds the row_checkpoint_detail_layout_new layout to typed fields: four checkpoint text views,
 * two more text views and a divider view. It exposes the same field names as
 * RowCheckpointDetailLayoutBinding but inflates a different layout, and the two classes share no
 * type. inflate creates the row and bind checks the children in order, stopping at the first
 * missing one. rowCheckpoint and getRoot() both return the root LinearLayout.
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

public final class RowCheckpointDetailLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowCheckpoint;

  @NonNull
  public final TextView tvCheckpointName;

  @NonNull
  public final TextView tvCheckpointTime;

  @NonNull
  public final TextView tvCheckpointTod;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvPacenew;

  @NonNull
  public final TextView tvTimenew;

  @NonNull
  public final View viewline;

  /**
   * Private; bind calls it only after all seven children are found.
   */
  private RowCheckpointDetailLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowCheckpoint, @NonNull TextView tvCheckpointName,
      @NonNull TextView tvCheckpointTime, @NonNull TextView tvCheckpointTod,
      @NonNull TextView tvPace, @NonNull TextView tvPacenew, @NonNull TextView tvTimenew,
      @NonNull View viewline) {
    this.rootView = rootView;
    this.rowCheckpoint = rowCheckpoint;
    this.tvCheckpointName = tvCheckpointName;
    this.tvCheckpointTime = tvCheckpointTime;
    this.tvCheckpointTod = tvCheckpointTod;
    this.tvPace = tvPace;
    this.tvPacenew = tvPacenew;
    this.tvTimenew = tvTimenew;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCheckpointDetailLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCheckpointDetailLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets layout params from it while attach stays false. addView below
    // then attaches the row, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_checkpoint_detail_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCheckpointDetailLayoutNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast, not a lookup: the root serves as the row. It throws ClassCastException before any
      // ID check if the root is not a LinearLayout.
      LinearLayout rowCheckpoint = (LinearLayout) rootView;

      // Each step records its ID before searching, so the exception after the block can name
      // whichever lookup failed first.
      id = R.id.tv_checkpoint_name;
      TextView tvCheckpointName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckpointName == null) {
        break missingId;
      }

      id = R.id.tv_checkpoint_time;
      TextView tvCheckpointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckpointTime == null) {
        break missingId;
      }

      id = R.id.tv_checkpoint_tod;
      TextView tvCheckpointTod = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckpointTod == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_pacenew;
      TextView tvPacenew = ViewBindings.findChildViewById(rootView, id);
      if (tvPacenew == null) {
        break missingId;
      }

      id = R.id.tv_timenew;
      TextView tvTimenew = ViewBindings.findChildViewById(rootView, id);
      if (tvTimenew == null) {
        break missingId;
      }

      id = R.id.viewline;
      // A plain View type here means any kind of view with this ID is accepted.
      View viewline = ViewBindings.findChildViewById(rootView, id);
      if (viewline == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rowCheckpoint.
      return new RowCheckpointDetailLayoutNewBinding((LinearLayout) rootView, rowCheckpoint,
          tvCheckpointName, tvCheckpointTime, tvCheckpointTod, tvPace, tvPacenew, tvTimenew,
          viewline);
    }
    // For example, if tv_pace is missing, id is R.id.tv_pace and the later lookups are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
