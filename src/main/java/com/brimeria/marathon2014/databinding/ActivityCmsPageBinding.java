/*
 * Gives typed access to the views of the activity_cms_page layout: the root, an included toolbar
 * and a fragment container. inflate builds the layout and passes its root to bind, which checks
 * the toolbar and container ids in turn and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ActivityCmsPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityTrackingFeaturesLayout;

  @NonNull
  public final ToolbarBinding icToolbar;

  @NonNull
  public final RelativeLayout rlFragContainer;

  private ActivityCmsPageBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityCmsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cms_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmsPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout activityTrackingFeaturesLayout = (RelativeLayout) rootView;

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

      return new ActivityCmsPageBinding((RelativeLayout) rootView, activityTrackingFeaturesLayout,
          binding_icToolbar, rlFragContainer);
    }
    // id still holds the id whose lookup returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
