/*
 * Gives typed access to the buttons, progress view, image and containers of one inflated layout
 * whose root is a RelativeLayout. The inflate overloads build the tree and pass its root to bind,
 * which resolves seven children by id in declared order, stops at the first absent one and throws
 * with that id's resource name. rlParent is not looked up; it is the root itself, so it and
 * getRoot return the same view.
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
import com.brimeria.marathon2014.common.utils.CustomProgressBar;

public final class VrActivityVictoryClickPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CustomProgressBar customProgress;

  @NonNull
  public final ImageView ivFinalImage;

  @NonNull
  public final LinearLayout llButtonsLayout;

  @NonNull
  public final RelativeLayout llFooter;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlParent;

  private VrActivityVictoryClickPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSave, @NonNull Button btnShare,
      @NonNull CustomProgressBar customProgress, @NonNull ImageView ivFinalImage,
      @NonNull LinearLayout llButtonsLayout, @NonNull RelativeLayout llFooter,
      @NonNull LinearLayout llToolbar, @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.customProgress = customProgress;
    this.ivFinalImage = ivFinalImage;
    this.llButtonsLayout = llButtonsLayout;
    this.llFooter = llFooter;
    this.llToolbar = llToolbar;
    this.rlParent = rlParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrActivityVictoryClickPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so it is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrActivityVictoryClickPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; addView below does it only on request, and a
    // null parent with attachToParent true ends in NullPointerException.
    View root = inflater.inflate(R.layout.vr_activity_victory_click_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrActivityVictoryClickPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id on the view that was not found; the
    // first missing one in this order is the only one reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.custom_progress;
      // The lookup is generic, so a view of another class under this id fails with
      // ClassCastException on assignment rather than a null break.
      CustomProgressBar customProgress = ViewBindings.findChildViewById(rootView, id);
      if (customProgress == null) {
        break missingId;
      }

      id = R.id.iv_final_image;
      ImageView ivFinalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFinalImage == null) {
        break missingId;
      }

      id = R.id.ll_buttons_layout;
      LinearLayout llButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsLayout == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      RelativeLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException here, not earlier.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      return new VrActivityVictoryClickPreviewBinding((RelativeLayout) rootView, btnSave, btnShare,
          customProgress, ivFinalImage, llButtonsLayout, llFooter, llToolbar, rlParent);
    }
    // getResourceName expands the numeric id into its package-qualified name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
