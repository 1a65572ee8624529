/*
 * Binds the custom_dialog_generic layout to four text views: description, go-to-link, name and ok.
 * inflate inflates the layout detached, attaches it when requested, and hands the root to bind.
 * bind looks the views up in that order and casts the root to LinearLayout only once all four are
 * found. The first absent id is reported through a NullPointerException carrying its resource
 * name.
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

  public final class CustomDialogGenericBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvGoToLink;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOk;

    private CustomDialogGenericBinding(@NonNull LinearLayout rootView,
        @NonNull TextView tvDescription, @NonNull TextView tvGoToLink, @NonNull TextView tvName,
        @NonNull TextView tvOk) {
      this.rootView = rootView;
      this.tvDescription = tvDescription;
      this.tvGoToLink = tvGoToLink;
      this.tvName = tvName;
      this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CustomDialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogGenericBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater gets false so that it returns the layout's root rather than the parent. The
      // attach below needs a non-null parent.
      View root = inflater.inflate(R.layout.custom_dialog_generic, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CustomDialogGenericBinding bind(@NonNull View rootView) {
      int id;
      // Lookups stop at the first null, and id keeps that value for the message. For example, a
      // layout lacking tv_go_to_link and tv_ok reports only tv_go_to_link, since it is checked
      // first.
      missingId: {
        id = R.id.tv_description;
        TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
          break missingId;
        }

        id = R.id.tv_go_to_link;
        TextView tvGoToLink = ViewBindings.findChildViewById(rootView, id);
        if (tvGoToLink == null) {
          break missingId;
        }

        id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.tv_ok;
        TextView tvOk = ViewBindings.findChildViewById(rootView, id);
        if (tvOk == null) {
          break missingId;
        }

        // The root cast runs only after all four lookups succeed, so a wrong root type surfaces
        // after the ids are confirmed.
        return new CustomDialogGenericBinding((LinearLayout) rootView, tvDescription, tvGoToLink,
            tvName, tvOk);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
