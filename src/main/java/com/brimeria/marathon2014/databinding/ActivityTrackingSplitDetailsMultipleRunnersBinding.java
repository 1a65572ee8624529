/*
 * Wraps the activity_tracking_split_details_multiple_runners layout, whose LinearLayout root holds
 * an included toolbar, a split-details container, a ViewPager, a dot-style TabLayout and a
 * ViewFlipper. bind resolves the five children in declaration order and wraps the toolbar in a
 * ToolbarBinding. It returns a binding only when every child is present; otherwise it throws,
 * naming the first id not found. The inflate overloads only create the tree and defer to bind, so
 * the same checks run whether the layout is inflated here or bound from an existing view.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brimeria.marathon2014.R;

public final class ActivityTrackingSplitDetailsMultipleRunnersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a ToolbarBinding over the included layout, so the toolbar's own children are reached
   * through this nested binding.
   */
  @NonNull
  public final ToolbarBinding icToolbar;

  @NonNull
  public final LinearLayout llActivitySplitDetails;

  @NonNull
  public final TabLayout tabLayoutSplitDetailsDots;

  @NonNull
  public final ViewFlipper viewflipperSplitDetails;

  @NonNull
  public final ViewPager viewpagerSplitDetails;

  private ActivityTrackingSplitDetailsMultipleRunnersBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding icToolbar, @NonNull LinearLayout llActivitySplitDetails,
      @NonNull TabLayout tabLayoutSplitDetailsDots, @NonNull ViewFlipper viewflipperSplitDetails,
      @NonNull ViewPager viewpagerSplitDetails) {
    this.rootView = rootView;
    this.icToolbar = icToolbar;
    this.llActivitySplitDetails = llActivitySplitDetails;
    this.tabLayoutSplitDetailsDots = tabLayoutSplitDetailsDots;
    this.viewflipperSplitDetails = viewflipperSplitDetails;
    this.viewpagerSplitDetails = viewpagerSplitDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingSplitDetailsMultipleRunnersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingSplitDetailsMultipleRunnersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachment happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tracking_split_details_multiple_runners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingSplitDetailsMultipleRunnersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_toolbar;
      // Found as a plain View because the include is wrapped by ToolbarBinding.bind below instead
      // of being cast to a widget type.
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it is created even when a later view is missing and
      // the method then throws.
      ToolbarBinding binding_icToolbar = ToolbarBinding.bind(icToolbar);

      id = R.id.ll_activity_split_details;
      LinearLayout llActivitySplitDetails = ViewBindings.findChildViewById(rootView, id);
      if (llActivitySplitDetails == null) {
        break missingId;
      }

      id = R.id.tab_layout_split_details_dots;
      // As with the other lookups, a view with this id but of another class fails with
      // ClassCastException, not with the missing-view error.
      TabLayout tabLayoutSplitDetailsDots = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSplitDetailsDots == null) {
        break missingId;
      }

      id = R.id.viewflipper_split_details;
      ViewFlipper viewflipperSplitDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewflipperSplitDetails == null) {
        break missingId;
      }

      id = R.id.viewpager_split_details;
      ViewPager viewpagerSplitDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSplitDetails == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups have succeeded.
      return new ActivityTrackingSplitDetailsMultipleRunnersBinding((LinearLayout) rootView,
          binding_icToolbar, llActivitySplitDetails, tabLayoutSplitDetailsDots,
          viewflipperSplitDetails, viewpagerSplitDetails);
    }
    // id names the lookup that broke out; for a missing ViewPager, the message ends with the
    // package:id/viewpager_split_details resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
