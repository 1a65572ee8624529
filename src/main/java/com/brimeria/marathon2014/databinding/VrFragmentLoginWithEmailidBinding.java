/*
 * Inflates or wraps the vr_fragment_login_with_emailid layout and resolves fifteen views into
 * final fields, two of them included layouts wrapped in nested bindings. Both inflate overloads
 * hand the inflated root to bind. bind looks up each id in a fixed order and, at the first absent
 * one, jumps to a NullPointerException naming that id. inc_otp_layout becomes an OtpLayoutBinding
 * and progress_bar a NewLoadingLayoutBinding, each bound only once its view is found. The root is
 * stored both privately for getRoot and as rlLoginMain, and must be a RelativeLayout.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrFragmentLoginWithEmailidBinding implements ViewBinding {
  /**
   * Backs getRoot; bind also stores the same object in rlLoginMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView conult;

  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final ImageButton ibCancel;

  /**
   * Nested binding over the view with id inc_otp_layout; the widgets inside that include are
   * reached through it.
   */
  @NonNull
  public final OtpLayoutBinding incOtpLayout;

  @NonNull
  public final TextView ivError;

  @NonNull
  public final LinearLayout layoutLl;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llOtp;

  @NonNull
  public final ImageView logo;

  /**
   * Nested binding over the progress_bar view, built the same way as incOtpLayout.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  /**
   * The root cast to RelativeLayout rather than a found child; it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlLoginMain;

  @NonNull
  public final TextView tvError;

  /**
   * Declared as Button, so the view with id tv_login must be a Button or a subclass of it.
   */
  @NonNull
  public final Button tvLogin;

  @NonNull
  public final Button tvReqOtp;

  @NonNull
  public final TextView tvResendOtp;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * each argument is stored as is.
   */
  private VrFragmentLoginWithEmailidBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView conult, @NonNull EditText etEmailId, @NonNull ImageButton ibCancel,
      @NonNull OtpLayoutBinding incOtpLayout, @NonNull TextView ivError,
      @NonNull LinearLayout layoutLl, @NonNull LinearLayout llError, @NonNull LinearLayout llOtp,
      @NonNull ImageView logo, @NonNull NewLoadingLayoutBinding progressBar,
      @NonNull RelativeLayout rlLoginMain, @NonNull TextView tvError, @NonNull Button tvLogin,
      @NonNull Button tvReqOtp, @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.conult = conult;
    this.etEmailId = etEmailId;
    this.ibCancel = ibCancel;
    this.incOtpLayout = incOtpLayout;
    this.ivError = ivError;
    this.layoutLl = layoutLl;
    this.llError = llError;
    this.llOtp = llOtp;
    this.logo = logo;
    this.progressBar = progressBar;
    this.rlLoginMain = rlLoginMain;
    this.tvError = tvError;
    this.tvLogin = tvLogin;
    this.tvReqOtp = tvReqOtp;
    this.tvResendOtp = tvResendOtp;
  }

  /**
   * Covariant override that returns RelativeLayout instead of View, sparing callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrFragmentLoginWithEmailidBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root stands alone until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrFragmentLoginWithEmailidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root, which bind needs. Passing
    // parent still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.vr_fragment_login_with_emailid, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrFragmentLoginWithEmailidBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Lookups follow field order and stop at the first miss. For example, with ll_otp absent, the
    // first seven checks pass, id ends as R.id.ll_otp, and the block is left for the throw.
    missingId: {
      id = R.id.conult;
      ImageView conult = ViewBindings.findChildViewById(rootView, id);
      if (conult == null) {
        break missingId;
      }

      id = R.id.et_email_id;
      EditText etEmailId = ViewBindings.findChildViewById(rootView, id);
      if (etEmailId == null) {
        break missingId;
      }

      id = R.id.ib_cancel;
      ImageButton ibCancel = ViewBindings.findChildViewById(rootView, id);
      if (ibCancel == null) {
        break missingId;
      }

      id = R.id.inc_otp_layout;
      View incOtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (incOtpLayout == null) {
        break missingId;
      }
      // The include is bound only after its null check, so a missing include is reported by its
      // own id, not by a failure inside OtpLayoutBinding.
      OtpLayoutBinding binding_incOtpLayout = OtpLayoutBinding.bind(incOtpLayout);

      id = R.id.iv_error;
      TextView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layout_ll;
      LinearLayout layoutLl = ViewBindings.findChildViewById(rootView, id);
      if (layoutLl == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_otp;
      LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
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
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      // No lookup and no id update: a root that is not a RelativeLayout throws ClassCastException
      // here, ahead of the tv_error check.
      RelativeLayout rlLoginMain = (RelativeLayout) rootView;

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

      id = R.id.tv_req_otp;
      Button tvReqOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvReqOtp == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      // All fifteen references are non-null at this point, matching the @NonNull fields.
      return new VrFragmentLoginWithEmailidBinding((RelativeLayout) rootView, conult, etEmailId,
          ibCancel, binding_incOtpLayout, ivError, layoutLl, llError, llOtp, logo,
          binding_progressBar, rlLoginMain, tvError, tvLogin, tvReqOtp, tvResendOtp);
    }
    // id holds the first missing id; getResourceName renders it in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
