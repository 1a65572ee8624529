/*
 * Binds the views of the common map layout to typed final fields. Both inflate overloads end in
 * bind, which looks up eleven children by id in alphabetical order of name. It throws a
 * NullPointerException naming the first absent id, and otherwise builds the binding through the
 * private constructor. No field aliases the root, so the root RelativeLayout is reachable only
 * through getRoot.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * Instances come only from bind, so every field of a returned binding is non-null and fixed to the
 * views found at bind time.
 */
public final class FragmentCommonMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View coverView;

  /**
   * Only the container view is bound; the fragment it hosts is not held by this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentMap;

  @NonNull
  public final ImageButton ibCurrentLoc;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final LinearLayout llMapLayout;

  @NonNull
  public final LinearLayout llNearByPlaces;

  @NonNull
  public final LinearLayout llSlideLay;

  @NonNull
  public final RelativeLayout rlErrorSection;

  @NonNull
  public final RecyclerView rvHotspotTitles;

  @NonNull
  public final RecyclerView rvNearByPlaces;

  /**
   * Called only from bind once all eleven lookups have succeeded. The argument order must match
   * the call in bind, because several parameters share a type.
   */
  private FragmentCommonMapBinding(@NonNull RelativeLayout rootView, @NonNull View coverView,
      @NonNull FragmentContainerView fragmentMap, @NonNull ImageButton ibCurrentLoc,
      @NonNull ImageView ivDown, @NonNull ImageView ivDropdown,
      @NonNull LinearLayout llMapLayout, @NonNull LinearLayout llNearByPlaces,
      @NonNull LinearLayout llSlideLay, @NonNull RelativeLayout rlErrorSection,
      @NonNull RecyclerView rvHotspotTitles, @NonNull RecyclerView rvNearByPlaces) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.fragmentMap = fragmentMap;
    this.ibCurrentLoc = ibCurrentLoc;
    this.ivDown = ivDown;
    this.ivDropdown = ivDropdown;
    this.llMapLayout = llMapLayout;
    this.llNearByPlaces = llNearByPlaces;
    this.llSlideLay = llSlideLay;
    this.rlErrorSection = rlErrorSection;
    this.rvHotspotTitles = rvHotspotTitles;
    this.rvNearByPlaces = rvNearByPlaces;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but attach stays false so the inflater
    // returns the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_common_map, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Because the lookups are alphabetical, if both iv_down and rv_near_by_places are missing, the
    // message names iv_down.
    missingId: {
      id = R.id.cover_view;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.fragment_map;
      // A view with this id that is not a FragmentContainerView fails with ClassCastException at
      // this assignment instead of taking the break.
      FragmentContainerView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.ib_current_loc;
      ImageButton ibCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (ibCurrentLoc == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.ll_map_layout;
      LinearLayout llMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMapLayout == null) {
        break missingId;
      }

      id = R.id.ll_near_by_places;
      LinearLayout llNearByPlaces = ViewBindings.findChildViewById(rootView, id);
      if (llNearByPlaces == null) {
        break missingId;
      }

      id = R.id.ll_slide_lay;
      LinearLayout llSlideLay = ViewBindings.findChildViewById(rootView, id);
      if (llSlideLay == null) {
        break missingId;
      }

      id = R.id.rl_error_section;
      RelativeLayout rlErrorSection = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorSection == null) {
        break missingId;
      }

      id = R.id.rv_hotspot_titles;
      RecyclerView rvHotspotTitles = ViewBindings.findChildViewById(rootView, id);
      if (rvHotspotTitles == null) {
        break missingId;
      }

      id = R.id.rv_near_by_places;
      RecyclerView rvNearByPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvNearByPlaces == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // gives ClassCastException rather than the missing-view message.
      return new FragmentCommonMapBinding((RelativeLayout) rootView, coverView, fragmentMap,
          ibCurrentLoc, ivDown, ivDropdown, llMapLayout, llNearByPlaces, llSlideLay,
          rlErrorSection, rvHotspotTitles, rvNearByPlaces);
    }
    // Converts the id left by the break into its package:type/entry name, for example one ending
    // in :id/cover_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
