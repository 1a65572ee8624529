/*
 * Turns the include_distance_layout view tree into one object of typed references: a LinearLayout
 * root, a heading text, the checkbox mileSwitch, the RelativeLayout rlKmLayout and a footer text.
 * inflate reads the layout and passes its root to bind, and code that already owns the inflated
 * view calls bind itself. bind stops at the first child it cannot find and throws, so an instance
 * exists only with every field filled in.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * A view binding class representing a layout file.

 *
 * This class holds references to views with IDs and instantiates the binding layout.
 * No view without ID will be included in the binding.
 */
public final class IncludeDistanceLayoutBinding implements ViewBinding {
  /**
   * The same instance as llDistanceLayout; getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingNotification;

  @NonNull
  public final LinearLayout llDistanceLayout;

  @NonNull
  public final AppCompatCheckBox mileSwitch;

  @NonNull
  public final RelativeLayout rlKmLayout;

  @NonNull
  public final TextView tvFooterItem1;

  private IncludeDistanceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headingNotification, @NonNull LinearLayout llDistanceLayout,
      @NonNull AppCompatCheckBox mileSwitch, @NonNull RelativeLayout rlKmLayout,
      @NonNull TextView tvFooterItem1) {
    this.rootView = rootView;
    this.headingNotification = headingNotification;
    this.llDistanceLayout = llDistanceLayout;
    this.mileSwitch = mileSwitch;
    this.rlKmLayout = rlKmLayout;
    this.tvFooterItem1 = tvFooterItem1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDistanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDistanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true it is added
    // explicitly on the next lines.
    View root = inflater.inflate(R.layout.include_distance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDistanceLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Lookups run in the order heading_notification, mileSwitch, rl_km_layout, tv_footer_item_1,
    // and id tracks the current one so the code after the block can name whichever failed.
    missingId: {
      id = R.id.heading_notification;
      TextView headingNotification = ViewBindings.findChildViewById(rootView, id);
      if (headingNotification == null) {
        break missingId;
      }

      // The root carries this id itself, so it is cast rather than searched for; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout llDistanceLayout = (LinearLayout) rootView;

      id = R.id.mileSwitch;
      // findChildViewById is generic, so the type check happens on this assignment: a view with
      // this id that is not an AppCompatCheckBox throws ClassCastException instead of breaking
      // out.
      AppCompatCheckBox mileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mileSwitch == null) {
        break missingId;
      }

      id = R.id.rl_km_layout;
      RelativeLayout rlKmLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlKmLayout == null) {
        break missingId;
      }

      id = R.id.tv_footer_item_1;
      TextView tvFooterItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterItem1 == null) {
        break missingId;
      }

      return new IncludeDistanceLayoutBinding((LinearLayout) rootView, headingNotification,
          llDistanceLayout, mileSwitch, rlKmLayout, tvFooterItem1);
    }
    // Example: a layout lacking only tv_footer_item_1 passes the first three checks and fails here
    // with a message ending in a name like <package>:id/tv_footer_item_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
