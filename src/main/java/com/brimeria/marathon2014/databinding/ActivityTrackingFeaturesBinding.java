/*
 * Wraps the activity_tracking_features layout, giving typed access to its RelativeLayout root, an
 * included toolbar and a fragment container. Both inflate overloads create the view tree and hand
 * it to bind. bind looks up each required child in a fixed order and wraps the toolbar in its own
 * ToolbarBinding, then either builds the binding or throws on the first missing view, so a
 * returned binding never holds a null field.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityTrackingFeaturesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout activityTrackingFeaturesLayout;

  /**
   * A nested binding over the included toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding icToolbar;

  @NonNull
  public final RelativeLayout rlFragContainer;

  private ActivityTrackingFeaturesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityTrackingFeaturesLayout, @NonNull ToolbarBinding icToolbar,
      @NonNull RelativeLayout rlFragContainer) {
    this.rootView = rootView;
    this.activityTrackingFeaturesLayout = activityTrackingFeaturesLayout;
    this.icToolbar = icToolbar;
    this.rlFragContainer = rlFragContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater derive layout params from it; the add
    // happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tracking_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout before any lookup, so a root of another type fails with
   * ClassCastException before any missing view is checked.
   */
  @NonNull
  public static ActivityTrackingFeaturesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    RelativeLayout activityTrackingFeaturesLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.ic_toolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_icToolbar = ToolbarBinding.bind(icToolbar);

      id = R.id.rl_frag_container;
      RelativeLayout rlFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFragContainer == null) {
        break missingId;
      }

      return new ActivityTrackingFeaturesBinding((RelativeLayout) rootView,
          activityTrackingFeaturesLayout, binding_icToolbar, rlFragContainer);
    }
    // Reached only through a break, when id still holds the id that failed; a missing
    // rl_frag_container, for example, is reported by its full package:id/rl_frag_container
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
