/*
 * Wraps the vr_rating_popup layout so callers get typed, non-null references to its submit button,
 * four rating bars and two text views instead of looking each one up themselves. Either inflate
 * method creates the view tree and hands it to bind. bind looks up each child by ID, throws on the
 * first one absent, and only then builds the instance through the private constructor. getRoot
 * returns the LinearLayoutCompat at the top of that tree.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrRatingPopupBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatRatingBar ratingBar1;

  @NonNull
  public final AppCompatRatingBar ratingBar2;

  @NonNull
  public final AppCompatRatingBar ratingBar3;

  @NonNull
  public final AppCompatRatingBar ratingBar4;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private VrRatingPopupBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnSubmit,
      @NonNull AppCompatRatingBar ratingBar1, @NonNull AppCompatRatingBar ratingBar2,
      @NonNull AppCompatRatingBar ratingBar3, @NonNull AppCompatRatingBar ratingBar4,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ratingBar1 = ratingBar1;
    this.ratingBar2 = ratingBar2;
    this.ratingBar3 = ratingBar3;
    this.ratingBar4 = ratingBar4;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VrRatingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrRatingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // used only to build the root's layout params, and addView below does the attaching, so bind
    // receives the popup root rather than the parent. A null parent with attachToParent true
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.vr_rating_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrRatingPopupBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out with id still set to the ID that
    // failed, so the code after the block can report exactly that view. Lookups run in field
    // order, so if rating_bar2 and tv_1 are both absent the message names rating_bar2.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rating_bar1;
      AppCompatRatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.rating_bar2;
      AppCompatRatingBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar2 == null) {
        break missingId;
      }

      id = R.id.rating_bar3;
      AppCompatRatingBar ratingBar3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar3 == null) {
        break missingId;
      }

      id = R.id.rating_bar4;
      AppCompatRatingBar ratingBar4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar4 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. If the root is not a LinearLayoutCompat,
      // this cast throws ClassCastException rather than the missing-view error.
      return new VrRatingPopupBinding((LinearLayoutCompat) rootView, btnSubmit, ratingBar1,
          ratingBar2, ratingBar3, ratingBar4, tv1, tv2);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message, and
    // it runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
