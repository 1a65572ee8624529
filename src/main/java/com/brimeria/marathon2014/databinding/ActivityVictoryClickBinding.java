/*
 * Wraps the activity_victory_click layout, a RelativeLayout root with a crop area, a nested
 * toolbar binding, logo and selfie images, and several containers. It also holds label and value
 * text pairs for bib, name, distance and elapsed time, plus a provision text. bind checks twenty
 * child ids in a fixed order, stops at the first absent one and throws with its resource name.
 * Only when all are found does it build the binding, passing the root twice: once as rootView and
 * once as rlSelfieMain. Both inflate overloads end in bind, so every path yields either a fully
 * populated binding or an exception.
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

public final class ActivityVictoryClickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TouchableWrapper, so the view with id cl_crop must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TouchableWrapper clCrop;

  @NonNull
  public final ConstraintLayout clVictoryClick;

  /**
   * A ToolbarBinding built over the included view with id idtoolbar, not the raw view.
   */
  @NonNull
  public final ToolbarBinding idtoolbar;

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
   * The same object as rootView, taken from the root rather than looked up among its children.
   */
  @NonNull
  public final RelativeLayout rlSelfieMain;

  @NonNull
  public final TextView tvBibLabel;

  @NonNull
  public final TextView tvBibValue;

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
   * Private, so instances come only from bind, which passes an argument only after its lookup has
   * returned non-null.
   */
  private ActivityVictoryClickBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchableWrapper clCrop, @NonNull ConstraintLayout clVictoryClick,
      @NonNull ToolbarBinding idtoolbar, @NonNull ImageView ivLogoSelfie,
      @NonNull ImageView ivSelfiePreview, @NonNull ImageView ivSelfieView,
      @NonNull LinearLayout llDataRunner, @NonNull LinearLayout llToolbar,
      @NonNull LinearLayout llVictoryClick, @NonNull RelativeLayout rlFooter,
      @NonNull RelativeLayout rlLogo, @NonNull RelativeLayout rlSelfieMain,
      @NonNull TextView tvBibLabel, @NonNull TextView tvBibValue,
      @NonNull TextView tvDistanceLabel, @NonNull TextView tvDistanceValue,
      @NonNull TextView tvElapsedLabel, @NonNull TextView tvElapsedValue,
      @NonNull TextView tvNameLabel, @NonNull TextView tvNameValue, @NonNull TextView tvProvision) {
    this.rootView = rootView;
    this.clCrop = clCrop;
    this.clVictoryClick = clVictoryClick;
    this.idtoolbar = idtoolbar;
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

  @NonNull
  public static ActivityVictoryClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVictoryClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below attaches the root, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_victory_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVictoryClickBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_crop;
      // Lookups run in this order, and the first null result decides which id is reported; cl_crop
      // is checked before anything else.
      TouchableWrapper clCrop = ViewBindings.findChildViewById(rootView, id);
      if (clCrop == null) {
        break missingId;
      }

      id = R.id.cl_victory_click;
      ConstraintLayout clVictoryClick = ViewBindings.findChildViewById(rootView, id);
      if (clVictoryClick == null) {
        break missingId;
      }

      id = R.id.idtoolbar;
      // Kept as a plain View, since it is only passed to ToolbarBinding.bind rather than used
      // directly.
      View idtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (idtoolbar == null) {
        break missingId;
      }
      // Created as soon as the toolbar is found, even if a later lookup fails and no binding is
      // returned.
      ToolbarBinding binding_idtoolbar = ToolbarBinding.bind(idtoolbar);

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

      // The id here is ll_Victory_click with a capital V, distinct from cl_victory_click above;
      // both must exist for bind to succeed.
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

      // Cast here, before the remaining text-view lookups, so a root that is not a RelativeLayout
      // throws ClassCastException even if a later view would have been reported missing.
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
      // This is the last required view; once it is found, every constructor argument is non-null.
      TextView tvProvision = ViewBindings.findChildViewById(rootView, id);
      if (tvProvision == null) {
        break missingId;
      }

      // Argument order must match the private constructor exactly, since many arguments share a
      // type and a swap would still compile.
      return new ActivityVictoryClickBinding((RelativeLayout) rootView, clCrop, clVictoryClick,
          binding_idtoolbar, ivLogoSelfie, ivSelfiePreview, ivSelfieView, llDataRunner, llToolbar,
          llVictoryClick, rlFooter, rlLogo, rlSelfieMain, tvBibLabel, tvBibValue, tvDistanceLabel,
          tvDistanceValue, tvElapsedLabel, tvElapsedValue, tvNameLabel, tvNameValue, tvProvision);
    }
    // For example, if tv_bib_value is absent, id still holds R.id.tv_bib_value and the message
    // ends with its package:id/tv_bib_value name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
