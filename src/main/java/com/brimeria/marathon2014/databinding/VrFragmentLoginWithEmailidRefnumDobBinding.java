/*
 * Inflates or wraps the vr_fragment_login_with_emailid_refnum_dob layout and exposes its ten views
 * as final fields. The inflate overloads produce a root, and bind checks each required id in a
 * fixed order. bind builds the instance only if all ids are present, and otherwise throws a
 * NullPointerException naming the first id it could not find. The progress_bar view is wrapped in
 * a NewLoadingLayoutBinding. The RelativeLayout root is kept privately for getRoot and publicly as
 * rlLoginMain.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class VrFragmentLoginWithEmailidRefnumDobBinding implements ViewBinding {
  /**
   * Backs getRoot; the same view is also exposed as rlLoginMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etBookingReferenceNumber;

  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final TextView ivError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ImageView logo;

  /**
   * Nested binding over the progress_bar view; the loader's inner widgets are reached through it.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  /**
   * Set from the root cast, not from an id lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlLoginMain;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvError;

  /**
   * Typed as Button, so the view with id tv_login must be a Button or one of its subclasses.
   */
  @NonNull
  public final Button tvLogin;

  /**
   * Private; bind is the only caller and passes only non-null, already-typed views.
   */
  private VrFragmentLoginWithEmailidRefnumDobBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etBookingReferenceNumber, @NonNull EditText etEmailId,
      @NonNull TextView ivError, @NonNull LinearLayout llError, @NonNull ImageView logo,
      @NonNull NewLoadingLayoutBinding progressBar, @NonNull RelativeLayout rlLoginMain,
      @NonNull TextView tvDob, @NonNull TextView tvError, @NonNull Button tvLogin) {
    this.rootView = rootView;
    this.etBookingReferenceNumber = etBookingReferenceNumber;
    this.etEmailId = etEmailId;
    this.ivError = ivError;
    this.llError = llError;
    this.logo = logo;
    this.progressBar = progressBar;
    this.rlLoginMain = rlLoginMain;
    this.tvDob = tvDob;
    this.tvError = tvError;
    this.tvLogin = tvLogin;
  }

  /**
   * Returns RelativeLayout instead of ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrFragmentLoginWithEmailidRefnumDobBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: no attach, and no parent to shape the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrFragmentLoginWithEmailidRefnumDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout's root, not parent; attaching
    // happens on the next lines if asked.
    View root = inflater.inflate(R.layout.vr_fragment_login_with_emailid_refnum_dob, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so callers who
      // attach must supply parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrFragmentLoginWithEmailidRefnumDobBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Lookups run in field order and stop at the first miss. For example, with no tv_dob view, the
    // earlier checks pass, id ends as R.id.tv_dob, and control goes to the throw.
    missingId: {
      id = R.id.et_booking_reference_number;
      EditText etBookingReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBookingReferenceNumber == null) {
        break missingId;
      }

      id = R.id.et_email_id;
      EditText etEmailId = ViewBindings.findChildViewById(rootView, id);
      if (etEmailId == null) {
        break missingId;
      }

      id = R.id.iv_error;
      TextView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Binding happens only after the progress_bar view is confirmed, so a missing include is
      // reported under its own id.
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      // A root that is not a RelativeLayout throws ClassCastException here, before tv_dob,
      // tv_error and tv_login are checked.
      RelativeLayout rlLoginMain = (RelativeLayout) rootView;

      id = R.id.tv_dob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Every lookup has passed, so each argument is non-null, matching the @NonNull fields.
      return new VrFragmentLoginWithEmailidRefnumDobBinding((RelativeLayout) rootView,
          etBookingReferenceNumber, etEmailId, ivError, llError, logo, binding_progressBar,
          rlLoginMain, tvDob, tvError, tvLogin);
    }
    // Reached only through a break; getResourceName turns the first missing id into its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
