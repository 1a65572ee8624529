/*
 * Wraps the view tree of the new_loading_layout resource in a typed holder. Both inflate overloads
 * read the layout and pass its root to bind. bind checks the root for null and casts it to
 * RelativeLayout. That one view is both the root and rlProgressMain, so no child lookups are
 * needed and no other view can be missing.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brimeria.marathon2014.R;

public final class NewLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlProgressMain;

  private NewLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlProgressMain) {
    this.rootView = rootView;
    this.rlProgressMain = rlProgressMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added by hand below. This way the root
    // still gets layout params from parent, and bind receives the inflated view itself rather than
    // parent.
    View root = inflater.inflate(R.layout.new_loading_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLoadingLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException, before any holder is
    // built.
    RelativeLayout rlProgressMain = (RelativeLayout) rootView;

    return new NewLoadingLayoutBinding((RelativeLayout) rootView, rlProgressMain);
  }
}
