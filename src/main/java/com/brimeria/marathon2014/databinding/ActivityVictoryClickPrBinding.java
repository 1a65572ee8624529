/*
 * Binds the views of the activity_victory_click_pr layout to typed final fields, so callers can
 * reach the crop area, the selfie images, the text views and the containers without doing their
 * own lookups. A caller gets an instance only through inflate or bind. Inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id and passes all of them
 * to the private constructor at once. A missing child stops binding with a NullPointerException
 * naming its id, so a returned binding has every field set. The root must be a RelativeLayout,
 * because bind casts it twice.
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

public final class ActivityVictoryClickPrBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as rlSelfieMain, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TouchableWrapper, so the view under cl_crop must be of that class or the generic
   * lookup result fails with ClassCastException when assigned.
   */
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
   * This is the root itself, not a child view, so it and getRoot() refer to one RelativeLayout.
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
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private ActivityVictoryClickPrBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static ActivityVictoryClickPrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false. Parent is still passed so LayoutInflater can build
   * layout params from it, and the root is added to parent only when attachToParent is true. In
   * that case parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityVictoryClickPrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_victory_click_pr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order. Before each lookup, id is set to
   * that view's id, so a break leaves id naming the first view that is missing. Example: if
   * tv_desc is absent, every earlier lookup succeeds, id equals R.id.tv_desc at the break, and the
   * exception message ends with the full resource name of tv_desc.
   */
  @NonNull
  public static ActivityVictoryClickPrBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a forward jump: each break skips the return and lands on the
    // throw below the block.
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

      // rl_selfie_main is taken from the root by a cast, not looked up, so it cannot cause the
      // missing-id exception. A root of another type fails here with ClassCastException.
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

      return new ActivityVictoryClickPrBinding((RelativeLayout) rootView, clCrop, clVictoryClick,
          ivLogoSelfie, ivSelfiePreview, ivSelfieView, llDataRunner, llToolbar, llVictoryClick,
          rlFooter, rlLogo, rlSelfieMain, tvBibLabel, tvBibValue, tvDesc, tvDistanceLabel,
          tvDistanceValue, tvElapsedLabel, tvElapsedValue, tvNameLabel, tvNameValue, tvProvision);
    }
    // Reached only by a break. At that point id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising the error here makes a missing view fail at bind time rather than later, when one of
    // the fields is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
