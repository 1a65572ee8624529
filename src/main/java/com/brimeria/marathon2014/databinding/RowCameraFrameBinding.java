/*
 * Binds the row_camera_frame layout, a RelativeLayout row holding two ImageViews. inflate creates
 * the row and bind checks that both images exist before building the object. The main-layout field
 * is the root view itself rather than a child, so only two lookups can fail.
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

  public final class RowCameraFrameBinding implements ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivFrame;

    @NonNull
    public final ImageView ivSelectedImg;

    @NonNull
    public final RelativeLayout rlFramesMainLayout;

    /**
     * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
     * rlFramesMainLayout.
     */
    private RowCameraFrameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFrame,
        @NonNull ImageView ivSelectedImg, @NonNull RelativeLayout rlFramesMainLayout) {
      this.rootView = rootView;
      this.ivFrame = ivFrame;
      this.ivSelectedImg = ivSelectedImg;
      this.rlFramesMainLayout = rlFramesMainLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static RowCameraFrameBinding inflate(@NonNull LayoutInflater inflater) {
      // Produces a row not attached to any parent, with no layout params from a container.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCameraFrameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, if given, supplies layout params while attach stays false. addView then
      // attaches the row, and it needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.row_camera_frame, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RowCameraFrameBinding bind(@NonNull View rootView) {
      int id;
      // If iv_frame is missing, the block is left with id set to R.id.iv_frame, so that is the
      // name put in the exception.
      missingId: {
        id = R.id.iv_frame;
        ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
        if (ivFrame == null) {
          break missingId;
        }

        id = R.id.iv_selected_img;
        ImageView ivSelectedImg = ViewBindings.findChildViewById(rootView, id);
        if (ivSelectedImg == null) {
          break missingId;
        }

        // The root itself is the frames main layout.
        RelativeLayout rlFramesMainLayout = (RelativeLayout) rootView;

        // Both arguments are the same object, so getRoot() and rlFramesMainLayout refer to the
        // same view.
        return new RowCameraFrameBinding((RelativeLayout) rootView, ivFrame, ivSelectedImg,
            rlFramesMainLayout);
      }
      // The numeric ID becomes a readable resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
