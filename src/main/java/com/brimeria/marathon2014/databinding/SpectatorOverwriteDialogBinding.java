/*
 * Binds the spectator_overwrite_dialog layout to typed references: a LinearLayout root and three
 * TextViews. Both inflate overloads end in bind, and a view that is already inflated can go
 * straight to bind. bind finds each child by id and the private constructor only stores what it
 * found. If any of the three ids is absent, bind throws a NullPointerException naming it, so a
 * returned instance never holds a null view.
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

public final class SpectatorOverwriteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOverwrite;

  private SpectatorOverwriteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDescription, @NonNull TextView tvOk, @NonNull TextView tvOverwrite) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvOk = tvOk;
    this.tvOverwrite = tvOverwrite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpectatorOverwriteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpectatorOverwriteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without
    // attaching, which keeps root (not parent) as the view given to bind. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.spectator_overwrite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpectatorOverwriteDialogBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id being looked up, so the message below names the first
    // missing view in lookup order.
    int id;
    missingId: {
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_overwrite;
      TextView tvOverwrite = ViewBindings.findChildViewById(rootView, id);
      if (tvOverwrite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SpectatorOverwriteDialogBinding((LinearLayout) rootView, tvDescription, tvOk,
          tvOverwrite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
