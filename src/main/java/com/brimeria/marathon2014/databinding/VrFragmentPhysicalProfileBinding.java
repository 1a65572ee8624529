/*
 * Wraps the vr_fragment_physical_profile layout, whose ConstraintLayout root holds two included
 * layouts and no directly bound widgets. bind finds inc_runner and then
 * inc_vr_profile_completed_layout, wrapping each found view in its own nested binding. If either
 * id is absent, bind throws a NullPointerException naming it. The inflate overloads only create
 * the root and pass it to bind.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

// Java factory and binder for the physical profile fragment.
public final class VrFragmentPhysicalProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the inc_runner view; the runner detail widgets are reached through it.
   */
  @NonNull
  public final VrProfileRunnerDetailsBinding incRunner;

  /**
   * Nested binding over the inc_vr_profile_completed_layout view.
   */
  @NonNull
  public final VrProfileCompletedLayoutBinding incVrProfileCompletedLayout;

  private VrFragmentPhysicalProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull VrProfileRunnerDetailsBinding incRunner,
      @NonNull VrProfileCompletedLayoutBinding incVrProfileCompletedLayout) {
    this.rootView = rootView;
    this.incRunner = incRunner;
    this.incVrProfileCompletedLayout = incVrProfileCompletedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrFragmentPhysicalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrFragmentPhysicalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root that bind needs, not parent. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.vr_fragment_physical_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrFragmentPhysicalProfileBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Two checks in order. If inc_runner is missing, the second is never tried and the error names
    // inc_runner.
    missingId: {
      id = R.id.inc_runner;
      View incRunner = ViewBindings.findChildViewById(rootView, id);
      if (incRunner == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives a found view.
      VrProfileRunnerDetailsBinding binding_incRunner = VrProfileRunnerDetailsBinding.bind(incRunner);

      id = R.id.inc_vr_profile_completed_layout;
      View incVrProfileCompletedLayout = ViewBindings.findChildViewById(rootView, id);
      if (incVrProfileCompletedLayout == null) {
        break missingId;
      }
      // After this line both nested bindings exist; a root that is not a ConstraintLayout then
      // fails the cast in the return.
      VrProfileCompletedLayoutBinding binding_incVrProfileCompletedLayout = VrProfileCompletedLayoutBinding.bind(incVrProfileCompletedLayout);

      return new VrFragmentPhysicalProfileBinding((ConstraintLayout) rootView, binding_incRunner,
          binding_incVrProfileCompletedLayout);
    }
    // id holds whichever include was missing, and getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
