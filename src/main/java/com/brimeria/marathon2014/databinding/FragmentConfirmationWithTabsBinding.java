/*
 * Binds the confirmation-with-tabs layout, whose root is a ViewFlipper, to typed final fields. The
 * inflate overloads delegate to bind, which looks up three children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brimeria.marathon2014.R;

public final class FragmentConfirmationWithTabsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ImageView ivFooter;

  @NonNull
  public final TabLayout tabs;

  /**
   * Not a looked-up child: bind assigns the root ViewFlipper here, so this field and getRoot
   * return the same instance.
   */
  @NonNull
  public final ViewFlipper viewFlipperConfirmation;

  @NonNull
  public final ViewPager viewpagerConfirmation;

  private FragmentConfirmationWithTabsBinding(@NonNull ViewFlipper rootView,
      @NonNull ImageView ivFooter, @NonNull TabLayout tabs,
      @NonNull ViewFlipper viewFlipperConfirmation, @NonNull ViewPager viewpagerConfirmation) {
    this.rootView = rootView;
    this.ivFooter = ivFooter;
    this.tabs = tabs;
    this.viewFlipperConfirmation = viewFlipperConfirmation;
    this.viewpagerConfirmation = viewpagerConfirmation;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationWithTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationWithTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, reaches bind; when attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_confirmation_with_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationWithTabsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.iv_footer;
      ImageView ivFooter = ViewBindings.findChildViewById(rootView, id);
      if (ivFooter == null) {
        break missingId;
      }

      // A view with this id that is not a material TabLayout fails with ClassCastException here
      // rather than through the break.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is taken by cast, and id is left at the tabs id. A root that is not a ViewFlipper
      // throws ClassCastException after iv_footer and tabs were found.
      ViewFlipper viewFlipperConfirmation = (ViewFlipper) rootView;

      id = R.id.viewpager_confirmation;
      ViewPager viewpagerConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerConfirmation == null) {
        break missingId;
      }

      return new FragmentConfirmationWithTabsBinding((ViewFlipper) rootView, ivFooter, tabs,
          viewFlipperConfirmation, viewpagerConfirmation);
    }
    // Reached only through a break; the message ends in the resource name of the missing view,
    // such as :id/viewpager_confirmation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
