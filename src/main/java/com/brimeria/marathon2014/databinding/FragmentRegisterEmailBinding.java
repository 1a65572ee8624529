/*
 * Wraps the fragment_register_email layout so callers reach its fourteen child views through typed
 * final fields instead of repeated lookups. Both inflate overloads inflate the layout and hand the
 * resulting view to bind. bind finds each child by id in a fixed order and builds the instance
 * only when every child exists. getRoot returns the same view bind received, so whatever a caller
 * shows or attaches is the view these fields live under. The instance holds no other state and
 * does no further lookups after construction.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentRegisterEmailBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to RelativeLayout; it is the top of the layout itself, not a
   * child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind has already
   * checked for null, so callers can use it without a null check.
   */
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgFooter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView txtAlert;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final TextView txtFeatureNycMarathon;

  @NonNull
  public final TextView txtForgotunamePass;

  @NonNull
  public final TextView txtLogin;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null;
   * the arguments arrive in the same order bind looks the children up.
   */
  private FragmentRegisterEmailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRegister,
      @NonNull CheckBox cbSelect, @NonNull ImageView imageView2, @NonNull ImageView imgFooter,
      @NonNull ImageView ivClose, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView1,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView txtAlert, @NonNull EditText txtEmail,
      @NonNull TextView txtFeatureNycMarathon, @NonNull TextView txtForgotunamePass,
      @NonNull TextView txtLogin) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbSelect = cbSelect;
    this.imageView2 = imageView2;
    this.imgFooter = imgFooter;
    this.ivClose = ivClose;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.scrollView1 = scrollView1;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.txtAlert = txtAlert;
    this.txtEmail = txtEmail;
    this.txtFeatureNycMarathon = txtFeatureNycMarathon;
    this.txtForgotunamePass = txtForgotunamePass;
    this.txtLogin = txtLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes get no container to produce layout params,
   * and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because inflating with true would
    // return the parent instead of the layout's own root, and bind below needs that root; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_register_email, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterEmailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Children are checked one by one in a fixed order, and the first one missing decides the
    // error. For example, if btn_register is found but cbSelect is not, id holds R.id.cbSelect
    // when the break leaves the block, and the message names cbSelect even if later children are
    // missing too.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgFooter;
      ImageView imgFooter = ViewBindings.findChildViewById(rootView, id);
      if (imgFooter == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_alert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_feature_nyc_marathon;
      TextView txtFeatureNycMarathon = ViewBindings.findChildViewById(rootView, id);
      if (txtFeatureNycMarathon == null) {
        break missingId;
      }

      id = R.id.txt_forgotuname_pass;
      TextView txtForgotunamePass = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotunamePass == null) {
        break missingId;
      }

      id = R.id.txt_login;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentRegisterEmailBinding((RelativeLayout) rootView, btnRegister, cbSelect,
          imageView2, imgFooter, ivClose, linearLayout, progressBar, scrollView1, tvPrivacyPolicy,
          txtAlert, txtEmail, txtFeatureNycMarathon, txtForgotunamePass, txtLogin);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, so a
    // missing child ends in an exception instead of a null being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
