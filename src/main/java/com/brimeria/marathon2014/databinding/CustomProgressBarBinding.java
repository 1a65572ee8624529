/*
 * Binds the custom_progress_bar layout to its image and progress bar. The root is a
 * ConstraintLayout rather than a LinearLayout. inflate inflates the layout detached, optionally
 * adds it to a parent, and passes the root to bind. bind looks up the image and then the progress
 * bar, and casts the root only once both are found. An absent id raises NullPointerException with
 * its resource name.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

  public final class CustomProgressBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivProgress;

    @NonNull
    public final ProgressBar progressBar;

    private CustomProgressBarBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView ivProgress, @NonNull ProgressBar progressBar) {
      this.rootView = rootView;
      this.ivProgress = ivProgress;
      this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CustomProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomProgressBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the returned view as the ConstraintLayout root. The optional attach uses
      // addView and therefore needs a non-null parent.
      View root = inflater.inflate(R.layout.custom_progress_bar, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CustomProgressBarBinding bind(@NonNull View rootView) {
      int id;
      // The lookup result is cast to the type of the variable it is assigned to. A view that
      // exists under an id but has a different type throws ClassCastException rather than the
      // missing-id exception.
      missingId: {
        id = R.id.iv_progress;
        ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
        if (ivProgress == null) {
          break missingId;
        }

        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        // A root that is not a ConstraintLayout fails here, and only after both lookups have
        // succeeded.
        return new CustomProgressBarBinding((ConstraintLayout) rootView, ivProgress, progressBar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
