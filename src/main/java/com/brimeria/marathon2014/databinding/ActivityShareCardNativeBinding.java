/*
 * Binds the views of the activity_share_card_native layout to typed fields, including two
 * CustomEditTextWithBackPressEvent inputs, a ScrollableImageView preview and an included toolbar.
 * Both inflate overloads build the tree from that layout and pass the root to bind. bind looks up
 * each required child by id, wraps the toolbar include in ToolbarBinding, and calls the private
 * constructor only when all children are present. Every field is final and assigned once there. A
 * missing child stops bind at the first absent id and throws an exception naming it, so callers
 * never get a binding with null fields.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.cheer_cards_native.ScrollableImageView;
import com.brimeria.marathon2014.common.utils.CustomEditTextWithBackPressEvent;

public final class ActivityShareCardNativeBinding implements ViewBinding {
  /**
   * Same object as rlParent; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddSticker;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnSaveCard;

  @NonNull
  public final Button btnShare;

  /**
   * Typed as CustomEditTextWithBackPressEvent, so the view with id et_runner_name must be of that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final CustomEditTextWithBackPressEvent etRunnerName;

  @NonNull
  public final CustomEditTextWithBackPressEvent etUserName;

  /**
   * Wraps the included toolbar; its inner views are reached through this binding rather than
   * directly.
   */
  @NonNull
  public final ToolbarBinding icToolbar;

  /**
   * Typed as ScrollableImageView, so the view with id iv_cheer_card_preview must have that class
   * or a subclass.
   */
  @NonNull
  public final ScrollableImageView ivCheerCardPreview;

  @NonNull
  public final ImageView ivEditRunnerName;

  @NonNull
  public final ImageView ivEditUserName;

  @NonNull
  public final ImageView ivFooterImage;

  @NonNull
  public final LinearLayout llBottomParent;

  @NonNull
  public final LinearLayout llBottomParentSave;

  @NonNull
  public final LinearLayout llBottomParentShare;

  @NonNull
  public final RelativeLayout rlCheerCardPreviewParent;

  @NonNull
  public final RelativeLayout rlFooter;

  /**
   * Refers to the root itself, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rlParent;

  private ActivityShareCardNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddSticker, @NonNull Button btnHome, @NonNull Button btnSaveCard,
      @NonNull Button btnShare, @NonNull CustomEditTextWithBackPressEvent etRunnerName,
      @NonNull CustomEditTextWithBackPressEvent etUserName, @NonNull ToolbarBinding icToolbar,
      @NonNull ScrollableImageView ivCheerCardPreview, @NonNull ImageView ivEditRunnerName,
      @NonNull ImageView ivEditUserName, @NonNull ImageView ivFooterImage,
      @NonNull LinearLayout llBottomParent, @NonNull LinearLayout llBottomParentSave,
      @NonNull LinearLayout llBottomParentShare, @NonNull RelativeLayout rlCheerCardPreviewParent,
      @NonNull RelativeLayout rlFooter, @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.btnAddSticker = btnAddSticker;
    this.btnHome = btnHome;
    this.btnSaveCard = btnSaveCard;
    this.btnShare = btnShare;
    this.etRunnerName = etRunnerName;
    this.etUserName = etUserName;
    this.icToolbar = icToolbar;
    this.ivCheerCardPreview = ivCheerCardPreview;
    this.ivEditRunnerName = ivEditRunnerName;
    this.ivEditUserName = ivEditUserName;
    this.ivFooterImage = ivFooterImage;
    this.llBottomParent = llBottomParent;
    this.llBottomParentSave = llBottomParentSave;
    this.llBottomParentShare = llBottomParentShare;
    this.rlCheerCardPreviewParent = rlCheerCardPreviewParent;
    this.rlFooter = rlFooter;
    this.rlParent = rlParent;
  }

  /**
   * Returns the RelativeLayout root, narrowing the View return type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCardNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCardNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_share_card_native, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so a missing child throws after the root was
    // added.
    return bind(root);
  }

  @NonNull
  public static ActivityShareCardNativeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order and the break fires at the first miss. For example, if both
      // et_runner_name and et_user_name are absent, only et_runner_name is reported.
      id = R.id.btn_add_sticker;
      Button btnAddSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSticker == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_save_card;
      Button btnSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCard == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.et_runner_name;
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // but another class therefore fails with a ClassCastException instead of the missing-view
      // error.
      CustomEditTextWithBackPressEvent etRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (etRunnerName == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      CustomEditTextWithBackPressEvent etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.ic_toolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after the include's view has been found.
      ToolbarBinding binding_icToolbar = ToolbarBinding.bind(icToolbar);

      id = R.id.iv_cheer_card_preview;
      ScrollableImageView ivCheerCardPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCheerCardPreview == null) {
        break missingId;
      }

      id = R.id.iv_edit_runner_name;
      ImageView ivEditRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRunnerName == null) {
        break missingId;
      }

      id = R.id.iv_edit_user_name;
      ImageView ivEditUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditUserName == null) {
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

      id = R.id.ll_bottom_parent_save;
      LinearLayout llBottomParentSave = ViewBindings.findChildViewById(rootView, id);
      if (llBottomParentSave == null) {
        break missingId;
      }

      id = R.id.ll_bottom_parent_share;
      LinearLayout llBottomParentShare = ViewBindings.findChildViewById(rootView, id);
      if (llBottomParentShare == null) {
        break missingId;
      }

      id = R.id.rl_cheer_card_preview_parent;
      RelativeLayout rlCheerCardPreviewParent = ViewBindings.findChildViewById(rootView, id);
      if (rlCheerCardPreviewParent == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      // rlParent is the root, cast after every lookup has passed, so a root of the wrong type is
      // noticed only once all children exist.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      // rootView is passed twice, as the private root and as rlParent.
      return new ActivityShareCardNativeBinding((RelativeLayout) rootView, btnAddSticker, btnHome,
          btnSaveCard, btnShare, etRunnerName, etUserName, binding_icToolbar, ivCheerCardPreview,
          ivEditRunnerName, ivEditUserName, ivFooterImage, llBottomParent, llBottomParentSave,
          llBottomParentShare, rlCheerCardPreviewParent, rlFooter, rlParent);
    }
    // Turns the id kept from the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
