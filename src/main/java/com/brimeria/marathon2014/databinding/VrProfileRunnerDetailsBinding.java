/*
 * Gives typed access to the vr_profile_runner_details layout, rooted in a LinearLayout: a
 * nationality container, text views for bib, distance, gender, a gender/nationality separator,
 * name and event title, and a plain separator view. bind resolves all eight children in a fixed
 * order and builds the instance only when every one exists. The inflate overloads create the view
 * tree and hand its root to bind, and callers fill content through the public fields and show
 * getRoot().
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrProfileRunnerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlNationality;

  @NonNull
  public final TextView tvBib;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderNationalitySeparator;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitleEvent;

  /**
   * Typed only as View, so any view class placed at view_separator is accepted.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private; the only caller is bind, after every argument has passed its null check.
   */
  private VrProfileRunnerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlNationality, @NonNull TextView tvBib, @NonNull TextView tvDistance,
      @NonNull TextView tvGender, @NonNull TextView tvGenderNationalitySeparator,
      @NonNull TextView tvName, @NonNull TextView tvTitleEvent, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.rlNationality = rlNationality;
    this.tvBib = tvBib;
    this.tvDistance = tvDistance;
    this.tvGender = tvGender;
    this.tvGenderNationalitySeparator = tvGenderNationalitySeparator;
    this.tvName = tvName;
    this.tvTitleEvent = tvTitleEvent;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrProfileRunnerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrProfileRunnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root itself; attachment, if
    // asked for, happens next.
    View root = inflater.inflate(R.layout.vr_profile_runner_details, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrProfileRunnerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss; id is reassigned before each one
    // so it names the view being searched for when a break occurs.
    missingId: {
      id = R.id.rl_nationality;
      RelativeLayout rlNationality = ViewBindings.findChildViewById(rootView, id);
      if (rlNationality == null) {
        break missingId;
      }

      id = R.id.tv_bib;
      TextView tvBib = ViewBindings.findChildViewById(rootView, id);
      if (tvBib == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_nationality_separator;
      TextView tvGenderNationalitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderNationalitySeparator == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title_event;
      TextView tvTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEvent == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Only reached with all eight views present; casting a root that is not a LinearLayout
      // throws ClassCastException.
      return new VrProfileRunnerDetailsBinding((LinearLayout) rootView, rlNationality, tvBib,
          tvDistance, tvGender, tvGenderNationalitySeparator, tvName, tvTitleEvent, viewSeparator);
    }
    // Example: if rl_nationality, tv_bib and tv_distance resolve but tv_gender does not, id is
    // R.id.tv_gender at the break and the message ends with its full resource name;
    // tv_gender_nationality_separator and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
