/*
 * Wraps the include_custom_widgets layout, whose root is a LinearLayout, in one object that holds
 * direct references to its two text views, its image, its inner RelativeLayout and the root
 * itself. The two inflate methods read the layout and hand its root to bind. Code that already has
 * the inflated view can call bind directly. bind looks each child up once and throws on the first
 * one that is absent, so every public field is set whenever an instance exists and callers never
 * repeat the lookups.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * A view binding class representing a layout file.

 *
 * This class holds references to views with IDs and instantiates the binding layout.
 * No view without ID will be included in the binding.
 */
public final class IncludeCustomWidgetsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object in as llCustomwidgets, so both fields refer
   * to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionCountdown;

  @NonNull
  public final TextView headingCountdown;

  @NonNull
  public final ImageView ivCustomwidgets;

  @NonNull
  public final LinearLayout llCustomwidgets;

  @NonNull
  public final RelativeLayout rlCustomwidgets;

  private IncludeCustomWidgetsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionCountdown, @NonNull TextView headingCountdown,
      @NonNull ImageView ivCustomwidgets, @NonNull LinearLayout llCustomwidgets,
      @NonNull RelativeLayout rlCustomwidgets) {
    this.rootView = rootView;
    this.descriptionCountdown = descriptionCountdown;
    this.headingCountdown = headingCountdown;
    this.ivCustomwidgets = ivCustomwidgets;
    this.llCustomwidgets = llCustomwidgets;
    this.rlCustomwidgets = rlCustomwidgets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCustomWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCustomWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params for the root;
    // attaching happens in the next step, so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.include_custom_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCustomWidgetsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so after any break it holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.description_countdown;
      // Searches the views below rootView; a null result means the layout has no view with this
      // id.
      TextView descriptionCountdown = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCountdown == null) {
        break missingId;
      }

      id = R.id.heading_countdown;
      TextView headingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (headingCountdown == null) {
        break missingId;
      }

      id = R.id.iv_customwidgets;
      ImageView ivCustomwidgets = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomwidgets == null) {
        break missingId;
      }

      // No lookup happens here because the root itself carries this id, so it is cast instead; a
      // root of another class fails with ClassCastException.
      LinearLayout llCustomwidgets = (LinearLayout) rootView;

      id = R.id.rl_customwidgets;
      RelativeLayout rlCustomwidgets = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomwidgets == null) {
        break missingId;
      }

      return new IncludeCustomWidgetsBinding((LinearLayout) rootView, descriptionCountdown,
          headingCountdown, ivCustomwidgets, llCustomwidgets, rlCustomwidgets);
    }
    // Example: if both description_countdown and heading_countdown are absent, only
    // description_countdown is named, since its check runs first and the message ends in a name
    // like <package>:id/description_countdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
