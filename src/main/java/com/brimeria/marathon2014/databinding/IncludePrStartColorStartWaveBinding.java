/*
 * Holds the four text views of the include_pr_start_color_start_wave layout, which is rooted at a
 * ConstraintLayout, as final fields that bind sets once. The inflate overloads inflate the layout
 * and pass its root to bind, while callers that inflated it themselves call bind directly. bind
 * checks each view in turn and throws on the first absent one, so any binding it returns has every
 * field set.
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

public final class IncludePrStartColorStartWaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStartColor;

  @NonNull
  public final TextView tvStartColorValue;

  @NonNull
  public final TextView tvStartColour;

  @NonNull
  public final TextView tvTimeToArriveAtStart;

  private IncludePrStartColorStartWaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStartColor, @NonNull TextView tvStartColorValue,
      @NonNull TextView tvStartColour, @NonNull TextView tvTimeToArriveAtStart) {
    this.rootView = rootView;
    this.tvStartColor = tvStartColor;
    this.tvStartColorValue = tvStartColorValue;
    this.tvStartColour = tvStartColour;
    this.tvTimeToArriveAtStart = tvTimeToArriveAtStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that the four text views sit under.
    return rootView;
  }

  @NonNull
  public static IncludePrStartColorStartWaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePrStartColorStartWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added with
    // addView afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.include_pr_start_color_start_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePrStartColorStartWaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Views are checked in the order below. If tv_start_color_value and tv_time_to_arrive_at_start
    // are both absent, the break comes at tv_start_color_value and the message names that one.
    missingId: {
      id = R.id.tv_start_color;
      TextView tvStartColor = ViewBindings.findChildViewById(rootView, id);
      if (tvStartColor == null) {
        break missingId;
      }

      id = R.id.tv_start_color_value;
      TextView tvStartColorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartColorValue == null) {
        break missingId;
      }

      id = R.id.tv_start_colour;
      TextView tvStartColour = ViewBindings.findChildViewById(rootView, id);
      if (tvStartColour == null) {
        break missingId;
      }

      id = R.id.tv_time_to_arrive_at_start;
      TextView tvTimeToArriveAtStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeToArriveAtStart == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new IncludePrStartColorStartWaveBinding((ConstraintLayout) rootView, tvStartColor,
          tvStartColorValue, tvStartColour, tvTimeToArriveAtStart);
    }
    // The id kept from the failed lookup is resolved to its package:id/entry name to build the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
