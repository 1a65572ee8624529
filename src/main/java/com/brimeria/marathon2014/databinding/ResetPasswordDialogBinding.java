/*
 * Collects the views of the reset_password_dialog layout into one object with a LinearLayout root.
 * Inflation and binding are split: inflate builds the tree and always ends in bind, while bind
 * alone wraps a tree that already exists. bind checks seven IDs one after another and stops at the
 * first one missing. All fields are final, so a binding keeps pointing at the same views for its
 * whole life.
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

public final class ResetPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout constraintButton;

  @NonNull
  public final EditText editTextEmailAddress;

  @NonNull
  public final View seperatorVertical;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvResetPassword;

  /**
   * Reached only from bind, so each argument has already been found and is never null.
   */
  private ResetPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout constraintButton, @NonNull EditText editTextEmailAddress,
      @NonNull View seperatorVertical, @NonNull TextView tvCancel, @NonNull TextView tvDescription,
      @NonNull TextView tvHeading, @NonNull TextView tvResetPassword) {
    this.rootView = rootView;
    this.constraintButton = constraintButton;
    this.editTextEmailAddress = editTextEmailAddress;
    this.seperatorVertical = seperatorVertical;
    this.tvCancel = tvCancel;
    this.tvDescription = tvDescription;
    this.tvHeading = tvHeading;
    this.tvResetPassword = tvResetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller gets a detached tree,
    // as a dialog content view usually needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here even when attachToParent is true. The parent only lends layout
    // params, and the explicit addView then adds the root. Passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.reset_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. Only the first missing view is reported, even if later
    // ones are also absent.
    missingId: {
      id = R.id.constraint_button;
      RelativeLayout constraintButton = ViewBindings.findChildViewById(rootView, id);
      if (constraintButton == null) {
        break missingId;
      }

      id = R.id.editText_email_address;
      EditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.seperator_vertical;
      // Bound as a plain View, so any view type with this ID passes the lookup.
      View seperatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (seperatorVertical == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the tree came from a layout with
      // another root type.
      return new ResetPasswordDialogBinding((LinearLayout) rootView, constraintButton,
          editTextEmailAddress, seperatorVertical, tvCancel, tvDescription, tvHeading,
          tvResetPassword);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
