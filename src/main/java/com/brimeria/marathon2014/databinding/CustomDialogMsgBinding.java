/*
 * Binds the custom_dialog_msg layout to a header and a statement text view. inflate builds the
 * tree detached, attaches it only when asked, and calls bind. bind looks up the header first, then
 * the statement, and wraps them with the root cast to LinearLayout. A missing view produces a
 * NullPointerException naming its id.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

  public final class CustomDialogMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvStatement;

    private CustomDialogMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeader,
        @NonNull TextView tvStatement) {
      this.rootView = rootView;
      this.tvHeader = tvHeader;
      this.tvStatement = tvStatement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CustomDialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogMsgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with false returns the layout root itself. A true attachToParent then calls
      // addView, so parent must not be null.
      View root = inflater.inflate(R.layout.custom_dialog_msg, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CustomDialogMsgBinding bind(@NonNull View rootView) {
      int id;
      // A null lookup breaks out with id set to the missing view's id. If tv_header is absent,
      // tv_statement is never looked up.
      missingId: {
        id = R.id.tv_header;
        TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
          break missingId;
        }

        id = R.id.tv_statement;
        TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
        if (tvStatement == null) {
          break missingId;
        }

        // The LinearLayout cast on the root happens only after both lookups pass.
        return new CustomDialogMsgBinding((LinearLayout) rootView, tvHeader, tvStatement);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
