/*
 * Binds the vr_splits_row_layout row: a LinearLayout root that is itself exposed as rowCheckpoint,
 * plus four text views found under it. inflate produces the tree and bind resolves the children.
 * bind throws with the resource name of the first missing one, and the private constructor runs
 * only once every lookup has succeeded.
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

public final class VrSplitsRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root. bind assigns it from rootView instead of searching by ID, so there is
   * no missing-ID case for it.
   */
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

  private VrSplitsRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowCheckpoint, @NonNull TextView tvCheckpointName,
      @NonNull TextView tvCheckpointTime, @NonNull TextView tvCheckpointTod,
      @NonNull TextView tvPace) {
    this.rootView = rootView;
    this.rowCheckpoint = rowCheckpoint;
    this.tvCheckpointName = tvCheckpointName;
    this.tvCheckpointTime = tvCheckpointTime;
    this.tvCheckpointTod = tvCheckpointTod;
    this.tvPace = tvPace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrSplitsRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrSplitsRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. The parent, if any, only shapes the layout params, and addView attaches
    // afterwards so bind gets the row's own LinearLayout.
    View root = inflater.inflate(R.layout.vr_splits_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrSplitsRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, while the later checks report a missing ID. id is still
      // unassigned here, which compiles because no break can happen before the first lookup sets
      // it.
      LinearLayout rowCheckpoint = (LinearLayout) rootView;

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

      // All four text views were found. rootView and rowCheckpoint are the same LinearLayout
      // passed twice.
      return new VrSplitsRowLayoutBinding((LinearLayout) rootView, rowCheckpoint, tvCheckpointName,
          tvCheckpointTime, tvCheckpointTod, tvPace);
    }
    // For example, if tv_pace alone is missing, the three earlier lookups pass, id still holds
    // R.id.tv_pace, and the message ends with its resource name, id/tv_pace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
