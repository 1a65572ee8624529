/*
 * Binds the vr_race_feature layout, whose root is a ConstraintLayout, to typed fields for two
 * feature entries, audio and halfway selfie, each with an image, a ConstraintLayout container, a
 * title and a plain view, plus a LinearLayout row. The inflate overloads create the tree and pass
 * its root to bind, which locates all nine children by id and constructs the binding only if none
 * is missing. The fields are final, so each binding stays tied to the one view tree it was built
 * from.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrRaceFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivHalfSelfie;

  /**
   * Typed as ConstraintLayout; the lookup below casts to that class, so the layout must use it at
   * ll_audio and ll_halfway_selfie.
   */
  @NonNull
  public final ConstraintLayout llAudio;

  @NonNull
  public final ConstraintLayout llHalfwaySelfie;

  @NonNull
  public final LinearLayout llrow;

  @NonNull
  public final TextView titleAudio;

  @NonNull
  public final TextView tvSelfieTitle;

  /**
   * Plain View fields, so any view class at view_disable_audio and view_disable_half_way_selfie is
   * accepted.
   */
  @NonNull
  public final View viewDisableAudio;

  @NonNull
  public final View viewDisableHalfWaySelfie;

  private VrRaceFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAudio,
      @NonNull ImageView ivHalfSelfie, @NonNull ConstraintLayout llAudio,
      @NonNull ConstraintLayout llHalfwaySelfie, @NonNull LinearLayout llrow,
      @NonNull TextView titleAudio, @NonNull TextView tvSelfieTitle,
      @NonNull View viewDisableAudio, @NonNull View viewDisableHalfWaySelfie) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivHalfSelfie = ivHalfSelfie;
    this.llAudio = llAudio;
    this.llHalfwaySelfie = llHalfwaySelfie;
    this.llrow = llrow;
    this.titleAudio = titleAudio;
    this.tvSelfieTitle = tvSelfieTitle;
    this.viewDisableAudio = viewDisableAudio;
    this.viewDisableHalfWaySelfie = viewDisableHalfWaySelfie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrRaceFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrRaceFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.vr_race_feature, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, which receives the root here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrRaceFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the throw below, skipping every later lookup in this block.
    missingId: {
      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_half_selfie;
      ImageView ivHalfSelfie = ViewBindings.findChildViewById(rootView, id);
      if (ivHalfSelfie == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      // findChildViewById takes its return type from this assignment, so a view of another class
      // at ll_audio fails with ClassCastException here rather than yielding null.
      ConstraintLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_halfway_selfie;
      ConstraintLayout llHalfwaySelfie = ViewBindings.findChildViewById(rootView, id);
      if (llHalfwaySelfie == null) {
        break missingId;
      }

      id = R.id.llrow;
      LinearLayout llrow = ViewBindings.findChildViewById(rootView, id);
      if (llrow == null) {
        break missingId;
      }

      id = R.id.title_audio;
      TextView titleAudio = ViewBindings.findChildViewById(rootView, id);
      if (titleAudio == null) {
        break missingId;
      }

      id = R.id.tv_selfie_title;
      TextView tvSelfieTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfieTitle == null) {
        break missingId;
      }

      id = R.id.view_disable_audio;
      View viewDisableAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableAudio == null) {
        break missingId;
      }

      id = R.id.view_disable_half_way_selfie;
      View viewDisableHalfWaySelfie = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableHalfWaySelfie == null) {
        break missingId;
      }

      // All nine views were found; a root that is not a ConstraintLayout throws ClassCastException
      // on this cast.
      return new VrRaceFeatureBinding((ConstraintLayout) rootView, ivAudio, ivHalfSelfie, llAudio,
          llHalfwaySelfie, llrow, titleAudio, tvSelfieTitle, viewDisableAudio,
          viewDisableHalfWaySelfie);
    }
    // For example, a layout lacking view_disable_audio arrives here with id set to
    // R.id.view_disable_audio, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
