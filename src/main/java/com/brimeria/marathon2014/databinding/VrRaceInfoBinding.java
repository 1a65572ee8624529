/*
 * Wraps the vr_race_info layout, a LinearLayout root, with a single typed reference to the
 * ImageView at tv_negative. inflate builds the tree and bind either returns the binding or throws
 * when that view is absent.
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

public final class VrRaceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvNegative;

  private VrRaceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvNegative) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrRaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrRaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root; attachment is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.vr_race_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrRaceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_negative;
      ImageView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new VrRaceInfoBinding((LinearLayout) rootView, tvNegative);
    }
    // Only one lookup exists, so id is always R.id.tv_negative when this is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
