/*
 * Wraps a row_selfie_frame row that has a single bound child, one ImageView, alongside its
 * RelativeLayout root. inflate builds the tree and passes it to bind, which finds that image or
 * throws an exception naming its id.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowSelfieFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the only child bind looks up, and binding fails unless a view with the iv_selfie_frame
   * id exists below the root.
   */
  @NonNull
  public final ImageView ivSelfieFrame;

  private RowSelfieFrameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelfieFrame) {
    this.rootView = rootView;
    this.ivSelfieFrame = ivSelfieFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelfieFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelfieFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the row's own root returns for bind. When
    // attachToParent is true, parent must be non-null for the later addView.
    View root = inflater.inflate(R.layout.row_selfie_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelfieFrameBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // With a single lookup, the break is taken only when iv_selfie_frame is missing, and the
    // message then ends with package:id/iv_selfie_frame.
    missingId: {
      id = R.id.iv_selfie_frame;
      ImageView ivSelfieFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfieFrame == null) {
        break missingId;
      }

      // The cast runs only after the image is found and throws ClassCastException if the root is
      // not a RelativeLayout.
      return new RowSelfieFrameBinding((RelativeLayout) rootView, ivSelfieFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
