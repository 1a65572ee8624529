/*
 * Binds the activity_sos_features layout, whose root RelativeLayout is itself exposed as
 * activityTrackingFeaturesLayout, alongside an included toolbar and the rl_frag_container child.
 * The inflate overloads build the tree and pass its root to bind, which checks the two children in
 * order and throws on the first one missing.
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

public final class ActivitySosFeaturesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root; bind assigns it by casting rootView, not by a lookup.
   */
  @NonNull
  public final RelativeLayout activityTrackingFeaturesLayout;

  @NonNull
  public final ToolbarBinding icToolbar;

  @NonNull
  public final RelativeLayout rlFragContainer;

  private ActivitySosFeaturesBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySosFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sos_features, parent, false);
    // parent must be non-null when this is true, because addView is called on it. bind then runs
    // with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosFeaturesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails here with a
      // ClassCastException before either id is checked.
      RelativeLayout activityTrackingFeaturesLayout = (RelativeLayout) rootView;

      id = R.id.ic_toolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built only after the include's view is found.
      ToolbarBinding binding_icToolbar = ToolbarBinding.bind(icToolbar);

      id = R.id.rl_frag_container;
      RelativeLayout rlFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFragContainer == null) {
        break missingId;
      }

      return new ActivitySosFeaturesBinding((RelativeLayout) rootView,
          activityTrackingFeaturesLayout, binding_icToolbar, rlFragContainer);
    }
    // Resolves the id of the missing child, ic_toolbar or rl_frag_container, to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
