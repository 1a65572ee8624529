/*
 * Binds the include_layout_progress layout, a ConstraintLayout root holding a ProgressBar and two
 * text views, to one object of typed references. inflate builds the tree and passes its root to
 * bind. bind can also take a view inflated elsewhere. bind finds each child once and throws on the
 * first one missing, so every field of an instance refers to a real view.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * A view binding class representing a layout file.

 *
 * This class holds references to views with IDs and instantiates the binding layout.
 * No view without ID will be included in the binding.
 */
public final class IncludeLayoutProgressBinding implements ViewBinding {
  /**
   * Unlike the children, the root is not exposed as a public field; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressberTracking;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueUnit;

  private IncludeLayoutProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressberTracking, @NonNull TextView tvValue,
      @NonNull TextView tvValueUnit) {
    this.rootView = rootView;
    this.progressberTracking = progressberTracking;
    this.tvValue = tvValue;
    this.tvValueUnit = tvValueUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is done by addView below so it
    // happens at most once.
    View root = inflater.inflate(R.layout.include_layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutProgressBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is set before each of the three lookups, so on a break it names the view that was not
    // found.
    missingId: {
      id = R.id.progressber_tracking;
      // Searches the views below rootView; a null result means the layout lacks this id.
      ProgressBar progressberTracking = ViewBindings.findChildViewById(rootView, id);
      if (progressberTracking == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      TextView tvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new IncludeLayoutProgressBinding((ConstraintLayout) rootView, progressberTracking,
          tvValue, tvValueUnit);
    }
    // Example: if only tv_value_unit is absent, the first two checks pass and the message ends
    // with a name like <package>:id/tv_value_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
