/*
 * Gives typed access to a results layout that holds three divider Views, a logo ImageView and
 * three included sub-layouts. For each include, bind finds the included root by id and passes it
 * to that sub-layout's own bind. It stores the returned binding, not the raw view. A missing
 * top-level view raises the missing-view exception named with its id. A sub-layout whose own views
 * are incomplete fails inside its nested bind first.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class IncludeVirtualRunResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divView1;

  @NonNull
  public final View divView2;

  @NonNull
  public final View divView3;

  /**
   * A binding object, not a View. The included views are reached through its fields.
   */
  @NonNull
  public final VrElapsedActiveTimeProfilePageBinding incElapseActive;

  @NonNull
  public final VrStartEndTimeProfilePageBinding incStartEnd;

  /**
   * Uses IncludeVirtualRunBottomIconsCopyBinding even though the id is
   * include_virtual_run_bottom_icons, so its four LinearLayout-typed containers are what callers
   * get.
   */
  @NonNull
  public final IncludeVirtualRunBottomIconsCopyBinding includeVirtualRunBottomIcons;

  @NonNull
  public final ImageView ivLogo;

  private IncludeVirtualRunResultsBinding(@NonNull LinearLayout rootView, @NonNull View divView1,
      @NonNull View divView2, @NonNull View divView3,
      @NonNull VrElapsedActiveTimeProfilePageBinding incElapseActive,
      @NonNull VrStartEndTimeProfilePageBinding incStartEnd,
      @NonNull IncludeVirtualRunBottomIconsCopyBinding includeVirtualRunBottomIcons,
      @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.divView1 = divView1;
    this.divView2 = divView2;
    this.divView3 = divView3;
    this.incElapseActive = incElapseActive;
    this.incStartEnd = incStartEnd;
    this.includeVirtualRunBottomIcons = includeVirtualRunBottomIcons;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVirtualRunResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVirtualRunResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.include_virtual_run_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVirtualRunResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // id holds the current lookup's id, so the first null lookup leaves it naming the absent view.
    missingId: {
      id = R.id.div_view_1;
      View divView1 = ViewBindings.findChildViewById(rootView, id);
      if (divView1 == null) {
        break missingId;
      }

      id = R.id.div_view_2;
      View divView2 = ViewBindings.findChildViewById(rootView, id);
      if (divView2 == null) {
        break missingId;
      }

      id = R.id.div_view_3;
      View divView3 = ViewBindings.findChildViewById(rootView, id);
      if (divView3 == null) {
        break missingId;
      }

      id = R.id.inc_elapse_active;
      View incElapseActive = ViewBindings.findChildViewById(rootView, id);
      if (incElapseActive == null) {
        break missingId;
      }
      // The nested bind runs at once. If the included layout lacks one of its own required views,
      // the exception comes from that bind and names the inner id, before inc_start_end and the
      // later ids are checked.
      VrElapsedActiveTimeProfilePageBinding binding_incElapseActive = VrElapsedActiveTimeProfilePageBinding.bind(incElapseActive);

      id = R.id.inc_start_end;
      View incStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (incStartEnd == null) {
        break missingId;
      }
      VrStartEndTimeProfilePageBinding binding_incStartEnd = VrStartEndTimeProfilePageBinding.bind(incStartEnd);

      id = R.id.include_virtual_run_bottom_icons;
      View includeVirtualRunBottomIcons = ViewBindings.findChildViewById(rootView, id);
      if (includeVirtualRunBottomIcons == null) {
        break missingId;
      }
      // Binds the included root with the Copy class, whose bind casts that root to LinearLayout.
      // The include's root must therefore be a LinearLayout.
      IncludeVirtualRunBottomIconsCopyBinding binding_includeVirtualRunBottomIcons = IncludeVirtualRunBottomIconsCopyBinding.bind(includeVirtualRunBottomIcons);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      return new IncludeVirtualRunResultsBinding((LinearLayout) rootView, divView1, divView2,
          divView3, binding_incElapseActive, binding_incStartEnd, binding_includeVirtualRunBottomIcons,
          ivLogo);
    }
    // Only top-level lookups reach here; failures inside nested binds throw from those methods
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
