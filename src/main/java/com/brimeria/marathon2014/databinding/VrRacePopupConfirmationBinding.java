/*
 * Binds the vr_race_popup_confirmation layout, rooted in a LinearLayout, to a close image, two
 * buttons at tv_negative and tv_positive, and two text views at tv_one and tv_two. Both inflate
 * overloads end in bind, which looks the five ids up in order and constructs the binding only when
 * all are present, otherwise it throws naming the first missing id.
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

public final class VrRacePopupConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Button tvNegative;

  /**
   * tv_one and tv_two are read as TextView, so any TextView subclass at those ids satisfies the
   * cast.
   */
  @NonNull
  public final TextView tvOne;

  @NonNull
  public final Button tvPositive;

  @NonNull
  public final TextView tvTwo;

  private VrRacePopupConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull Button tvNegative, @NonNull TextView tvOne,
      @NonNull Button tvPositive, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNegative = tvNegative;
    this.tvOne = tvOne;
    this.tvPositive = tvPositive;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrRacePopupConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrRacePopupConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater's return value as the layout root for bind; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.vr_race_popup_confirmation, parent, false);
    // parent must be non-null on this path, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrRacePopupConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are interleaved by type in the order below and stop at the first null; id always
    // names the view being searched for.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      Button tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      Button tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Reached with all five views found; the cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new VrRacePopupConfirmationBinding((LinearLayout) rootView, ivClose, tvNegative, tvOne,
          tvPositive, tvTwo);
    }
    // Example: with iv_close, tv_negative and tv_one present but tv_positive missing, id is
    // R.id.tv_positive and the message carries its full resource name; tv_two is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
