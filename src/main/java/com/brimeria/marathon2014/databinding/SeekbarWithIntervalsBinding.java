/*
 * Builds a holder for the seekbar_with_intervals layout, whose root is a RelativeLayout, from
 * either a fresh inflation or an existing view. bind looks up the three required children in a
 * fixed order and stops at the first absent one, so the thrown message names only that view. On
 * success every field is non-null and fixed for the holder's life.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class SeekbarWithIntervalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llIntervals;

  @NonNull
  public final LinearLayout llSeekbarLayout;

  @NonNull
  public final SeekBar seekbar;

  private SeekbarWithIntervalsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llIntervals, @NonNull LinearLayout llSeekbarLayout,
      @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.llIntervals = llIntervals;
    this.llSeekbarLayout = llSeekbarLayout;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarWithIntervalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarWithIntervalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_with_intervals, parent, false);
    // addView appends the root as the parent's last child, and this runs only after inflation has
    // finished. A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarWithIntervalsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.ll_intervals;
      LinearLayout llIntervals = ViewBindings.findChildViewById(rootView, id);
      if (llIntervals == null) {
        break missingId;
      }

      // For example, if ll_intervals is found but ll_seekbar_layout is not, id still holds
      // R.id.ll_seekbar_layout when control leaves the block, and seekbar is never searched for.
      id = R.id.ll_seekbar_layout;
      LinearLayout llSeekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSeekbarLayout == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // All three lookups have succeeded here; the cast requires the root to be a RelativeLayout,
      // and any other root type raises ClassCastException.
      return new SeekbarWithIntervalsBinding((RelativeLayout) rootView, llIntervals,
          llSeekbarLayout, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
