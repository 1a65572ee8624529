/*
 * Gives typed access to a bottom-icons layout: five ImageViews, five ConstraintLayouts, five plain
 * Views and the LinearLayout root. inflate loads the layout and passes its root to bind. bind
 * resolves the fifteen child ids in a fixed order and throws, naming the first id it cannot find.
 * Otherwise it builds the holder through the private constructor, whose fields never change
 * afterwards. medalContainer is the root itself rather than a child, so it and getRoot return the
 * same view.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class IncludeVirtualRunBottomIconsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBallotBottomIcon;

  @NonNull
  public final ImageView ivCertificate;

  @NonNull
  public final ImageView ivFinishLine;

  @NonNull
  public final ImageView ivMedalBottomIcon;

  @NonNull
  public final ImageView ivPhotosBottomIcon;

  /**
   * The five ll fields here are ConstraintLayouts. IncludeVirtualRunBottomIconsCopyBinding uses
   * the same ids but types four of them as LinearLayout, so a holder of one class cannot stand in
   * for the other.
   */
  @NonNull
  public final ConstraintLayout llBallot;

  @NonNull
  public final ConstraintLayout llDigitalCertificate;

  @NonNull
  public final ConstraintLayout llDigitalMedal;

  @NonNull
  public final ConstraintLayout llFinishLine;

  @NonNull
  public final ConstraintLayout llPhotos;

  /**
   * Set to rootView in bind, not found by id.
   */
  @NonNull
  public final LinearLayout medalContainer;

  /**
   * Typed only as View, so any widget under this id is accepted without a cast failure, unlike the
   * ImageView and ConstraintLayout fields.
   */
  @NonNull
  public final View viewDisableBallot;

  @NonNull
  public final View viewDisableCert;

  @NonNull
  public final View viewDisableFinish;

  @NonNull
  public final View viewDisableMedal;

  @NonNull
  public final View viewDisablePhotos;

  private IncludeVirtualRunBottomIconsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBallotBottomIcon, @NonNull ImageView ivCertificate,
      @NonNull ImageView ivFinishLine, @NonNull ImageView ivMedalBottomIcon,
      @NonNull ImageView ivPhotosBottomIcon, @NonNull ConstraintLayout llBallot,
      @NonNull ConstraintLayout llDigitalCertificate, @NonNull ConstraintLayout llDigitalMedal,
      @NonNull ConstraintLayout llFinishLine, @NonNull ConstraintLayout llPhotos,
      @NonNull LinearLayout medalContainer, @NonNull View viewDisableBallot,
      @NonNull View viewDisableCert, @NonNull View viewDisableFinish, @NonNull View viewDisableMedal,
      @NonNull View viewDisablePhotos) {
    this.rootView = rootView;
    this.ivBallotBottomIcon = ivBallotBottomIcon;
    this.ivCertificate = ivCertificate;
    this.ivFinishLine = ivFinishLine;
    this.ivMedalBottomIcon = ivMedalBottomIcon;
    this.ivPhotosBottomIcon = ivPhotosBottomIcon;
    this.llBallot = llBallot;
    this.llDigitalCertificate = llDigitalCertificate;
    this.llDigitalMedal = llDigitalMedal;
    this.llFinishLine = llFinishLine;
    this.llPhotos = llPhotos;
    this.medalContainer = medalContainer;
    this.viewDisableBallot = viewDisableBallot;
    this.viewDisableCert = viewDisableCert;
    this.viewDisableFinish = viewDisableFinish;
    this.viewDisableMedal = viewDisableMedal;
    this.viewDisablePhotos = viewDisablePhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVirtualRunBottomIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVirtualRunBottomIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, if any, only shapes the root's layout params.
    // Attaching happens by hand next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_virtual_run_bottom_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVirtualRunBottomIconsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in this order, and id always holds the id of the current lookup. The first null
    // jumps past the return to the code that names that id.
    missingId: {
      id = R.id.iv_ballot_bottom_icon;
      ImageView ivBallotBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBallotBottomIcon == null) {
        break missingId;
      }

      id = R.id.iv_certificate;
      ImageView ivCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificate == null) {
        break missingId;
      }

      id = R.id.iv_finish_line;
      ImageView ivFinishLine = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishLine == null) {
        break missingId;
      }

      id = R.id.iv_medal_bottom_icon;
      ImageView ivMedalBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBottomIcon == null) {
        break missingId;
      }

      id = R.id.iv_photos_bottom_icon;
      ImageView ivPhotosBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotosBottomIcon == null) {
        break missingId;
      }

      id = R.id.ll_ballot;
      // findChildViewById is generic, so the cast happens at this assignment. A view of another
      // type under ll_ballot throws ClassCastException, not the missing-view exception.
      ConstraintLayout llBallot = ViewBindings.findChildViewById(rootView, id);
      if (llBallot == null) {
        break missingId;
      }

      id = R.id.ll_digital_certificate;
      ConstraintLayout llDigitalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llDigitalCertificate == null) {
        break missingId;
      }

      id = R.id.ll_digital_medal;
      ConstraintLayout llDigitalMedal = ViewBindings.findChildViewById(rootView, id);
      if (llDigitalMedal == null) {
        break missingId;
      }

      id = R.id.ll_finish_line;
      ConstraintLayout llFinishLine = ViewBindings.findChildViewById(rootView, id);
      if (llFinishLine == null) {
        break missingId;
      }

      id = R.id.ll_photos;
      ConstraintLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a LinearLayout therefore fails here
      // only after the ten children above were found.
      LinearLayout medalContainer = (LinearLayout) rootView;

      id = R.id.view_disable_ballot;
      View viewDisableBallot = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableBallot == null) {
        break missingId;
      }

      id = R.id.view_disable_cert;
      View viewDisableCert = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableCert == null) {
        break missingId;
      }

      id = R.id.view_disable_finish;
      View viewDisableFinish = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableFinish == null) {
        break missingId;
      }

      id = R.id.view_disable_medal;
      View viewDisableMedal = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableMedal == null) {
        break missingId;
      }

      id = R.id.view_disable_photos;
      View viewDisablePhotos = ViewBindings.findChildViewById(rootView, id);
      if (viewDisablePhotos == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root is passed again as rootView, so
      // rootView and medalContainer are the same object.
      return new IncludeVirtualRunBottomIconsBinding((LinearLayout) rootView, ivBallotBottomIcon,
          ivCertificate, ivFinishLine, ivMedalBottomIcon, ivPhotosBottomIcon, llBallot,
          llDigitalCertificate, llDigitalMedal, llFinishLine, llPhotos, medalContainer,
          viewDisableBallot, viewDisableCert, viewDisableFinish, viewDisableMedal,
          viewDisablePhotos);
    }
    // The id left by the failed lookup becomes a name of the form package:id/entry, for example
    // "...:id/view_disable_cert" if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
