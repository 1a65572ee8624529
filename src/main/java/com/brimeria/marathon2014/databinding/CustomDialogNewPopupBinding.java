/*
 * Binds the custom_dialog_new_popup layout to a close-icon image and a statement text view.
 * inflate inflates it detached, attaches it on request, and then calls bind. bind looks up the
 * image first, then the text, and casts the root to LinearLayout only after both are found. A
 * missing id stops binding with a NullPointerException naming that id.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

  public final class CustomDialogNewPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCloseIcon;

    @NonNull
    public final TextView tvStatement;

    private CustomDialogNewPopupBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivCloseIcon, @NonNull TextView tvStatement) {
      this.rootView = rootView;
      this.ivCloseIcon = ivCloseIcon;
      this.tvStatement = tvStatement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CustomDialogNewPopupBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogNewPopupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater gets false so that bind receives the layout root. Attaching is done manually
      // and needs a non-null parent.
      View root = inflater.inflate(R.layout.custom_dialog_new_popup, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CustomDialogNewPopupBinding bind(@NonNull View rootView) {
      int id;
      // A failed lookup breaks here, leaving id at the id that was not found. For example, a
      // missing iv_close_icon ends binding before tv_statement is tried.
      missingId: {
        id = R.id.iv_close_icon;
        ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivCloseIcon == null) {
          break missingId;
        }

        id = R.id.tv_statement;
        TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
        if (tvStatement == null) {
          break missingId;
        }

        return new CustomDialogNewPopupBinding((LinearLayout) rootView, ivCloseIcon, tvStatement);
      }
      // getResourceName turns the failed id back into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
