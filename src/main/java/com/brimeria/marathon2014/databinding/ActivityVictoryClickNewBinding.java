/*
 * Binds the activity_victory_click_new layout. inflate loads the layout, and bind resolves
 * thirteen required children by ID, wraps the included toolbar in a ToolbarBinding, and hands
 * everything to the private constructor. The root RelativeLayout is stored both as the root and as
 * rlSelfieMain. All fields are final and non-null once built; a layout missing any required ID
 * fails in bind with a NullPointerException that names the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.camera_frames.util.TouchableWrapper;

public final class ActivityVictoryClickNewBinding implements ViewBinding {
  /**
   * Top-level view of the hierarchy, shared with rlSelfieMain and returned by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchableWrapper clCrop;

  @NonNull
  public final ConstraintLayout clVictoryClick;

  /**
   * A nested binding rather than a view; the toolbar's own children are reached through it instead
   * of through fields of this class.
   */
  @NonNull
  public final ToolbarBinding incToolbar;

  @NonNull
  public final ImageView ivSelfiePreview;

  @NonNull
  public final ImageView ivSelfieView;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Same object as rootView, taken by cast rather than by ID lookup.
   */
  @NonNull
  public final RelativeLayout rlSelfieMain;

  @NonNull
  public final TextView tvBibLabel;

  @NonNull
  public final TextView tvBibValue;

  @NonNull
  public final TextView tvDistanceMiles;

  @NonNull
  public final TextView tvHashtag;

  @NonNull
  public final TextView tvMiles;

  @NonNull
  public final TextView tvMilesDown;

  @NonNull
  public final TextView tvName;

  /**
   * Called only from bind once every lookup has succeeded, so no argument is ever null and each
   * field is assigned exactly once.
   */
  private ActivityVictoryClickNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchableWrapper clCrop, @NonNull ConstraintLayout clVictoryClick,
      @NonNull ToolbarBinding incToolbar, @NonNull ImageView ivSelfiePreview,
      @NonNull ImageView ivSelfieView, @NonNull LinearLayout llToolbar,
      @NonNull RelativeLayout rlSelfieMain, @NonNull TextView tvBibLabel,
      @NonNull TextView tvBibValue, @NonNull TextView tvDistanceMiles, @NonNull TextView tvHashtag,
      @NonNull TextView tvMiles, @NonNull TextView tvMilesDown, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clCrop = clCrop;
    this.clVictoryClick = clVictoryClick;
    this.incToolbar = incToolbar;
    this.ivSelfiePreview = ivSelfiePreview;
    this.ivSelfieView = ivSelfieView;
    this.llToolbar = llToolbar;
    this.rlSelfieMain = rlSelfieMain;
    this.tvBibLabel = tvBibLabel;
    this.tvBibValue = tvBibValue;
    this.tvDistanceMiles = tvDistanceMiles;
    this.tvHashtag = tvHashtag;
    this.tvMiles = tvMiles;
    this.tvMilesDown = tvMilesDown;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent LayoutParams; the caller decides where it goes.
   */
  @NonNull
  public static ActivityVictoryClickNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false and then calling addView lets the parent supply LayoutParams without
   * attaching twice. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ActivityVictoryClickNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_victory_click_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, and it must be a RelativeLayout, since it is cast
   * without a check.
   */
  @NonNull
  public static ActivityVictoryClickNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id set to that ID. For
    // example, if both tv_hashtag and tv_name are absent, bind stops at tv_hashtag and reports
    // only that one.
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
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The included view has already been checked for null before it is wrapped, so
      // ToolbarBinding.bind always receives a found view.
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

      // findChildViewById searches only below rootView, so the root's own reference comes from
      // this cast instead of a lookup.
      RelativeLayout rlSelfieMain = (RelativeLayout) rootView;

      id = R.id.tv_bib_label;
      TextView tvBibLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBibLabel == null) {
        break missingId;
      }

      id = R.id.tv_bib_value;
      TextView tvBibValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBibValue == null) {
        break missingId;
      }

      id = R.id.tv_distance_miles;
      TextView tvDistanceMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceMiles == null) {
        break missingId;
      }

      id = R.id.tv_hashtag;
      TextView tvHashtag = ViewBindings.findChildViewById(rootView, id);
      if (tvHashtag == null) {
        break missingId;
      }

      id = R.id.tv_miles;
      TextView tvMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvMiles == null) {
        break missingId;
      }

      id = R.id.tv_miles_down;
      TextView tvMilesDown = ViewBindings.findChildViewById(rootView, id);
      if (tvMilesDown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView is passed both as the root and
      // as rlSelfieMain.
      return new ActivityVictoryClickNewBinding((RelativeLayout) rootView, clCrop, clVictoryClick,
          binding_incToolbar, ivSelfiePreview, ivSelfieView, llToolbar, rlSelfieMain, tvBibLabel,
          tvBibValue, tvDistanceMiles, tvHashtag, tvMiles, tvMilesDown, tvName);
    }
    // id still holds the failed lookup's ID, and getResourceName turns it into a readable name,
    // e.g. a missing tv_name yields a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
