/*
 * Holds direct references to the views of the vr_profile_completed_splits layout: a logo image, a
 * checkpoint header row, a checkpoint list and a time-of-day text. Both inflate overloads end in
 * bind, which finds each child by resource id and either returns a complete instance or throws.
 * Callers then use the public fields and getRoot() with no further lookups.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrProfileCompletedSplitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout lytCheckpointheader;

  @NonNull
  public final RecyclerView rvCheckpointDetails;

  @NonNull
  public final TextView splitTimeofday;

  private VrProfileCompletedSplitsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout lytCheckpointheader, @NonNull RecyclerView rvCheckpointDetails,
      @NonNull TextView splitTimeofday) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.lytCheckpointheader = lytCheckpointheader;
    this.rvCheckpointDetails = rvCheckpointDetails;
    this.splitTimeofday = splitTimeofday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrProfileCompletedSplitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrProfileCompletedSplitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, which bind needs, while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.vr_profile_completed_splits, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrProfileCompletedSplitsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the resource id that was not found.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lyt_checkpointheader;
      LinearLayout lytCheckpointheader = ViewBindings.findChildViewById(rootView, id);
      if (lytCheckpointheader == null) {
        break missingId;
      }

      id = R.id.rv_checkpoint_details;
      RecyclerView rvCheckpointDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckpointDetails == null) {
        break missingId;
      }

      id = R.id.split_timeofday;
      TextView splitTimeofday = ViewBindings.findChildViewById(rootView, id);
      if (splitTimeofday == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new VrProfileCompletedSplitsBinding((LinearLayout) rootView, ivLogo,
          lytCheckpointheader, rvCheckpointDetails, splitTimeofday);
    }
    // getResourceName gives the full package:type/entry name, so if the logo and header are found
    // but rv_checkpoint_details is not, the message names rv_checkpoint_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
