/*
 * Binds the activity_selfie layout to thirteen typed view fields: several image views, toolbar and
 * footer containers, a frames RecyclerView and swipe-up views. Twelve are found by id below the
 * root, and rlSelfieMain is the root itself. inflate creates the tree and calls bind, which
 * resolves the ids in declaration order. bind returns an instance only if all twelve are found;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivitySelfieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout despite the cl prefix. The layout's cl_crop view must be a
   * RelativeLayout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout clCrop;

  @NonNull
  public final ImageView ivSelfieBlur;

  @NonNull
  public final ImageView ivSelfieFrame;

  @NonNull
  public final ImageView ivSelfiePreview;

  @NonNull
  public final ImageView ivSelfieView;

  @NonNull
  public final ImageView ivSelfieViewLandscape;

  @NonNull
  public final LinearLayout llRframes;

  @NonNull
  public final LinearLayout llSwipeUp;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlFooter;

  /**
   * The root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlSelfieMain;

  @NonNull
  public final RecyclerView rvFrames;

  @NonNull
  public final TextView tvSwipeUp;

  /**
   * Private, so bind is the only caller, and every argument arrives non-null.
   */
  private ActivitySelfieBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout clCrop,
      @NonNull ImageView ivSelfieBlur, @NonNull ImageView ivSelfieFrame,
      @NonNull ImageView ivSelfiePreview, @NonNull ImageView ivSelfieView,
      @NonNull ImageView ivSelfieViewLandscape, @NonNull LinearLayout llRframes,
      @NonNull LinearLayout llSwipeUp, @NonNull LinearLayout llToolbar,
      @NonNull RelativeLayout rlFooter, @NonNull RelativeLayout rlSelfieMain,
      @NonNull RecyclerView rvFrames, @NonNull TextView tvSwipeUp) {
    this.rootView = rootView;
    this.clCrop = clCrop;
    this.ivSelfieBlur = ivSelfieBlur;
    this.ivSelfieFrame = ivSelfieFrame;
    this.ivSelfiePreview = ivSelfiePreview;
    this.ivSelfieView = ivSelfieView;
    this.ivSelfieViewLandscape = ivSelfieViewLandscape;
    this.llRframes = llRframes;
    this.llSwipeUp = llSwipeUp;
    this.llToolbar = llToolbar;
    this.rlFooter = rlFooter;
    this.rlSelfieMain = rlSelfieMain;
    this.rvFrames = rvFrames;
    this.tvSwipeUp = tvSwipeUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent. The caller must attach getRoot to a hierarchy.
   */
  @NonNull
  public static ActivitySelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that bind receives this layout's root. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfieBinding bind(@NonNull View rootView) {
    // Each lookup first records its id here. A break leaves the block holding the id of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.cl_crop;
      RelativeLayout clCrop = ViewBindings.findChildViewById(rootView, id);
      if (clCrop == null) {
        break missingId;
      }

      id = R.id.iv_selfie_blur;
      ImageView ivSelfieBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfieBlur == null) {
        break missingId;
      }

      id = R.id.iv_selfie_frame;
      ImageView ivSelfieFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfieFrame == null) {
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

      id = R.id.iv_selfie_view_landscape;
      ImageView ivSelfieViewLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfieViewLandscape == null) {
        break missingId;
      }

      // Reports ll_rframes if absent. Lookups before this point succeeded, and none after it has
      // run yet.
      id = R.id.ll_rframes;
      LinearLayout llRframes = ViewBindings.findChildViewById(rootView, id);
      if (llRframes == null) {
        break missingId;
      }

      id = R.id.ll_swipe_up;
      LinearLayout llSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeUp == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      // Placed between lookups in field order. It needs no search or null check because it is the
      // root view cast to RelativeLayout.
      RelativeLayout rlSelfieMain = (RelativeLayout) rootView;

      // id is reassigned here, so a failure at rv_frames or later reports that id and not
      // rl_footer.
      id = R.id.rv_frames;
      RecyclerView rvFrames = ViewBindings.findChildViewById(rootView, id);
      if (rvFrames == null) {
        break missingId;
      }

      id = R.id.tv_swipe_up;
      TextView tvSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeUp == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout fails with ClassCastException for any other root type,
      // the same check already made when rlSelfieMain was set.
      return new ActivitySelfieBinding((RelativeLayout) rootView, clCrop, ivSelfieBlur,
          ivSelfieFrame, ivSelfiePreview, ivSelfieView, ivSelfieViewLandscape, llRframes, llSwipeUp,
          llToolbar, rlFooter, rlSelfieMain, rvFrames, tvSwipeUp);
    }
    // Reached only through a break. getResourceName gives the full name of the missing id, for
    // example ending in :id/tv_swipe_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
