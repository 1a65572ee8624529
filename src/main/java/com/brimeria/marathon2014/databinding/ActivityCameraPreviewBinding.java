/*
 * Gives typed, non-null access to the views of the activity_camera_preview layout, including the
 * surface container, capture and switch-camera images, overlays, frame areas and a ViewFlipper.
 * The inflate overloads create the layout and pass its root to bind, which checks each required
 * child in a fixed order, wraps the included toolbar in a ToolbarBinding, and constructs the
 * binding only after every lookup succeeds. The first null lookup stops the checks and throws a
 * NullPointerException naming that id.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCapture;

  @NonNull
  public final FrameLayout flSurfaceView;

  /**
   * Nested binding built from the included view with id ic_toolbar.
   */
  @NonNull
  public final ToolbarBinding icToolbar;

  @NonNull
  public final ImageView ivCaptureInside;

  @NonNull
  public final ImageView ivFrameOverlay;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final RelativeLayout rlBottomOverlay;

  @NonNull
  public final RelativeLayout rlCamera;

  /**
   * Refers to the root view itself rather than a child found by id, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlCameraPreview;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlFrames;

  @NonNull
  public final RelativeLayout rlFramesOuter;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlTopOverlay;

  /**
   * Last view checked in bind, so its absence is reported only when every earlier view was found.
   */
  @NonNull
  public final ViewFlipper viewflipperCameraPreview;

  private ActivityCameraPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCapture, @NonNull FrameLayout flSurfaceView,
      @NonNull ToolbarBinding icToolbar, @NonNull ImageView ivCaptureInside,
      @NonNull ImageView ivFrameOverlay, @NonNull ImageView ivSwitchCamera,
      @NonNull RelativeLayout rlBottomOverlay, @NonNull RelativeLayout rlCamera,
      @NonNull RelativeLayout rlCameraPreview, @NonNull RelativeLayout rlFooter,
      @NonNull RelativeLayout rlFrames, @NonNull RelativeLayout rlFramesOuter,
      @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlTopOverlay,
      @NonNull ViewFlipper viewflipperCameraPreview) {
    this.rootView = rootView;
    this.clCapture = clCapture;
    this.flSurfaceView = flSurfaceView;
    this.icToolbar = icToolbar;
    this.ivCaptureInside = ivCaptureInside;
    this.ivFrameOverlay = ivFrameOverlay;
    this.ivSwitchCamera = ivSwitchCamera;
    this.rlBottomOverlay = rlBottomOverlay;
    this.rlCamera = rlCamera;
    this.rlCameraPreview = rlCameraPreview;
    this.rlFooter = rlFooter;
    this.rlFrames = rlFrames;
    this.rlFramesOuter = rlFramesOuter;
    this.rlProgress = rlProgress;
    this.rlTopOverlay = rlTopOverlay;
    this.viewflipperCameraPreview = viewflipperCameraPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and the root is added
    // manually when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPreviewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; the labelled block lets every failed check jump straight
    // to the error path with that id still set.
    int id;
    missingId: {
      // Checks run in this order, so only the first absent view is reported: if both rl_footer and
      // rl_frames were absent, the message would name rl_footer because it is checked earlier.
      id = R.id.cl_capture;
      ConstraintLayout clCapture = ViewBindings.findChildViewById(rootView, id);
      if (clCapture == null) {
        break missingId;
      }

      id = R.id.fl_surfaceView;
      FrameLayout flSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (flSurfaceView == null) {
        break missingId;
      }

      id = R.id.ic_toolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      // The toolbar include root is handed to ToolbarBinding.bind, giving the nested binding
      // stored in icToolbar.
      ToolbarBinding binding_icToolbar = ToolbarBinding.bind(icToolbar);

      id = R.id.iv_capture_inside;
      ImageView ivCaptureInside = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureInside == null) {
        break missingId;
      }

      id = R.id.iv_frame_overlay;
      ImageView ivFrameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameOverlay == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.rl_bottom_overlay;
      RelativeLayout rlBottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomOverlay == null) {
        break missingId;
      }

      id = R.id.rl_camera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      // No lookup is needed for the root; the cast fails with ClassCastException if the layout
      // root is not a RelativeLayout, before any later check runs.
      RelativeLayout rlCameraPreview = (RelativeLayout) rootView;

      id = R.id.rl_footer;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rl_frames;
      RelativeLayout rlFrames = ViewBindings.findChildViewById(rootView, id);
      if (rlFrames == null) {
        break missingId;
      }

      id = R.id.rl_frames_outer;
      RelativeLayout rlFramesOuter = ViewBindings.findChildViewById(rootView, id);
      if (rlFramesOuter == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rl_top_overlay;
      RelativeLayout rlTopOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rlTopOverlay == null) {
        break missingId;
      }

      id = R.id.viewflipper_camera_preview;
      ViewFlipper viewflipperCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewflipperCameraPreview == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as rlCameraPreview.
      return new ActivityCameraPreviewBinding((RelativeLayout) rootView, clCapture, flSurfaceView,
          binding_icToolbar, ivCaptureInside, ivFrameOverlay, ivSwitchCamera, rlBottomOverlay,
          rlCamera, rlCameraPreview, rlFooter, rlFrames, rlFramesOuter, rlProgress, rlTopOverlay,
          viewflipperCameraPreview);
    }
    // Reached only by a break; getResourceName converts the numeric id of the missing view into
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
