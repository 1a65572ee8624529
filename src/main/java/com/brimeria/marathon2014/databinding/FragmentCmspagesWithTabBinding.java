/*
 * Binds the tabbed CMS layout, whose root is a ViewFlipper, to a TabLayout and a ViewPager found
 * by id below it. bind looks up tab_layout_cms and viewpager_cms and throws a NullPointerException
 * naming whichever is missing first. The flipper field needs no lookup because it is the root
 * itself.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brimeria.marathon2014.R;

public final class FragmentCmspagesWithTabBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TabLayout tabLayoutCms;

  /**
   * Same object as rootView, so getRoot and this field return one instance.
   */
  @NonNull
  public final ViewFlipper viewFlipperCms;

  @NonNull
  public final ViewPager viewpagerCms;

  private FragmentCmspagesWithTabBinding(@NonNull ViewFlipper rootView,
      @NonNull TabLayout tabLayoutCms, @NonNull ViewFlipper viewFlipperCms,
      @NonNull ViewPager viewpagerCms) {
    this.rootView = rootView;
    this.tabLayoutCms = tabLayoutCms;
    this.viewFlipperCms = viewFlipperCms;
    this.viewpagerCms = viewpagerCms;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmspagesWithTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmspagesWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new ViewFlipper rather than parent, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.fragment_cmspages_with_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmspagesWithTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.tab_layout_cms;
      TabLayout tabLayoutCms = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCms == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a ViewFlipper throws
      // ClassCastException before viewpager_cms is checked, even if that view is missing.
      ViewFlipper viewFlipperCms = (ViewFlipper) rootView;

      id = R.id.viewpager_cms;
      ViewPager viewpagerCms = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCms == null) {
        break missingId;
      }

      return new FragmentCmspagesWithTabBinding((ViewFlipper) rootView, tabLayoutCms,
          viewFlipperCms, viewpagerCms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
