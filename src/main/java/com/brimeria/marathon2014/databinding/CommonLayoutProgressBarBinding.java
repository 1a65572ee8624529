/*
 * Binds the common_layout_progress_bar layout, whose only bound view is its RelativeLayout root.
 * inflate passes that root to bind, which casts it and stores it twice, as the private root and as
 * the public rlProgressMain. No child lookups happen, so the only failures are a null view or a
 * root of the wrong type.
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

  public final class CommonLayoutProgressBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlProgressMain;

    private CommonLayoutProgressBarBinding(@NonNull RelativeLayout rootView,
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
    public static CommonLayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // false here makes inflate return the RelativeLayout root itself. Attaching is done with
      // addView afterwards, which requires a non-null parent.
      View root = inflater.inflate(R.layout.common_layout_progress_bar, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CommonLayoutProgressBarBinding bind(@NonNull View rootView) {
      // With no ids to look up, this explicit check is the only guard against a null view.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlProgressMain = (RelativeLayout) rootView;

      return new CommonLayoutProgressBarBinding((RelativeLayout) rootView, rlProgressMain);
    }
  }
