/*
 * Wraps the sos_call_screen layout: a LinearLayout root with a cancel button, two TextViews, a
 * RelativeLayout and a ProgressBar. bind validates the five children in order and returns a holder
 * only when all of them are found. Otherwise it throws with the resource name of the first missing
 * ID. The holder keeps only references, so it always reflects whatever state the views currently
 * have.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class SosCallScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelCall;

  /**
   * Typed as TextView, so the view with ID iv_calltext must be a TextView or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final TextView ivCalltext;

  @NonNull
  public final RelativeLayout mainlinear;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvTimer;

  private SosCallScreenBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelCall,
      @NonNull TextView ivCalltext, @NonNull RelativeLayout mainlinear,
      @NonNull ProgressBar progressbar, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnCancelCall = btnCancelCall;
    this.ivCalltext = ivCalltext;
    this.mainlinear = mainlinear;
    this.progressbar = progressbar;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SosCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so any layout params set on it in the layout file
    // are not turned into a parent's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SosCallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the root gets matching layout params while inflate
    // still returns the root itself for bind.
    View root = inflater.inflate(R.layout.sos_call_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SosCallScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel_call;
      Button btnCancelCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCall == null) {
        break missingId;
      }

      id = R.id.iv_calltext;
      TextView ivCalltext = ViewBindings.findChildViewById(rootView, id);
      if (ivCalltext == null) {
        break missingId;
      }

      // mainlinear is bound as a RelativeLayout here, while the sos_info_dialog holder binds the
      // same ID as a LinearLayout; each bind uses its own type, so the two layouts may differ.
      id = R.id.mainlinear;
      RelativeLayout mainlinear = ViewBindings.findChildViewById(rootView, id);
      if (mainlinear == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a different root type throws ClassCastException even
      // though every child was found.
      return new SosCallScreenBinding((LinearLayout) rootView, btnCancelCall, ivCalltext,
          mainlinear, progressbar, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
