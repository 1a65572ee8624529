/*
 * Binds the views of the include_pr_selection_modules layout, whose root is a ScrollView, into one
 * object with a final field per view, so callers reach them without repeated lookups. Callers
 * either use an inflate method, which inflates the layout and ends in bind, or pass an already
 * inflated root straight to bind. bind looks up each required child by id and fails fast on the
 * first one that is absent. Otherwise it hands all the views to the private constructor, so every
 * public field is set once and is non-null afterwards. The root ScrollView is held twice, as the
 * value getRoot returns and as svVr.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class IncludePrSelectionModulesBinding implements ViewBinding {
  /**
   * The layout's root; the same object is also exposed through the public svVr field, so both
   * references always point at one view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton ibGpsPermission;

  @NonNull
  public final ImageButton ibPracticeRun;

  @NonNull
  public final ImageButton ibVirtualRun;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout llEventInformation;

  @NonNull
  public final ConstraintLayout llGpsPermission;

  @NonNull
  public final ConstraintLayout llGpsPermissionToggle;

  @NonNull
  public final ConstraintLayout llMyResult;

  @NonNull
  public final ScrollView svVr;

  @NonNull
  public final SwitchCompat switchGps;

  @NonNull
  public final TextView tvGpsDesc;

  @NonNull
  public final TextView tvGpsPermission;

  @NonNull
  public final TextView tvPracticeRun;

  @NonNull
  public final TextView tvVirtualRun;

  @NonNull
  public final View viewDisabled;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever stored as
   * null.
   */
  private IncludePrSelectionModulesBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton ibGpsPermission, @NonNull ImageButton ibPracticeRun,
      @NonNull ImageButton ibVirtualRun, @NonNull ImageView ivArrow,
      @NonNull ConstraintLayout llEventInformation, @NonNull ConstraintLayout llGpsPermission,
      @NonNull ConstraintLayout llGpsPermissionToggle, @NonNull ConstraintLayout llMyResult,
      @NonNull ScrollView svVr, @NonNull SwitchCompat switchGps, @NonNull TextView tvGpsDesc,
      @NonNull TextView tvGpsPermission, @NonNull TextView tvPracticeRun,
      @NonNull TextView tvVirtualRun, @NonNull View viewDisabled) {
    this.rootView = rootView;
    this.ibGpsPermission = ibGpsPermission;
    this.ibPracticeRun = ibPracticeRun;
    this.ibVirtualRun = ibVirtualRun;
    this.ivArrow = ivArrow;
    this.llEventInformation = llEventInformation;
    this.llGpsPermission = llGpsPermission;
    this.llGpsPermissionToggle = llGpsPermissionToggle;
    this.llMyResult = llMyResult;
    this.svVr = svVr;
    this.switchGps = switchGps;
    this.tvGpsDesc = tvGpsDesc;
    this.tvGpsPermission = tvGpsPermission;
    this.tvPracticeRun = tvPracticeRun;
    this.tvVirtualRun = tvVirtualRun;
    this.viewDisabled = viewDisabled;
  }

  /**
   * Returns the view the layout was inflated into; a caller adds it to its own hierarchy unless
   * the inflate call already attached it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is left detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static IncludePrSelectionModulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards when
   * attachToParent is true. A non-null parent still lets the inflater build the root's layout
   * params from it. parent may be null only when attachToParent is false, because the attach
   * branch calls addView on it.
   */
  @NonNull
  public static IncludePrSelectionModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pr_selection_modules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePrSelectionModulesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the fixed order below, so when several views are absent the exception names
    // the first in that order. For example, with ib_practice_run and tv_gps_desc both absent, the
    // break happens while id still holds R.id.ib_practice_run.
    missingId: {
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

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_event_information;
      ConstraintLayout llEventInformation = ViewBindings.findChildViewById(rootView, id);
      if (llEventInformation == null) {
        break missingId;
      }

      id = R.id.ll_gps_permission;
      ConstraintLayout llGpsPermission = ViewBindings.findChildViewById(rootView, id);
      if (llGpsPermission == null) {
        break missingId;
      }

      id = R.id.ll_gps_permission_toggle;
      ConstraintLayout llGpsPermissionToggle = ViewBindings.findChildViewById(rootView, id);
      if (llGpsPermissionToggle == null) {
        break missingId;
      }

      id = R.id.ll_my_result;
      ConstraintLayout llMyResult = ViewBindings.findChildViewById(rootView, id);
      if (llMyResult == null) {
        break missingId;
      }

      // svVr is the root itself rather than a child, so it needs no lookup or null check. The cast
      // throws ClassCastException if rootView is not a ScrollView, and that happens before
      // switch_gps is looked up.
      ScrollView svVr = (ScrollView) rootView;

      id = R.id.switch_gps;
      SwitchCompat switchGps = ViewBindings.findChildViewById(rootView, id);
      if (switchGps == null) {
        break missingId;
      }

      id = R.id.tv_gps_desc;
      TextView tvGpsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsDesc == null) {
        break missingId;
      }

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

      id = R.id.view_disabled;
      View viewDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viewDisabled == null) {
        break missingId;
      }

      // Reaching this point means all fourteen child lookups succeeded. The root is passed both as
      // rootView and as svVr.
      return new IncludePrSelectionModulesBinding((ScrollView) rootView, ibGpsPermission,
          ibPracticeRun, ibVirtualRun, ivArrow, llEventInformation, llGpsPermission,
          llGpsPermissionToggle, llMyResult, svVr, switchGps, tvGpsDesc, tvGpsPermission,
          tvPracticeRun, tvVirtualRun, viewDisabled);
    }
    // getResourceName turns the id left over from the failed lookup into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException at bind time, so a broken
    // layout fails here rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
