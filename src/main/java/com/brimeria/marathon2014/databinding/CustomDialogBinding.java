/*
 * Binds the custom_dialog layout to its three text views: description, name and ok. inflate builds
 * the view tree detached, attaches it when asked, and passes the root to bind. bind finds the
 * three views in that order and only then casts the root to LinearLayout. Any missing id stops
 * binding with a NullPointerException naming that id.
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

  public final class CustomDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOk;

    private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescription,
        @NonNull TextView tvName, @NonNull TextView tvOk) {
      this.rootView = rootView;
      this.tvDescription = tvDescription;
      this.tvName = tvName;
      this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Because false is passed, the returned view is the layout root, which bind expects. A
      // requested attach goes through addView on a parent that must not be null.
      View root = inflater.inflate(R.layout.custom_dialog, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CustomDialogBinding bind(@NonNull View rootView) {
      int id;
      // Each null lookup breaks here with id holding the failed id. For example, if tv_name is
      // absent, tv_description passes and the exception names tv_name.
      missingId: {
        id = R.id.tv_description;
        TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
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

        // The root cast happens only after all three lookups succeed, so a missing id is reported
        // before a wrong root type.
        return new CustomDialogBinding((LinearLayout) rootView, tvDescription, tvName, tvOk);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
