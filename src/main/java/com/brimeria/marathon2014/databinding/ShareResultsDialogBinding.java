/*
 * Wraps the share_results_dialog layout: a LinearLayout root holding a share button, two
 * ImageViews and two RelativeLayouts. Callers get it through inflate, which builds the tree and
 * may append it to a parent, or through bind on a view that already has this shape. Lookups run in
 * a fixed order, and the first absent ID aborts the whole bind with an exception, so a partial
 * holder is never returned.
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

public final class ShareResultsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivShareResult;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final RelativeLayout progress;

  private ShareResultsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare,
      @NonNull ImageView ivCancel, @NonNull ImageView ivShareResult, @NonNull RelativeLayout llMain,
      @NonNull RelativeLayout progress) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivCancel = ivCancel;
    this.ivShareResult = ivShareResult;
    this.llMain = llMain;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareResultsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot(), for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareResultsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_results_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareResultsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // R.id.btn_share here and R.id.btnShare in the certificate dialog holder are different IDs;
      // each layout must use exactly the name its own bind searches for.
      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_share_result;
      ImageView ivShareResult = ViewBindings.findChildViewById(rootView, id);
      if (ivShareResult == null) {
        break missingId;
      }

      // ll_main and progress are also looked up by the certificate dialog holder; this works
      // because each bind searches only under the root it is given.
      id = R.id.ll_main;
      RelativeLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; the five children are already type-checked by their
      // assignments above.
      return new ShareResultsDialogBinding((LinearLayout) rootView, btnShare, ivCancel,
          ivShareResult, llMain, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
