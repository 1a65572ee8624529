/*
 * Binds the race-ambassador tracking layout, a LinearLayout root holding a Material TabLayout and
 * a ViewPager. inflate builds the tree from R.layout.fragment_tracking_raceambassador_main. bind
 * then resolves both children, tab layout first, before constructing the binding. The binding
 * itself does not connect the tabs to the pager; that is left to the code holding it.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brimeria.marathon2014.R;

public final class FragmentTrackingRaceambassadorMainBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutSocial;

  @NonNull
  public final ViewPager viewpagerTrackingRaceAmbassador;

  private FragmentTrackingRaceambassadorMainBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutSocial, @NonNull ViewPager viewpagerTrackingRaceAmbassador) {
    this.rootView = rootView;
    this.tabLayoutSocial = tabLayoutSocial;
    this.viewpagerTrackingRaceAmbassador = viewpagerTrackingRaceAmbassador;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingRaceambassadorMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back unattached and with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingRaceambassadorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself rather than parent, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_tracking_raceambassador_main, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingRaceambassadorMainBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // If both children are missing, only tab_layout_social is reported, because it is checked
    // first.
    missingId: {
      id = R.id.tab_layout_social;
      TabLayout tabLayoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSocial == null) {
        break missingId;
      }

      id = R.id.viewpager_trackingRaceAmbassador;
      ViewPager viewpagerTrackingRaceAmbassador = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerTrackingRaceAmbassador == null) {
        break missingId;
      }

      return new FragmentTrackingRaceambassadorMainBinding((LinearLayout) rootView, tabLayoutSocial,
          viewpagerTrackingRaceAmbassador);
    }
    // id still holds the id of the lookup that returned null, and it is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
