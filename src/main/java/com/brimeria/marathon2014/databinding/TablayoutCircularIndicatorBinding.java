/*
 * Binds the tablayout_circular_indicator layout, whose root is a RelativeLayout, to typed fields
 * for two LinearLayouts, a TabLayout and a NonSwipeableViewPager. The inflate overloads funnel
 * into bind. bind looks up each child by id in a fixed order and passes the results to the private
 * constructor. A missing child stops binding with a NullPointerException that names its id. The
 * root is exposed twice, through getRoot and through rlMain.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.landing.autoviewpager.NonSwipeableViewPager;

public final class TablayoutCircularIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private TablayoutCircularIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll,
      @NonNull LinearLayout llToolbar, @NonNull RelativeLayout rlMain, @NonNull TabLayout tabs,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.ll = ll;
    this.llToolbar = llToolbar;
    this.rlMain = rlMain;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablayoutCircularIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablayoutCircularIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so it can supply layout params; attaching is done by hand so
    // bind receives the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tablayout_circular_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablayoutCircularIndicatorBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; when a lookup breaks out, it identifies the first
    // view not found.
    int id;
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // rlMain is the root itself, so it needs no lookup and cannot be missing. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The same RelativeLayout is passed as both rootView and rlMain.
      return new TablayoutCircularIndicatorBinding((RelativeLayout) rootView, ll, llToolbar, rlMain,
          tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
