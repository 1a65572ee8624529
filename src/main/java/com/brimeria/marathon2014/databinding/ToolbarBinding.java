/*
 * Binds the toolbar layout, rooted at a ConstraintLayout, to typed fields for an ImageButton, two
 * ImageViews, a LinearLayout, an appcompat Toolbar and a title TextView. Callers inflate through
 * either inflate overload or hand an existing view to bind. bind resolves every child by id in a
 * fixed order and passes all of them to the private constructor. A missing child ends bind with a
 * NullPointerException that names the id. The root is stored twice: once as rootView for getRoot
 * and once as the public clToolbar field.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageButton ibOptions;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToolbarGif;

  @NonNull
  public final LinearLayout llShadow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clToolbar,
      @NonNull ImageButton ibOptions, @NonNull ImageView ivBack, @NonNull ImageView ivToolbarGif,
      @NonNull LinearLayout llShadow, @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ibOptions = ibOptions;
    this.ivBack = ivBack;
    this.ivToolbarGif = ivToolbarGif;
    this.llShadow = llShadow;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root; attaching separately
    // afterwards keeps that root for bind. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Always set before a lookup that can break, so the failure message names the view actually
    // missing.
    int id;
    missingId: {
      // clToolbar is the root cast directly, not a lookup, so it cannot be reported as missing. It
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clToolbar = (ConstraintLayout) rootView;

      id = R.id.ib_options;
      ImageButton ibOptions = ViewBindings.findChildViewById(rootView, id);
      if (ibOptions == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_gif;
      ImageView ivToolbarGif = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarGif == null) {
        break missingId;
      }

      id = R.id.ll_shadow;
      LinearLayout llShadow = ViewBindings.findChildViewById(rootView, id);
      if (llShadow == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view with this id that is not an androidx
      // Toolbar fails with ClassCastException here rather than being reported as missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView and clToolbar receive the same ConstraintLayout.
      return new ToolbarBinding((ConstraintLayout) rootView, clToolbar, ibOptions, ivBack,
          ivToolbarGif, llShadow, toolbar, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
