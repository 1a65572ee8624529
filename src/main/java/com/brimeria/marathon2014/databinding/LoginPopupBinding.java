/*
 * Gives typed access to the close image, the two buttons, the container and the two text views of
 * the login_popup layout. inflate creates the tree from the layout resource and passes the root to
 * bind. bind looks up the six ids in a fixed order and throws a NullPointerException naming the
 * first one not found. Otherwise it passes all six views and the RelativeLayout root to the
 * private constructor. The instance keeps references to those views and never replaces them.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class LoginPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final LinearLayout llDailogue;

  @NonNull
  public final TextView tvProceedText;

  @NonNull
  public final TextView tvRace;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LoginPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull LinearLayout llDailogue,
      @NonNull TextView tvProceedText, @NonNull TextView tvRace) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.llDailogue = llDailogue;
    this.tvProceedText = tvProceedText;
    this.tvRace = tvRace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      // btnClose is typed as ImageView, not Button. The generic lookup's result is cast to this
      // type at the assignment, so a mismatch with the layout would surface as a
      // ClassCastException at runtime.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.llDailogue;
      LinearLayout llDailogue = ViewBindings.findChildViewById(rootView, id);
      if (llDailogue == null) {
        break missingId;
      }

      id = R.id.tv_proceed_text;
      TextView tvProceedText = ViewBindings.findChildViewById(rootView, id);
      if (tvProceedText == null) {
        break missingId;
      }

      id = R.id.tv_race;
      TextView tvRace = ViewBindings.findChildViewById(rootView, id);
      if (tvRace == null) {
        break missingId;
      }

      return new LoginPopupBinding((RelativeLayout) rootView, btnClose, btnLogin, btnRegister,
          llDailogue, tvProceedText, tvRace);
    }
    // id still holds the id that was being looked up when the block was left, which is what makes
    // the message point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
