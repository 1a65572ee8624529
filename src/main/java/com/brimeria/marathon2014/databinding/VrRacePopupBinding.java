/*
 * Exposes the views of the vr_race_popup layout under a LinearLayout root: a close image, two
 * buttons at tv_negative and tv_positive, and a text view at tv_race. The inflate overloads create
 * the tree and pass the root to bind, which checks the four ids in order and throws on the first
 * one absent. Callers read the public fields and show getRoot().
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrRacePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The lookup casts to Button, so the layout must place a Button or subclass at tv_negative;
   * tv_positive has the same requirement.
   */
  @NonNull
  public final Button tvNegative;

  @NonNull
  public final Button tvPositive;

  @NonNull
  public final TextView tvRace;

  private VrRacePopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull Button tvNegative, @NonNull Button tvPositive, @NonNull TextView tvRace) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvRace = tvRace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrRacePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrRacePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.vr_race_popup, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrRacePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below; id then holds the id that failed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      Button tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      Button tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_race;
      TextView tvRace = ViewBindings.findChildViewById(rootView, id);
      if (tvRace == null) {
        break missingId;
      }

      // All four views exist here; a root that is not a LinearLayout throws ClassCastException on
      // the cast.
      return new VrRacePopupBinding((LinearLayout) rootView, ivClose, tvNegative, tvPositive,
          tvRace);
    }
    // Example: if iv_close is found but tv_negative is not, the message names tv_negative, and
    // tv_positive and tv_race are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
