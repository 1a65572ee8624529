/*
 * Turns an inflated include_vr_selection_modules hierarchy into a binding over three option rows:
 * GPS permission, practice run and virtual run. Each row is exposed as a container, an image
 * button and a label. inflate creates the hierarchy and hands it to bind, which looks the children
 * up in a fixed order. bind throws NullPointerException naming the first child it cannot find. The
 * instance keeps no state beyond these references.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * Typed handles to the views of include_vr_selection_modules, the virtual-run twin of
 * include_pr_selection_modules; its root is a ScrollView. Every field is non-null once an
 * instance exists, because bind throws before construction if any required view is absent.
 */
public final class IncludeVrSelectionModulesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton ibGpsPermission;

  @NonNull
  public final ImageButton ibPracticeRun;

  @NonNull
  public final ImageButton ibVirtualRun;

  @NonNull
  public final ConstraintLayout llGpsPermission;

  @NonNull
  public final ConstraintLayout llPracticeRun;

  @NonNull
  public final ConstraintLayout llVirtualRun;

  /**
   * Not found by id: bind assigns the root here, so svVr and getRoot() return one and the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView svVr;

  @NonNull
  public final TextView tvGpsPermission;

  @NonNull
  public final TextView tvPracticeRun;

  @NonNull
  public final TextView tvVirtualRun;

  private IncludeVrSelectionModulesBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton ibGpsPermission, @NonNull ImageButton ibPracticeRun,
      @NonNull ImageButton ibVirtualRun, @NonNull ConstraintLayout llGpsPermission,
      @NonNull ConstraintLayout llPracticeRun, @NonNull ConstraintLayout llVirtualRun,
      @NonNull ScrollView svVr, @NonNull TextView tvGpsPermission,
      @NonNull TextView tvPracticeRun, @NonNull TextView tvVirtualRun) {
    this.rootView = rootView;
    this.ibGpsPermission = ibGpsPermission;
    this.ibPracticeRun = ibPracticeRun;
    this.ibVirtualRun = ibVirtualRun;
    this.llGpsPermission = llGpsPermission;
    this.llPracticeRun = llPracticeRun;
    this.llVirtualRun = llVirtualRun;
    this.svVr = svVr;
    this.tvGpsPermission = tvGpsPermission;
    this.tvPracticeRun = tvPracticeRun;
    this.tvVirtualRun = tvVirtualRun;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVrSelectionModulesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and the caller adds it wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVrSelectionModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false still returns this layout's ScrollView root,
    // which bind casts; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.include_vr_selection_modules, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ScrollView from this layout: it is cast twice below, and the nine child
   * ids are searched only beneath it.
   */
  @NonNull
  public static IncludeVrSelectionModulesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run image buttons first, then containers, then labels, so when several views are
      // absent the error reports an image button.
      id = R.id.ib_gps_permission;
      ImageButton ibGpsPermission = ViewBindings.findChildViewById(rootView, id);
      if (ibGpsPermission == null) {
        break missingId;
      }

      id = R.id.ib_practice_run;
      ImageButton ibPracticeRun = ViewBindings.findChildViewById(rootView, id);
      if (ibPracticeRun == null) {
        break missingId;
      }

      id = R.id.ib_virtual_run;
      ImageButton ibVirtualRun = ViewBindings.findChildViewById(rootView, id);
      if (ibVirtualRun == null) {
        break missingId;
      }

      id = R.id.ll_gps_permission;
      ConstraintLayout llGpsPermission = ViewBindings.findChildViewById(rootView, id);
      if (llGpsPermission == null) {
        break missingId;
      }

      id = R.id.ll_practice_run;
      ConstraintLayout llPracticeRun = ViewBindings.findChildViewById(rootView, id);
      if (llPracticeRun == null) {
        break missingId;
      }

      id = R.id.ll_virtual_run;
      ConstraintLayout llVirtualRun = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualRun == null) {
        break missingId;
      }

      // svVr is the root itself (the include in the parent layout gives it the id
      // inc_vr_selection), so it is cast rather than looked up.
      ScrollView svVr = (ScrollView) rootView;

      id = R.id.tv_gps_permission;
      TextView tvGpsPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsPermission == null) {
        break missingId;
      }

      id = R.id.tv_practice_run;
      TextView tvPracticeRun = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeRun == null) {
        break missingId;
      }

      id = R.id.tv_virtual_run;
      TextView tvVirtualRun = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualRun == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails with ClassCastException rather than the missing-view
      // message; the root field and svVr receive the same object.
      return new IncludeVrSelectionModulesBinding((ScrollView) rootView, ibGpsPermission,
          ibPracticeRun, ibVirtualRun, llGpsPermission, llPracticeRun, llVirtualRun, svVr,
          tvGpsPermission, tvPracticeRun, tvVirtualRun);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable
    // package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
