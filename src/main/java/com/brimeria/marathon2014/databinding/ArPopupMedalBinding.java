/*
 * Binds the ar_popup_medal layout, a LinearLayout root with one Button and one text view, into a
 * small holder object. Inflate creates the tree and passes its root to bind. Bind requires both
 * children and otherwise throws a NullPointerException carrying the resource name of the missing
 * one.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ArPopupMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvArPopup;

  private ArPopupMedalBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView tvArPopup) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvArPopup = tvArPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArPopupMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArPopupMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ar_popup_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnOk first, so if both children are absent, only btnOk is named in the exception.
   */
  @NonNull
  public static ArPopupMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_ar_popup;
      TextView tvArPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvArPopup == null) {
        break missingId;
      }

      // If the bound root is not a LinearLayout, this cast throws ClassCastException, and it does
      // so only after both lookups have passed.
      return new ArPopupMedalBinding((LinearLayout) rootView, btnOk, tvArPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
