/*
 * Binds a fragment_supporter_login layout, with a RelativeLayout root, into typed fields for the
 * login form's views. bind runs its lookups in a fixed order, stops at the first absent id and
 * throws naming it. For two ids, inc_otp_layout and progress_bar, the found view is passed to
 * OtpLayoutBinding.bind or NewLoadingLayoutBinding.bind, and the resulting binding is stored
 * instead of the raw view. rlLoginMain and the private rootView refer to the same object.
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

public final class FragmentSupporterLoginBinding implements ViewBinding {
  /**
   * The same object as rlLoginMain; it is exposed only through getRoot.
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
   * Holds a nested binding, not a View. Its views come from OtpLayoutBinding, whose bind is called
   * on the view found under inc_otp_layout.
   */
  @NonNull
  public final OtpLayoutBinding incOtpLayout;

  /**
   * Typed as TextView despite its iv prefix, because bind looks it up as a TextView.
   */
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

  @NonNull
  public final LinearLayout lvSupporterLogin;

  /**
   * Holds a NewLoadingLayoutBinding built from the view with id progress_bar, not an Android
   * ProgressBar; its views are reached through that binding's own fields.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final RelativeLayout rlLoginMain;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * tvLogin and tvReqOtp are Buttons despite their tv prefix, since bind looks them up as Button.
   */
  @NonNull
  public final Button tvLogin;

  @NonNull
  public final Button tvReqOtp;

  @NonNull
  public final TextView tvResendOtp;

  private FragmentSupporterLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView conult,
      @NonNull EditText etEmailId, @NonNull ImageButton ibCancel, @NonNull OtpLayoutBinding incOtpLayout,
      @NonNull TextView ivError, @NonNull LinearLayout layoutLl, @NonNull LinearLayout llError,
      @NonNull LinearLayout llOtp, @NonNull ImageView logo, @NonNull LinearLayout lvSupporterLogin,
      @NonNull NewLoadingLayoutBinding progressBar, @NonNull RelativeLayout rlLoginMain,
      @NonNull TextView tvError, @NonNull TextView tvErrorMessage, @NonNull Button tvLogin,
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
    this.lvSupporterLogin = lvSupporterLogin;
    this.progressBar = progressBar;
    this.rlLoginMain = rlLoginMain;
    this.tvError = tvError;
    this.tvErrorMessage = tvErrorMessage;
    this.tvLogin = tvLogin;
    this.tvReqOtp = tvReqOtp;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupporterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupporterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root, and attachment is done by hand; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_supporter_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupporterLoginBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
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
      // Found as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested bind call below.
      View incOtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (incOtpLayout == null) {
        break missingId;
      }
      // Any exception from OtpLayoutBinding.bind surfaces at this point, before the ids after
      // inc_otp_layout are checked.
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

      id = R.id.lv_Supporter_login;
      LinearLayout lvSupporterLogin = ViewBindings.findChildViewById(rootView, id);
      if (lvSupporterLogin == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      // findChildViewById searches only descendants, so the root cannot be found by id and is
      // taken by cast. The cast throws ClassCastException if the root is not a RelativeLayout. id
      // is not updated, since no lookup can fail at this step.
      RelativeLayout rlLoginMain = (RelativeLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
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

      // rootView appears twice here, once as the private root and once as rlLoginMain.
      return new FragmentSupporterLoginBinding((RelativeLayout) rootView, conult, etEmailId,
          ibCancel, binding_incOtpLayout, ivError, layoutLl, llError, llOtp, logo, lvSupporterLogin,
          binding_progressBar, rlLoginMain, tvError, tvErrorMessage, tvLogin, tvReqOtp, tvResendOtp);
    }
    // Example: if the layout has every view up to ll_otp but no logo, the break happens with id
    // holding R.id.logo, and the message ends with that resource's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
