/*
 * Holds the views of the social_share_bib_popup layout, a RelativeLayout root with two EditTexts,
 * three TextViews and a LinearLayout. inflate produces the tree and passes it to bind. bind
 * resolves the six children in field order and either returns a fully populated holder or throws,
 * naming the first ID it could not find. The fields are final and public, so callers reach the
 * views directly and cannot swap them.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class SocialShareBibPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etBibNumber;

  @NonNull
  public final EditText etName;

  /**
   * Typed as TextView, so the view with ID ib_share_bib must be a TextView or a subclass; a view
   * of another type fails at its assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView ibShareBib;

  @NonNull
  public final LinearLayout llShareBib;

  @NonNull
  public final TextView tvMdate;

  @NonNull
  public final TextView tvTrackMe;

  private SocialShareBibPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etBibNumber, @NonNull EditText etName, @NonNull TextView ibShareBib,
      @NonNull LinearLayout llShareBib, @NonNull TextView tvMdate, @NonNull TextView tvTrackMe) {
    this.rootView = rootView;
    this.etBibNumber = etBibNumber;
    this.etName = etName;
    this.ibShareBib = ibShareBib;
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
  public static SocialShareBibPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialShareBibPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params during inflation; attaching is decided separately by
    // attachToParent.
    View root = inflater.inflate(R.layout.social_share_bib_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialShareBibPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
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

      id = R.id.ll_share_bib;
      LinearLayout llShareBib = ViewBindings.findChildViewById(rootView, id);
      if (llShareBib == null) {
        break missingId;
      }

      // tv_mdate is checked after ll_share_bib; if both are missing, only ll_share_bib appears in
      // the message.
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

      // The root cast requires a RelativeLayout; all six children are non-null at this point.
      return new SocialShareBibPopupBinding((RelativeLayout) rootView, etBibNumber, etName,
          ibShareBib, llShareBib, tvMdate, tvTrackMe);
    }
    // Resources.getResourceName needs an ID defined in the app's resources; here id is always one
    // of the six R.id values assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
