/*
 * Gives typed access to a variant of the bottom-icons layout. It has the same fifteen child ids as
 * IncludeVirtualRunBottomIconsBinding, but only ll_ballot is a ConstraintLayout;
 * ll_digital_certificate, ll_digital_medal, ll_finish_line and ll_photos are LinearLayouts.
 * inflate loads include_virtual_run_bottom_icons_copy and calls bind. bind resolves the ids in a
 * fixed order and throws on the first one missing. IncludeVirtualRunResultsBinding calls this bind
 * directly on an included view, so a failure here surfaces through that class's bind.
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

public final class IncludeVirtualRunBottomIconsCopyBinding implements ViewBinding {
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
   * The only ConstraintLayout among the ll fields; the four that follow are LinearLayouts.
   */
  @NonNull
  public final ConstraintLayout llBallot;

  /**
   * Typed as LinearLayout, so the layout must have a LinearLayout or a subclass under this id.
   */
  @NonNull
  public final LinearLayout llDigitalCertificate;

  @NonNull
  public final LinearLayout llDigitalMedal;

  @NonNull
  public final LinearLayout llFinishLine;

  @NonNull
  public final LinearLayout llPhotos;

  /**
   * Not found by id: bind stores the root here.
   */
  @NonNull
  public final LinearLayout medalContainer;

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

  private IncludeVirtualRunBottomIconsCopyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBallotBottomIcon, @NonNull ImageView ivCertificate,
      @NonNull ImageView ivFinishLine, @NonNull ImageView ivMedalBottomIcon,
      @NonNull ImageView ivPhotosBottomIcon, @NonNull ConstraintLayout llBallot,
      @NonNull LinearLayout llDigitalCertificate, @NonNull LinearLayout llDigitalMedal,
      @NonNull LinearLayout llFinishLine, @NonNull LinearLayout llPhotos,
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
  public static IncludeVirtualRunBottomIconsCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVirtualRunBottomIconsCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies layout params. addView below attaches
    // by hand, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.include_virtual_run_bottom_icons_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVirtualRunBottomIconsCopyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // id tracks the current lookup, so when a lookup returns null, the break leaves id pointing at
    // the view that is missing. Order decides which id is reported when several are absent.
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
      ConstraintLayout llBallot = ViewBindings.findChildViewById(rootView, id);
      if (llBallot == null) {
        break missingId;
      }

      id = R.id.ll_digital_certificate;
      // The cast to LinearLayout happens at this assignment. If the view under
      // ll_digital_certificate has another type, this throws ClassCastException rather than the
      // missing-view exception.
      LinearLayout llDigitalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llDigitalCertificate == null) {
        break missingId;
      }

      id = R.id.ll_digital_medal;
      LinearLayout llDigitalMedal = ViewBindings.findChildViewById(rootView, id);
      if (llDigitalMedal == null) {
        break missingId;
      }

      id = R.id.ll_finish_line;
      LinearLayout llFinishLine = ViewBindings.findChildViewById(rootView, id);
      if (llFinishLine == null) {
        break missingId;
      }

      id = R.id.ll_photos;
      LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      // Casting the root between lookups means a non-LinearLayout root is only caught after the
      // first ten children are found.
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

      // All fifteen children were found. rootView and medalContainer are passed the same object.
      return new IncludeVirtualRunBottomIconsCopyBinding((LinearLayout) rootView,
          ivBallotBottomIcon, ivCertificate, ivFinishLine, ivMedalBottomIcon, ivPhotosBottomIcon,
          llBallot, llDigitalCertificate, llDigitalMedal, llFinishLine, llPhotos, medalContainer,
          viewDisableBallot, viewDisableCert, viewDisableFinish, viewDisableMedal,
          viewDisablePhotos);
    }
    // Turns the failed id into a package:id/entry name for the message, for example
    // "...:id/ll_photos".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
