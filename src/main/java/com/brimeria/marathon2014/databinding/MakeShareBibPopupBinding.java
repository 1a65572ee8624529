/*
 * Binds the make_share_bib_popup layout to typed fields: two text inputs, two images, a container
 * and three text views, under a RelativeLayout root. inflate creates the tree from the layout
 * resource and passes its root to bind. bind looks up the eight ids in a fixed order and throws a
 * NullPointerException naming the first one absent; otherwise it builds the instance through the
 * private constructor. The binding holds references only, so reading or writing text goes straight
 * to the views in the tree.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class MakeShareBibPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * etBibNumber and etName are EditText views. Their content is read on demand from the live view,
   * not stored in this binding.
   */
  @NonNull
  public final EditText etBibNumber;

  @NonNull
  public final EditText etName;

  /**
   * ibShareBib is declared as a TextView, and the view found under ib_share_bib must match that
   * type. If its type changes here, the layout view must change to match, or the assignment from
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final TextView ibShareBib;

  @NonNull
  public final ImageView ivBottomBanner;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final LinearLayout llShareBib;

  @NonNull
  public final TextView tvMdate;

  @NonNull
  public final TextView tvTrackMe;

  private MakeShareBibPopupBinding(@NonNull RelativeLayout rootView, @NonNull EditText etBibNumber,
      @NonNull EditText etName, @NonNull TextView ibShareBib, @NonNull ImageView ivBottomBanner,
      @NonNull ImageView ivTopBanner, @NonNull LinearLayout llShareBib, @NonNull TextView tvMdate,
      @NonNull TextView tvTrackMe) {
    this.rootView = rootView;
    this.etBibNumber = etBibNumber;
    this.etName = etName;
    this.ibShareBib = ibShareBib;
    this.ivBottomBanner = ivBottomBanner;
    this.ivTopBanner = ivTopBanner;
    this.llShareBib = llShareBib;
    this.tvMdate = tvMdate;
    this.tvTrackMe = tvTrackMe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeShareBibPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeShareBibPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attach is false. That root is what bind
    // receives and casts to RelativeLayout.
    View root = inflater.inflate(R.layout.make_share_bib_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeShareBibPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.et_bib_number;
      EditText etBibNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBibNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ib_share_bib;
      TextView ibShareBib = ViewBindings.findChildViewById(rootView, id);
      if (ibShareBib == null) {
        break missingId;
      }

      id = R.id.iv_bottom_banner;
      ImageView ivBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBanner == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ll_share_bib;
      LinearLayout llShareBib = ViewBindings.findChildViewById(rootView, id);
      if (llShareBib == null) {
        break missingId;
      }

      id = R.id.tv_mdate;
      TextView tvMdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMdate == null) {
        break missingId;
      }

      id = R.id.tv_track_me;
      TextView tvTrackMe = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackMe == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The argument order must match the
      // constructor's parameter order, since several parameters share a type and a swap would
      // still compile.
      return new MakeShareBibPopupBinding((RelativeLayout) rootView, etBibNumber, etName, ibShareBib,
          ivBottomBanner, ivTopBanner, llShareBib, tvMdate, tvTrackMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
