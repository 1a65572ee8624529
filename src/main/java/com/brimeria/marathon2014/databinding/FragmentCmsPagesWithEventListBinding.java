/*
 * Binds a layout with a RelativeLayout root to a Spinner, a second RelativeLayout and a
 * ViewFlipper, all found below it by id. bind checks them in the order rl_cms_view,
 * sp_events_list, view_flipper_cms and throws a NullPointerException naming the first absent id.
 * Otherwise it passes them with the cast root to the private constructor.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentCmsPagesWithEventListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCmsView;

  @NonNull
  public final Spinner spEventsList;

  /**
   * Unlike the flipper in the tabbed CMS binding, this one is found by its own id lookup, not
   * taken from the root.
   */
  @NonNull
  public final ViewFlipper viewFlipperCms;

  private FragmentCmsPagesWithEventListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCmsView, @NonNull Spinner spEventsList,
      @NonNull ViewFlipper viewFlipperCms) {
    this.rootView = rootView;
    this.rlCmsView = rlCmsView;
    this.spEventsList = spEventsList;
    this.viewFlipperCms = viewFlipperCms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsPagesWithEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsPagesWithEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root itself, which it casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_cms_pages_with_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsPagesWithEventListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.rl_cms_view;
      RelativeLayout rlCmsView = ViewBindings.findChildViewById(rootView, id);
      if (rlCmsView == null) {
        break missingId;
      }

      id = R.id.sp_events_list;
      Spinner spEventsList = ViewBindings.findChildViewById(rootView, id);
      if (spEventsList == null) {
        break missingId;
      }

      id = R.id.view_flipper_cms;
      ViewFlipper viewFlipperCms = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperCms == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; a different root type throws ClassCastException at
      // this point, after all three lookups have passed.
      return new FragmentCmsPagesWithEventListBinding((RelativeLayout) rootView, rlCmsView,
          spEventsList, viewFlipperCms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
