/*
 * Turns the share_certificate_dialog layout into a holder with six named children: a button, two
 * images, two RelativeLayouts and a WebView. bind checks the children in this order: btnShare,
 * img_cancel, imgCertificate, ll_main, progress, webview_certificate. It throws for the first one
 * it cannot find. The constructor is private, so each instance comes from bind with all fields
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ShareCertificateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgCertificate;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final WebView webviewCertificate;

  /**
   * Stores references only; no view is created, measured or changed here.
   */
  private ShareCertificateDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare,
      @NonNull ImageView imgCancel, @NonNull ImageView imgCertificate,
      @NonNull RelativeLayout llMain, @NonNull RelativeLayout progress,
      @NonNull WebView webviewCertificate) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imgCancel = imgCancel;
    this.imgCertificate = imgCertificate;
    this.llMain = llMain;
    this.progress = progress;
    this.webviewCertificate = webviewCertificate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCertificateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the dialog content is built standalone; no parent supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCertificateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The WebView is constructed as part of this inflation, so each call to inflate yields a fresh
    // WebView, while bind only looks views up.
    View root = inflater.inflate(R.layout.share_certificate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCertificateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.imgCertificate;
      ImageView imgCertificate = ViewBindings.findChildViewById(rootView, id);
      if (imgCertificate == null) {
        break missingId;
      }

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

      id = R.id.webview_certificate;
      WebView webviewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (webviewCertificate == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the root must be a LinearLayout for this cast to
      // pass.
      return new ShareCertificateDialogBinding((LinearLayout) rootView, btnShare, imgCancel,
          imgCertificate, llMain, progress, webviewCertificate);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing progress
    // view yields a message ending in ":id/progress" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
