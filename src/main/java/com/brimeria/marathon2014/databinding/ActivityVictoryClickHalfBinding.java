/*
 * Gives typed access to the views of the activity_victory_click_half layout. inflate loads the
 * layout and passes its root to bind, which looks up each required child by ID and hands them all
 * to the private constructor. The resulting final references stay fixed for the life of the
 * binding, and getRoot returns the top-level RelativeLayout. If a required child is absent from
 * the hierarchy, binding stops with a NullPointerException naming that ID, so a layout edit that
 * drops or renames an ID breaks bind at runtime.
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

public final class ActivityVictoryClickHalfBinding implements ViewBinding {
  /**
   * Top-level view of the inflated hierarchy; bind stores this same object here and in
   * rlSelfieMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchableWrapper clCrop;

  @NonNull
  public final ConstraintLayout clVictoryClick;

  @NonNull
  public final ImageView ivLogoSelfie;

  @NonNull
  public final ImageView ivSelfiePreview;

  @NonNull
  public final ImageView ivSelfieView;

  @NonNull
  public final LinearLayout llDataRunner;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout llVictoryClick;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlLogo;

  /**
   * Not found by ID lookup: it is the root view cast to RelativeLayout, so it and getRoot() refer
   * to one object.
   */
  @NonNull
  public final RelativeLayout rlSelfieMain;

  @NonNull
  public final TextView tvBibLabel;

  @NonNull
  public final TextView tvBibValue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvElapsedLabel;

  @NonNull
  public final TextView tvElapsedValue;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvProvision;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * once to a live view and never reassigned.
   */
  private ActivityVictoryClickHalfBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchableWrapper clCrop, @NonNull ConstraintLayout clVictoryClick,
      @NonNull ImageView ivLogoSelfie, @NonNull ImageView ivSelfiePreview,
      @NonNull ImageView ivSelfieView, @NonNull LinearLayout llDataRunner,
      @NonNull LinearLayout llToolbar, @NonNull LinearLayout llVictoryClick,
      @NonNull RelativeLayout rlFooter, @NonNull RelativeLayout rlLogo,
      @NonNull RelativeLayout rlSelfieMain, @NonNull TextView tvBibLabel,
      @NonNull TextView tvBibValue, @NonNull TextView tvDesc, @NonNull TextView tvDistanceLabel,
      @NonNull TextView tvDistanceValue, @NonNull TextView tvElapsedLabel,
      @NonNull TextView tvElapsedValue, @NonNull TextView tvNameLabel,
      @NonNull TextView tvNameValue, @NonNull TextView tvProvision) {
    this.rootView = rootView;
    this.clCrop = clCrop;
    this.clVictoryClick = clVictoryClick;
    this.ivLogoSelfie = ivLogoSelfie;
    this.ivSelfiePreview = ivSelfiePreview;
    this.ivSelfieView = ivSelfieView;
    this.llDataRunner = llDataRunner;
    this.llToolbar = llToolbar;
    this.llVictoryClick = llVictoryClick;
    this.rlFooter = rlFooter;
    this.rlLogo = rlLogo;
    this.rlSelfieMain = rlSelfieMain;
    this.tvBibLabel = tvBibLabel;
    this.tvBibValue = tvBibValue;
    this.tvDesc = tvDesc;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvDistanceValue = tvDistanceValue;
    this.tvElapsedLabel = tvElapsedLabel;
    this.tvElapsedValue = tvElapsedValue;
    this.tvNameLabel = tvNameLabel;
    this.tvNameValue = tvNameValue;
    this.tvProvision = tvProvision;
  }

  /**
   * Returns the root that was produced by inflate or passed to bind, whether or not it has been
   * attached to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static ActivityVictoryClickHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent only supplies LayoutParams, then adds the root
   * itself when attachToParent is true. That path needs a non-null parent; a null parent with
   * false gives the same detached result as the one-argument overload.
   */
  @NonNull
  public static ActivityVictoryClickHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_victory_click_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The top view must be a RelativeLayout, because the root is cast without a check further down
   * and any other type throws ClassCastException.
   */
  @NonNull
  public static ActivityVictoryClickHalfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on the first null, so the
    // code after the block knows which ID failed. Lookups run in a fixed order: if both tv_desc
    // and tv_provision are absent, only tv_desc is reported.
    missingId: {
      id = R.id.cl_crop;
      // findChildViewById searches below rootView rather than matching rootView itself, which is
      // why the root's own reference is taken by cast instead of by lookup.
      TouchableWrapper clCrop = ViewBindings.findChildViewById(rootView, id);
      if (clCrop == null) {
        break missingId;
      }

      id = R.id.cl_victory_click;
      ConstraintLayout clVictoryClick = ViewBindings.findChildViewById(rootView, id);
      if (clVictoryClick == null) {
        break missingId;
      }

      id = R.id.iv_logo_selfie;
      ImageView ivLogoSelfie = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSelfie == null) {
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

      id = R.id.ll_data_runner;
      LinearLayout llDataRunner = ViewBindings.findChildViewById(rootView, id);
      if (llDataRunner == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.ll_Victory_click;
      LinearLayout llVictoryClick = ViewBindings.findChildViewById(rootView, id);
      if (llVictoryClick == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_distance_label;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_elapsed_label;
      TextView tvElapsedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedLabel == null) {
        break missingId;
      }

      id = R.id.tv_elapsed_value;
      TextView tvElapsedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedValue == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_provision;
      TextView tvProvision = ViewBindings.findChildViewById(rootView, id);
      if (tvProvision == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; rootView goes in twice, once as the root
      // and once as rlSelfieMain.
      return new ActivityVictoryClickHalfBinding((RelativeLayout) rootView, clCrop, clVictoryClick,
          ivLogoSelfie, ivSelfiePreview, ivSelfieView, llDataRunner,
          llToolbar, llVictoryClick, rlFooter,
          rlLogo, rlSelfieMain, tvBibLabel, tvBibValue, tvDesc, tvDistanceLabel, tvDistanceValue,
          tvElapsedLabel, tvElapsedValue, tvNameLabel, tvNameValue, tvProvision);
    }
    // id still holds the ID from the failed lookup, and getResourceName turns it into a readable
    // resource name for the message, e.g. a missing tv_desc yields text ending in id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, instead of leaving a null field
    // to be dereferenced later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
