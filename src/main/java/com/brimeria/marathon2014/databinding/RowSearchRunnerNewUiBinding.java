/*
 * Binds one row_search_runner_new_ui row, the largest set of the bindings in this package, with
 * sixteen child views: two images, three containers, ten text views and a separator. inflate
 * builds the tree, and bind resolves every child by id in the declared order. It returns a holder
 * whose final fields point into that tree. Any absent child ends binding with a
 * NullPointerException naming the first one missing. A layout change that drops or renames one of
 * these ids therefore fails at bind time rather than later, when the field is used.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowSearchRunnerNewUiBinding implements ViewBinding {
  /**
   * This is the root handed to bind, cast to RelativeLayout and returned as-is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddRunner;

  @NonNull
  public final ImageView ivVirtualrun;

  /**
   * This field is a LinearLayout, unlike the two RelativeLayout containers below, and the lookup
   * assignment in bind requires that type.
   */
  @NonNull
  public final LinearLayout llClub;

  @NonNull
  public final RelativeLayout rlNationality;

  @NonNull
  public final RelativeLayout rlSelector;

  @NonNull
  public final TextView tvBib;

  @NonNull
  public final TextView tvClub;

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
  public final TextView tvTitleClub;

  @NonNull
  public final TextView tvTitleEvent;

  /**
   * Because this field is typed as View, any view class under view_separator matches the lookup.
   */
  @NonNull
  public final View viewSeparator;

  private RowSearchRunnerNewUiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddRunner, @NonNull ImageView ivVirtualrun,
      @NonNull LinearLayout llClub, @NonNull RelativeLayout rlNationality,
      @NonNull RelativeLayout rlSelector, @NonNull TextView tvBib, @NonNull TextView tvClub,
      @NonNull TextView tvEvent, @NonNull TextView tvGender,
      @NonNull TextView tvGenderNationalitySeparator, @NonNull TextView tvNationality,
      @NonNull TextView tvRunnerName, @NonNull TextView tvShortName,
      @NonNull TextView tvTitleClub, @NonNull TextView tvTitleEvent, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivAddRunner = ivAddRunner;
    this.ivVirtualrun = ivVirtualrun;
    this.llClub = llClub;
    this.rlNationality = rlNationality;
    this.rlSelector = rlSelector;
    this.tvBib = tvBib;
    this.tvClub = tvClub;
    this.tvEvent = tvEvent;
    this.tvGender = tvGender;
    this.tvGenderNationalitySeparator = tvGenderNationalitySeparator;
    this.tvNationality = tvNationality;
    this.tvRunnerName = tvRunnerName;
    this.tvShortName = tvShortName;
    this.tvTitleClub = tvTitleClub;
    this.tvTitleEvent = tvTitleEvent;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchRunnerNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchRunnerNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so the row root is returned for
    // bind. Adding it by hand when attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_search_runner_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchRunnerNewUiBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null. Because id is reassigned before each
    // lookup, it always holds the id of the failed view when control leaves through a break.
    missingId: {
      id = R.id.iv_add_runner;
      ImageView ivAddRunner = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRunner == null) {
        break missingId;
      }

      id = R.id.iv_virtualrun;
      ImageView ivVirtualrun = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualrun == null) {
        break missingId;
      }

      // This id is referenced in camelCase, so a miss here produces a message ending in id/llClub
      // rather than a snake_case name.
      id = R.id.llClub;
      LinearLayout llClub = ViewBindings.findChildViewById(rootView, id);
      if (llClub == null) {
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

      id = R.id.tv_club;
      TextView tvClub = ViewBindings.findChildViewById(rootView, id);
      if (tvClub == null) {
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

      id = R.id.tv_title_club;
      TextView tvTitleClub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleClub == null) {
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

      // The root is cast only after all sixteen children are found. A non-RelativeLayout root
      // therefore fails with ClassCastException only when no child is missing.
      return new RowSearchRunnerNewUiBinding((RelativeLayout) rootView, ivAddRunner, ivVirtualrun,
          llClub, rlNationality, rlSelector, tvBib, tvClub, tvEvent, tvGender,
          tvGenderNationalitySeparator, tvNationality, tvRunnerName, tvShortName, tvTitleClub,
          tvTitleEvent, viewSeparator);
    }
    // If tv_bib is the first view absent, for example, the lookups for the ten views after it
    // never run. The message then ends with package:id/tv_bib.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
