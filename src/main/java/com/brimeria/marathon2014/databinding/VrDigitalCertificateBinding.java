/*
 * Gives typed access to the text, image, button and container views of one inflated layout with a
 * LinearLayout root. Both inflate overloads end in bind, which resolves eleven children by id in
 * the order of the constructor's parameters and stops at the first absent one, throwing with its
 * resource name. No text or image is set here; callers fill the views through the public fields.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrDigitalCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * Declared as ImageView; a view of any other class under et_bib_number makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView etBibNumber;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStrip;

  @NonNull
  public final ImageView ivStrip2;

  @NonNull
  public final LinearLayout llCertificateImage;

  @NonNull
  public final LinearLayout llShareBib;

  @NonNull
  public final TextView tvCertify;

  @NonNull
  public final TextView tvDcName;

  /**
   * Declared as Button; bind throws ClassCastException if the view under tv_share is of another
   * class.
   */
  @NonNull
  public final Button tvShare;

  @NonNull
  public final TextView tvTime;

  private VrDigitalCertificateBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView etBibNumber, @NonNull ImageView ivClose, @NonNull ImageView ivStrip,
      @NonNull ImageView ivStrip2, @NonNull LinearLayout llCertificateImage,
      @NonNull LinearLayout llShareBib, @NonNull TextView tvCertify, @NonNull TextView tvDcName,
      @NonNull Button tvShare, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.desc = desc;
    this.etBibNumber = etBibNumber;
    this.ivClose = ivClose;
    this.ivStrip = ivStrip;
    this.ivStrip2 = ivStrip2;
    this.llCertificateImage = llCertificateImage;
    this.llShareBib = llShareBib;
    this.tvCertify = tvCertify;
    this.tvDcName = tvDcName;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so it stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; addView below does it on request and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.vr_digital_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrDigitalCertificateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so when one returns null the break carries that id to the
    // message; with eleven required views, only the first missing one in this order is reported,
    // and a later gap shows up only after that one is fixed.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.et_bib_number;
      ImageView etBibNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBibNumber == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_strip;
      ImageView ivStrip = ViewBindings.findChildViewById(rootView, id);
      if (ivStrip == null) {
        break missingId;
      }

      id = R.id.iv_strip2;
      ImageView ivStrip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStrip2 == null) {
        break missingId;
      }

      id = R.id.ll_certificate_image;
      LinearLayout llCertificateImage = ViewBindings.findChildViewById(rootView, id);
      if (llCertificateImage == null) {
        break missingId;
      }

      id = R.id.ll_share_bib;
      LinearLayout llShareBib = ViewBindings.findChildViewById(rootView, id);
      if (llShareBib == null) {
        break missingId;
      }

      id = R.id.tv_certify;
      TextView tvCertify = ViewBindings.findChildViewById(rootView, id);
      if (tvCertify == null) {
        break missingId;
      }

      id = R.id.tv_dc_name;
      TextView tvDcName = ViewBindings.findChildViewById(rootView, id);
      if (tvDcName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      Button tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root other than a LinearLayout
      // fails here with ClassCastException.
      return new VrDigitalCertificateBinding((LinearLayout) rootView, desc, etBibNumber, ivClose,
          ivStrip, ivStrip2, llCertificateImage, llShareBib, tvCertify, tvDcName, tvShare, tvTime);
    }
    // Resolves the numeric id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
