/*
 * Holds typed references to the views of the activity_main_with_drawer layout, whose root must be
 * a DrawerLayout. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or call bind on a view tree they already have. bind looks up each required
 * child by id in a fixed order. It then either builds one immutable instance holding all of them
 * or throws on the first one that is absent. The toolbar include is wrapped in its own
 * ToolbarBinding, so its inner views are reached through Intoolbar rather than directly.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.brimeria.marathon2014.R;

public final class ActivityMainWithDrawerBinding implements ViewBinding {
  /**
   * The DrawerLayout at the top of the inflated tree; getRoot hands it out, and it is the same
   * object as drawerLayout, since bind fills both from the cast root.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Binding for the included toolbar layout, built by ToolbarBinding.bind on the child found under
   * R.id.Intoolbar.
   */
  @NonNull
  public final ToolbarBinding Intoolbar;

  /**
   * Alias of rootView rather than a looked-up child, so it never differs from getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView footerimage;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView ivFooter;

  @NonNull
  public final ImageView ivHeaderImg;

  @NonNull
  public final RelativeLayout llFooter;

  @NonNull
  public final LinearLayout llHeaderImg;

  @NonNull
  public final LinearLayout mainViewSlide;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RelativeLayout rlContainerMainActivityDrawer;

  @NonNull
  public final RelativeLayout rlDrawer;

  /**
   * Private so that instances come only from bind, which has already checked every looked-up
   * argument for null.
   */
  private ActivityMainWithDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull ToolbarBinding Intoolbar, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView footerimage, @NonNull ImageView info, @NonNull ImageView ivFooter,
      @NonNull ImageView ivHeaderImg, @NonNull RelativeLayout llFooter,
      @NonNull LinearLayout llHeaderImg, @NonNull LinearLayout mainViewSlide,
      @NonNull NavigationView navView, @NonNull RelativeLayout rlContainerMainActivityDrawer,
      @NonNull RelativeLayout rlDrawer) {
    this.rootView = rootView;
    this.Intoolbar = Intoolbar;
    this.drawerLayout = drawerLayout;
    this.footerimage = footerimage;
    this.info = info;
    this.ivFooter = ivFooter;
    this.ivHeaderImg = ivHeaderImg;
    this.llFooter = llFooter;
    this.llHeaderImg = llHeaderImg;
    this.mainViewSlide = mainViewSlide;
    this.navView = navView;
    this.rlContainerMainActivityDrawer = rlContainerMainActivityDrawer;
    this.rlDrawer = rlDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is left
   * detached; the caller must attach getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityMainWithDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainWithDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets the inflater use parent only to build the root's
    // layout params and return the layout's own root. Attaching is done by hand below, so bind
    // always receives that root and not the parent.
    View root = inflater.inflate(R.layout.activity_main_with_drawer, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainWithDrawerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // The labeled block lets every failed lookup jump straight to the throw below, past the
    // return; id then still holds the id of the lookup that failed.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one in this
      // sequence is named in the error.
      id = R.id.Intoolbar;
      View Intoolbar = ViewBindings.findChildViewById(rootView, id);
      if (Intoolbar == null) {
        break missingId;
      }
      // Wrapped right away, so ToolbarBinding.bind runs before any later view in this method is
      // checked.
      ToolbarBinding binding_Intoolbar = ToolbarBinding.bind(Intoolbar);

      // The root is taken by cast, not by lookup, because findChildViewById searches only beneath
      // rootView; a root that is not a DrawerLayout throws ClassCastException here, before
      // footerimage is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.footerimage;
      ImageView footerimage = ViewBindings.findChildViewById(rootView, id);
      if (footerimage == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_footer;
      ImageView ivFooter = ViewBindings.findChildViewById(rootView, id);
      if (ivFooter == null) {
        break missingId;
      }

      id = R.id.iv_header_img;
      ImageView ivHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderImg == null) {
        break missingId;
      }

      id = R.id.llFooter;
      RelativeLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_header_img;
      LinearLayout llHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderImg == null) {
        break missingId;
      }

      id = R.id.mainViewSlide;
      LinearLayout mainViewSlide = ViewBindings.findChildViewById(rootView, id);
      if (mainViewSlide == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rl_container_main_activity_drawer;
      RelativeLayout rlContainerMainActivityDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerMainActivityDrawer == null) {
        break missingId;
      }

      id = R.id.rl_drawer;
      RelativeLayout rlDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rlDrawer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new ActivityMainWithDrawerBinding((DrawerLayout) rootView, binding_Intoolbar,
          drawerLayout, footerimage, info, ivFooter, ivHeaderImg, llFooter, llHeaderImg,
          mainViewSlide, navView, rlContainerMainActivityDrawer, rlDrawer);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing footerimage
    // is reported as text ending in id/footerimage rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
