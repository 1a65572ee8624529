/*
 * Holds typed references to the views of the activity_photo layout: a gallery button, a toolbar
 * container, a curve layout, a RecyclerView, a ViewFlipper, and the RelativeLayout root, exposed
 * both as getRoot() and as rlMainLayout. inflate creates the tree and hands its root to bind, and
 * bind can also take an existing tree. bind checks five children by id in a fixed order. It throws
 * for the first absent one, and otherwise returns one immutable instance.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpenGallery;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlCurve;

  /**
   * Alias of the root, assigned from the cast in bind.
   */
  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final RecyclerView rvTemplateCards;

  @NonNull
  public final ViewFlipper viewFlipperTemplateCheerCard;

  private ActivityPhotoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpenGallery,
      @NonNull LinearLayout llToolbar, @NonNull RelativeLayout rlCurve,
      @NonNull RelativeLayout rlMainLayout, @NonNull RecyclerView rvTemplateCards,
      @NonNull ViewFlipper viewFlipperTemplateCheerCard) {
    this.rootView = rootView;
    this.btnOpenGallery = btnOpenGallery;
    this.llToolbar = llToolbar;
    this.rlCurve = rlCurve;
    this.rlMainLayout = rlMainLayout;
    this.rvTemplateCards = rvTemplateCards;
    this.viewFlipperTemplateCheerCard = viewFlipperTemplateCheerCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root, which bind requires; a true
    // value would return parent instead.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The first failed lookup in this sequence determines the id named in the exception.
      id = R.id.btn_open_gallery;
      Button btnOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGallery == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rl_curve;
      RelativeLayout rlCurve = ViewBindings.findChildViewById(rootView, id);
      if (rlCurve == null) {
        break missingId;
      }

      // Cast, not looked up, since findChildViewById only searches below rootView; a root that is
      // not a RelativeLayout throws ClassCastException here, after btn_open_gallery, ll_toolbar
      // and rl_curve were found.
      RelativeLayout rlMainLayout = (RelativeLayout) rootView;

      id = R.id.rv_template_cards;
      RecyclerView rvTemplateCards = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateCards == null) {
        break missingId;
      }

      id = R.id.view_flipper_template_cheer_card;
      ViewFlipper viewFlipperTemplateCheerCard = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperTemplateCheerCard == null) {
        break missingId;
      }

      // Every lookup passed; the same root object goes in as both rootView and rlMainLayout.
      return new ActivityPhotoBinding((RelativeLayout) rootView, btnOpenGallery, llToolbar, rlCurve,
          rlMainLayout, rvTemplateCards, viewFlipperTemplateCheerCard);
    }
    // A layout lacking rv_template_cards, for example, produces a message ending in
    // id/rv_template_cards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
