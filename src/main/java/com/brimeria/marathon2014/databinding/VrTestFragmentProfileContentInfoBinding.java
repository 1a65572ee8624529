/*
 * Binds a layout with a ConstraintLayout root that holds one text view and one included
 * sub-layout. bind resolves the include first and wraps it with VrProfileRunnerDetailsBinding,
 * then looks up the text view, and throws on whichever id is missing first.
 * VrTestFragmentProfileBinding binds its inc_profile_info include with this class.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrTestFragmentProfileContentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VrProfileRunnerDetailsBinding incRunner;

  @NonNull
  public final TextView tvRunInfo;

  private VrTestFragmentProfileContentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull VrProfileRunnerDetailsBinding incRunner, @NonNull TextView tvRunInfo) {
    this.rootView = rootView;
    this.incRunner = incRunner;
    this.tvRunInfo = tvRunInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrTestFragmentProfileContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrTestFragmentProfileContentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vr_test_fragment_profile_content_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrTestFragmentProfileContentInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.inc_runner;
      View incRunner = ViewBindings.findChildViewById(rootView, id);
      if (incRunner == null) {
        break missingId;
      }
      // The nested bind runs before tv_run_info is looked up, so any exception it raises comes
      // first, even if tv_run_info is also absent.
      VrProfileRunnerDetailsBinding binding_incRunner = VrProfileRunnerDetailsBinding.bind(incRunner);

      id = R.id.tv_run_info;
      TextView tvRunInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRunInfo == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root. A parent binding that passes a view
      // of another type gets a ClassCastException here, after both lookups succeed.
      return new VrTestFragmentProfileContentInfoBinding((ConstraintLayout) rootView,
          binding_incRunner, tvRunInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
