/*
 * Gives typed access to the one ImageView, at tv_negative, inside the vr_race_info_race layout,
 * whose root is a LinearLayout. The inflate overloads create the view tree and bind either wraps
 * it or throws if that view cannot be found.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrRaceInfoRaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvNegative;

  private VrRaceInfoRaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvNegative) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrRaceInfoRaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrRaceInfoRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.vr_race_info_race, parent, false);
    // Calling addView here means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrRaceInfoRaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_negative;
      ImageView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      // Reached only when the ImageView exists; a root of any class other than LinearLayout throws
      // ClassCastException.
      return new VrRaceInfoRaceBinding((LinearLayout) rootView, tvNegative);
    }
    // With a single lookup, the message always names tv_negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
