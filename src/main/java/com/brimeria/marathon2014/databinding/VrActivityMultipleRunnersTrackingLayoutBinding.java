/*
 * Holds typed references to the views of one inflated layout so callers reach them through final
 * fields. Both inflate overloads build the tree and hand its root to bind, which looks up each
 * required child by id in a fixed order and throws at the first one absent, naming its resource.
 * Instances are built only through bind and never change afterwards.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrActivityMultipleRunnersTrackingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout activityMapsEstimationWebView;

  @NonNull
  public final RelativeLayout llFooter;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ViewFlipper viewflipperMap;

  @NonNull
  public final WebView wvMaps;

  private VrActivityMultipleRunnersTrackingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMapsEstimationWebView, @NonNull RelativeLayout llFooter,
      @NonNull LinearLayout llToolbar, @NonNull ViewFlipper viewflipperMap,
      @NonNull WebView wvMaps) {
    this.rootView = rootView;
    this.activityMapsEstimationWebView = activityMapsEstimationWebView;
    this.llFooter = llFooter;
    this.llToolbar = llToolbar;
    this.viewflipperMap = viewflipperMap;
    this.wvMaps = wvMaps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrActivityMultipleRunnersTrackingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false build the tree detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrActivityMultipleRunnersTrackingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below leaves attaching to this method; with
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.vr_activity_multiple_runners_tracking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrActivityMultipleRunnersTrackingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id naming the missing
    // view for the message below.
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // checked.
      RelativeLayout activityMapsEstimationWebView = (RelativeLayout) rootView;

      id = R.id.ll_footer;
      RelativeLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.viewflipper_map;
      ViewFlipper viewflipperMap = ViewBindings.findChildViewById(rootView, id);
      if (viewflipperMap == null) {
        break missingId;
      }

      id = R.id.wv_maps;
      WebView wvMaps = ViewBindings.findChildViewById(rootView, id);
      if (wvMaps == null) {
        break missingId;
      }

      return new VrActivityMultipleRunnersTrackingLayoutBinding((RelativeLayout) rootView,
          activityMapsEstimationWebView, llFooter, llToolbar, viewflipperMap, wvMaps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
