/*
 * Binds the activity_practice_run_click_new layout, which has a RelativeLayout root, to typed
 * fields. These are a TouchableWrapper, a ConstraintLayout, an included toolbar wrapped as a
 * ToolbarBinding, two ImageViews, a LinearLayout, and the root itself as rlSelfieMain. Both
 * inflate overloads end in bind. bind looks up six children by id in order, binds the include as
 * soon as it is found, and throws naming the first missing id.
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

public final class ActivityPracticeRunClickNewBinding implements ViewBinding {
  /**
   * Same object as rlSelfieMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchableWrapper clCrop;

  @NonNull
  public final ConstraintLayout clVictoryClick;

  /**
   * Wraps the view found under R.id.inc_toolbar; its inner views are reached through this binding
   * rather than as fields here.
   */
  @NonNull
  public final ToolbarBinding incToolbar;

  @NonNull
  public final ImageView ivSelfiePreview;

  @NonNull
  public final ImageView ivSelfieView;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlSelfieMain;

  private ActivityPracticeRunClickNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchableWrapper clCrop, @NonNull ConstraintLayout clVictoryClick,
      @NonNull ToolbarBinding incToolbar, @NonNull ImageView ivSelfiePreview,
      @NonNull ImageView ivSelfieView, @NonNull LinearLayout llToolbar,
      @NonNull RelativeLayout rlSelfieMain) {
    this.rootView = rootView;
    this.clCrop = clCrop;
    this.clVictoryClick = clVictoryClick;
    this.incToolbar = incToolbar;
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
  public static ActivityPracticeRunClickNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller must add getRoot() to a parent or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPracticeRunClickNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; bind needs the layout's own root, so attaching is
    // a separate step.
    View root = inflater.inflate(R.layout.activity_practice_run_click_new, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPracticeRunClickNewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order; id keeps the last attempted id, so the throw below names
      // the first missing view.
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
      // Kept as a plain View and handed to ToolbarBinding.bind, which runs before
      // iv_selfie_preview and the later views are checked.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_incToolbar = ToolbarBinding.bind(incToolbar);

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

      // The root is taken by cast because findChildViewById searches only descendants; a root that
      // is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlSelfieMain = (RelativeLayout) rootView;

      return new ActivityPracticeRunClickNewBinding((RelativeLayout) rootView, clCrop,
          clVictoryClick, binding_incToolbar, ivSelfiePreview, ivSelfieView, llToolbar,
          rlSelfieMain);
    }
    // A layout missing iv_selfie_view, for example, yields a message ending in id/iv_selfie_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
