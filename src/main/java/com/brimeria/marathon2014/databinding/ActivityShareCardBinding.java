/*
 * Wraps the views of the activity_share_card layout in one object so callers reach each child
 * through a typed field instead of repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up every required child by id in a fixed order, wraps the
 * three included layouts in their own bindings, and passes all of them to the private constructor.
 * Every field is final and set once, so the object does not change after construction. If any
 * required child is absent, bind stops at the first one and throws with that child's resource
 * name, so a partly filled binding is never returned.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityShareCardBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout object as rlParent; it is private and read only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnShare;

  /**
   * Wraps the included error layout; CommonLayoutErrorBinding.bind built it from the include's
   * root view, so the include's own children are reached through it.
   */
  @NonNull
  public final CommonLayoutErrorBinding icLayoutError;

  @NonNull
  public final CommonLayoutProgressBarBinding icLayoutProgress;

  @NonNull
  public final ToolbarBinding icToolbar;

  @NonNull
  public final ImageView ivCheercardPreview;

  @NonNull
  public final ImageView ivFooterImage;

  @NonNull
  public final LinearLayout llBottomParent;

  @NonNull
  public final ConstraintLayout rlCheerCards;

  @NonNull
  public final RelativeLayout rlCheercardPreviewParent;

  @NonNull
  public final RelativeLayout rlFooter;

  /**
   * Points at the root view itself, not a child, because bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final WebView webviewCheerCards;

  private ActivityShareCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnHome,
      @NonNull Button btnShare, @NonNull CommonLayoutErrorBinding icLayoutError,
      @NonNull CommonLayoutProgressBarBinding icLayoutProgress, @NonNull ToolbarBinding icToolbar,
      @NonNull ImageView ivCheercardPreview, @NonNull ImageView ivFooterImage,
      @NonNull LinearLayout llBottomParent, @NonNull ConstraintLayout rlCheerCards,
      @NonNull RelativeLayout rlCheercardPreviewParent, @NonNull RelativeLayout rlFooter,
      @NonNull RelativeLayout rlParent, @NonNull WebView webviewCheerCards) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnShare = btnShare;
    this.icLayoutError = icLayoutError;
    this.icLayoutProgress = icLayoutProgress;
    this.icToolbar = icToolbar;
    this.ivCheercardPreview = ivCheercardPreview;
    this.ivFooterImage = ivFooterImage;
    this.llBottomParent = llBottomParent;
    this.rlCheerCards = rlCheerCards;
    this.rlCheercardPreviewParent = rlCheercardPreviewParent;
    this.rlFooter = rlFooter;
    this.rlParent = rlParent;
    this.webviewCheerCards = webviewCheerCards;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives parent to the inflater so layout params can come from it, but never lets the inflater
    // attach; the next step does that instead.
    View root = inflater.inflate(R.layout.activity_share_card, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so a missing child throws while the root already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityShareCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Children are looked up below rootView in this fixed order, and the first miss ends the
      // search. For example, if btn_home is found but btn_share is not, id still holds
      // R.id.btn_share at the break and the message names btn_share.
      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ic_layout_error;
      View icLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (icLayoutError == null) {
        break missingId;
      }
      // The nested binding is built only once the include's view is known to be non-null.
      CommonLayoutErrorBinding binding_icLayoutError = CommonLayoutErrorBinding.bind(icLayoutError);

      id = R.id.ic_layout_progress;
      View icLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (icLayoutProgress == null) {
        break missingId;
      }
      CommonLayoutProgressBarBinding binding_icLayoutProgress = CommonLayoutProgressBarBinding.bind(icLayoutProgress);

      id = R.id.ic_toolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_icToolbar = ToolbarBinding.bind(icToolbar);

      id = R.id.iv_cheercard_preview;
      ImageView ivCheercardPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCheercardPreview == null) {
        break missingId;
      }

      id = R.id.iv_footer_image;
      ImageView ivFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom_parent;
      LinearLayout llBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomParent == null) {
        break missingId;
      }

      id = R.id.rl_cheer_cards;
      ConstraintLayout rlCheerCards = ViewBindings.findChildViewById(rootView, id);
      if (rlCheerCards == null) {
        break missingId;
      }

      id = R.id.rl_cheercard_preview_parent;
      RelativeLayout rlCheercardPreviewParent = ViewBindings.findChildViewById(rootView, id);
      if (rlCheercardPreviewParent == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it gets no null check. A root of another type fails
      // here with a ClassCastException before webview_cheer_cards is checked.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.webview_cheer_cards;
      WebView webviewCheerCards = ViewBindings.findChildViewById(rootView, id);
      if (webviewCheerCards == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView appears twice, as the private root and
      // as rlParent.
      return new ActivityShareCardBinding((RelativeLayout) rootView, btnHome, btnShare,
          binding_icLayoutError, binding_icLayoutProgress, binding_icToolbar, ivCheercardPreview,
          ivFooterImage, llBottomParent, rlCheerCards, rlCheercardPreviewParent, rlFooter, rlParent,
          webviewCheerCards);
    }
    // getResourceName turns the int id kept from the failed step into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
