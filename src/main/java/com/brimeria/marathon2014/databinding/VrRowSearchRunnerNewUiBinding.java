/*
 * Binds the vr_row_search_runner_new_ui layout to typed public fields. Its RelativeLayout root
 * holds an image view, two nested RelativeLayouts, eight text views and a plain separator View. A
 * caller either inflates through one of the inflate methods or passes an already inflated row to
 * bind. Both paths end in bind, which resolves all twelve children by ID and throws if any is
 * absent. Because the constructor is private and only bind calls it, every instance holds non-null
 * references to views found under one root.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrRowSearchRunnerNewUiBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, and none of the twelve public fields points at the root
   * itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddRunner;

  @NonNull
  public final RelativeLayout rlNationality;

  @NonNull
  public final RelativeLayout rlSelector;

  @NonNull
  public final TextView tvBib;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderNationalitySeparator;

  @NonNull
  public final TextView tvNationality;

  @NonNull
  public final TextView tvRunnerName;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final TextView tvTitleEvent;

  /**
   * Typed as plain View, so bind accepts a view of any class under view_separator, and callers get
   * only View methods on it.
   */
  @NonNull
  public final View viewSeparator;

  private VrRowSearchRunnerNewUiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddRunner, @NonNull RelativeLayout rlNationality,
      @NonNull RelativeLayout rlSelector, @NonNull TextView tvBib, @NonNull TextView tvEvent,
      @NonNull TextView tvGender, @NonNull TextView tvGenderNationalitySeparator,
      @NonNull TextView tvNationality, @NonNull TextView tvRunnerName,
      @NonNull TextView tvShortName, @NonNull TextView tvTitleEvent, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivAddRunner = ivAddRunner;
    this.rlNationality = rlNationality;
    this.rlSelector = rlSelector;
    this.tvBib = tvBib;
    this.tvEvent = tvEvent;
    this.tvGender = tvGender;
    this.tvGenderNationalitySeparator = tvGenderNationalitySeparator;
    this.tvNationality = tvNationality;
    this.tvRunnerName = tvRunnerName;
    this.tvShortName = tvShortName;
    this.tvTitleEvent = tvTitleEvent;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrRowSearchRunnerNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes have no container
    // to build params from until someone adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrRowSearchRunnerNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. The inflater only uses parent to build layout
    // params, and addView below does the attaching, so bind still receives the row root rather
    // than the parent the inflater would otherwise return. Passing true with a null parent ends in
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.vr_row_search_runner_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrRowSearchRunnerNewUiBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps past the return to the error code below, with id still holding the
    // ID just tried. Lookup order, from iv_add_runner first to view_separator last, decides which
    // name is reported when more than one view is missing. For example, with tv_gender and
    // tv_title_event both absent, only tv_gender appears.
    missingId: {
      id = R.id.iv_add_runner;
      ImageView ivAddRunner = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRunner == null) {
        break missingId;
      }

      id = R.id.rl_nationality;
      RelativeLayout rlNationality = ViewBindings.findChildViewById(rootView, id);
      if (rlNationality == null) {
        break missingId;
      }

      id = R.id.rl_selector;
      RelativeLayout rlSelector = ViewBindings.findChildViewById(rootView, id);
      if (rlSelector == null) {
        break missingId;
      }

      id = R.id.tv_bib;
      TextView tvBib = ViewBindings.findChildViewById(rootView, id);
      if (tvBib == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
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

      id = R.id.tv_nationality;
      TextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tv_runner_name;
      TextView tvRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunnerName == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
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

      // Only reached after all twelve lookups are non-null. The root must be a RelativeLayout, or
      // this cast throws ClassCastException instead of the missing-view error.
      return new VrRowSearchRunnerNewUiBinding((RelativeLayout) rootView, ivAddRunner,
          rlNationality, rlSelector, tvBib, tvEvent, tvGender, tvGenderNationalitySeparator,
          tvNationality, tvRunnerName, tvShortName, tvTitleEvent, viewSeparator);
    }
    // Resolves the failed integer ID to its full resource name. For example, a missing tv_bib
    // yields a message ending in id/tv_bib instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
