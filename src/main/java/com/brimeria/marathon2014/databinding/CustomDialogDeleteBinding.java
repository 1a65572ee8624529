/*
 * Binds the custom_dialog_delete layout to four text views: cancel, delete, description and name.
 * inflate inflates it detached, attaches it on request, and delegates to bind. bind finds the
 * views in that order by their camel-case ids, then casts the root to LinearLayout. A
 * NullPointerException naming the missing id ends binding at the first view not found.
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

  public final class CustomDialogDeleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvName;

    private CustomDialogDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
        @NonNull TextView tvDelete, @NonNull TextView tvDescription, @NonNull TextView tvName) {
      this.rootView = rootView;
      this.tvCancel = tvCancel;
      this.tvDelete = tvDelete;
      this.tvDescription = tvDescription;
      this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CustomDialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater gets false so that it returns the layout root for bind. The optional attach
      // afterwards calls addView, so parent must be non-null then.
      View root = inflater.inflate(R.layout.custom_dialog_delete, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CustomDialogDeleteBinding bind(@NonNull View rootView) {
      int id;
      // A failed lookup jumps past the return with id left at the failing value. For example, if
      // tvCancel and tvDelete exist but tvDescription does not, the third lookup breaks and the
      // message names tvDescription.
      missingId: {
        id = R.id.tvCancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
          break missingId;
        }

        id = R.id.tvDelete;
        TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
        if (tvDelete == null) {
          break missingId;
        }

        id = R.id.tvDescription;
        TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
          break missingId;
        }

        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        // The cast to LinearLayout happens only here, after every lookup has passed.
        return new CustomDialogDeleteBinding((LinearLayout) rootView, tvCancel, tvDelete,
            tvDescription, tvName);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
