/*
 * Binds the activity_victory_click_halfway layout. inflate loads the layout, bind resolves each
 * required child by ID in a fixed order, and the private constructor stores them. The toolbar is
 * exposed through a nested ToolbarBinding built from the included view, and the root
 * RelativeLayout doubles as rlSelfieMain. A missing required ID aborts binding with a
 * NullPointerException naming that ID.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.camera_frames.util.TouchableWrapper;

public final class ActivityVictoryClickHalfwayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchableWrapper clCrop;

  @NonNull
  public final ConstraintLayout clVictoryClick;

  /**
   * Holds a binding object rather than a view; it is created only after the inc_toolbar view
   * itself has been found.
   */
  @NonNull
  public final ToolbarBinding incToolbar;

  @NonNull
  public final ImageView ivHalfwayFrame;

  @NonNull
  public final ImageView ivSelfiePreview;

  @NonNull
  public final ImageView ivSelfieView;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * The root view cast to RelativeLayout, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlSelfieMain;

  private ActivityVictoryClickHalfwayBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchableWrapper clCrop, @NonNull ConstraintLayout clVictoryClick,
      @NonNull ToolbarBinding incToolbar, @NonNull ImageView ivHalfwayFrame,
      @NonNull ImageView ivSelfiePreview, @NonNull ImageView ivSelfieView,
      @NonNull LinearLayout llToolbar, @NonNull RelativeLayout rlSelfieMain) {
    this.rootView = rootView;
    this.clCrop = clCrop;
    this.clVictoryClick = clVictoryClick;
    this.incToolbar = incToolbar;
    this.ivHalfwayFrame = ivHalfwayFrame;
    this.ivSelfiePreview = ivSelfiePreview;
    this.ivSelfieView = ivSelfieView;
    this.llToolbar = llToolbar;
    this.rlSelfieMain = rlSelfieMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVictoryClickHalfwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; when attachToParent is true the root
   * is added here, and that path requires a non-null parent.
   */
  @NonNull
  public static ActivityVictoryClickHalfwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_victory_click_halfway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVictoryClickHalfwayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run inside this block. The first one that returns null leaves id at that ID
    // and jumps past the return to the exception.
    missingId: {
      id = R.id.cl_crop;
      TouchableWrapper clCrop = ViewBindings.findChildViewById(rootView, id);
      if (clCrop == null) {
        break missingId;
      }

      id = R.id.cl_victory_click;
      ConstraintLayout clVictoryClick = ViewBindings.findChildViewById(rootView, id);
      if (clVictoryClick == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      // The view is fetched as a plain View and then handed to ToolbarBinding.bind; the null check
      // must come first so that call never receives null.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_incToolbar = ToolbarBinding.bind(incToolbar);

      id = R.id.iv_halfway_frame;
      ImageView ivHalfwayFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivHalfwayFrame == null) {
        break missingId;
      }

      id = R.id.iv_selfie_preview;
      ImageView ivSelfiePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfiePreview == null) {
        break missingId;
      }

      id = R.id.iv_selfie_view;
      ImageView ivSelfieView = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfieView == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this role; the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlSelfieMain = (RelativeLayout) rootView;

      return new ActivityVictoryClickHalfwayBinding((RelativeLayout) rootView, clCrop,
          clVictoryClick, binding_incToolbar, ivHalfwayFrame, ivSelfiePreview, ivSelfieView,
          llToolbar, rlSelfieMain);
    }
    // id is the ID of whichever lookup broke out of the block, converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
