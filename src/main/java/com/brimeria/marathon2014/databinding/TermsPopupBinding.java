/*
 * Binds the terms_popup layout: a LinearLayout root holding accept and decline Buttons and three
 * TextViews. Whichever entry point is used, construction goes through bind, which resolves all
 * five children by id before the private constructor stores them. If any child is absent, no
 * binding is returned; bind throws a NullPointerException naming the missing resource. The fields
 * are final and set once, so a binding stays tied to the view tree it was built from.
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

public final class TermsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvProceedText;

  @NonNull
  public final TextView tvRace;

  private TermsPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnDecline, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvProceedText, @NonNull TextView tvRace) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvProceedText = tvProceedText;
    this.tvRace = tvRace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the root gets no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent. The optional addView below attaches it and dereferences parent, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.terms_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsPopupBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      // Lookups run in the order accept, decline, privacy policy, proceed text, race; only the
      // first missing one is reported.
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_decline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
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

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new TermsPopupBinding((LinearLayout) rootView, btnAccept, btnDecline, tvPrivacyPolicy,
          tvProceedText, tvRace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
