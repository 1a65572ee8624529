/*
 * Gives typed access to every view of one race ambassador row. These include the photo, the map
 * image and its container, a progress bar, the runner's name, bib, gender, nationality, event,
 * last crossed point and time, a short name, and several separators, all under a RelativeLayout
 * root. Both inflate overloads inflate row_race_ambassador and pass the root to bind. bind looks
 * up eighteen child ids in declaration order and takes the main layout reference directly from the
 * root. It either returns a holder whose fields are all non-null or throws for the first id it
 * cannot resolve.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowRaceAmbassadorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ibPhoto is typed as an ImageView, so bind accepts any ImageView subclass under ib_photo.
   */
  @NonNull
  public final ImageView ibPhoto;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final ProgressBar progressBarName;

  @NonNull
  public final RelativeLayout rlNationality;

  @NonNull
  public final RelativeLayout rlSelector;

  /**
   * This refers to the same object as rootView; bind sets both from the root and never looks it up
   * by id.
   */
  @NonNull
  public final RelativeLayout rlTrackedRunnrMainLayout;

  @NonNull
  public final TextView tvBib;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderNationalitySeparator;

  @NonNull
  public final TextView tvLastCrossed;

  @NonNull
  public final TextView tvLastCrossedTime;

  @NonNull
  public final TextView tvNationality;

  @NonNull
  public final TextView tvRunnerName;

  @NonNull
  public final TextView tvSeparator;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final TextView tvTitleEvent;

  @NonNull
  public final View viewSeparator;

  /**
   * This constructor is private, so the only way to get an instance is through bind, after all
   * lookups have succeeded.
   */
  private RowRaceAmbassadorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibPhoto,
      @NonNull ImageView ivMap, @NonNull LinearLayout llMap,
      @NonNull ProgressBar progressBarName, @NonNull RelativeLayout rlNationality,
      @NonNull RelativeLayout rlSelector, @NonNull RelativeLayout rlTrackedRunnrMainLayout,
      @NonNull TextView tvBib, @NonNull TextView tvEvent, @NonNull TextView tvGender,
      @NonNull TextView tvGenderNationalitySeparator, @NonNull TextView tvLastCrossed,
      @NonNull TextView tvLastCrossedTime, @NonNull TextView tvNationality,
      @NonNull TextView tvRunnerName, @NonNull TextView tvSeparator,
      @NonNull TextView tvShortName, @NonNull TextView tvTitleEvent, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ibPhoto = ibPhoto;
    this.ivMap = ivMap;
    this.llMap = llMap;
    this.progressBarName = progressBarName;
    this.rlNationality = rlNationality;
    this.rlSelector = rlSelector;
    this.rlTrackedRunnrMainLayout = rlTrackedRunnrMainLayout;
    this.tvBib = tvBib;
    this.tvEvent = tvEvent;
    this.tvGender = tvGender;
    this.tvGenderNationalitySeparator = tvGenderNationalitySeparator;
    this.tvLastCrossed = tvLastCrossed;
    this.tvLastCrossedTime = tvLastCrossedTime;
    this.tvNationality = tvNationality;
    this.tvRunnerName = tvRunnerName;
    this.tvSeparator = tvSeparator;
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
  public static RowRaceAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRaceAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; when attachToParent is true, the row is added to parent below,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.row_race_ambassador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRaceAmbassadorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the failed child. For
      // example, if ib_photo is found but iv_map is not, id is R.id.iv_map when the block exits.
      id = R.id.ib_photo;
      ImageView ibPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ibPhoto == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.progress_bar_name;
      // progress_bar_name is required like the text views, so a layout that lacks the progress bar
      // cannot be bound at all.
      ProgressBar progressBarName = ViewBindings.findChildViewById(rootView, id);
      if (progressBarName == null) {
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

      // The main layout is the root, so it has no lookup and cannot be the missing view. If the
      // root is not a RelativeLayout, this cast throws ClassCastException after the six earlier
      // lookups have succeeded.
      RelativeLayout rlTrackedRunnrMainLayout = (RelativeLayout) rootView;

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

      id = R.id.tv_last_crossed;
      TextView tvLastCrossed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCrossed == null) {
        break missingId;
      }

      id = R.id.tv_last_crossed_time;
      TextView tvLastCrossedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCrossedTime == null) {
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

      id = R.id.tv_separator;
      TextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator == null) {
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

      // rootView and rlTrackedRunnrMainLayout receive the same object. The nineteen other
      // arguments are the views found by the lookups above, passed in declaration order.
      return new RowRaceAmbassadorBinding((RelativeLayout) rootView, ibPhoto, ivMap, llMap,
          progressBarName, rlNationality, rlSelector, rlTrackedRunnrMainLayout, tvBib, tvEvent,
          tvGender, tvGenderNationalitySeparator, tvLastCrossed, tvLastCrossedTime, tvNationality,
          tvRunnerName, tvSeparator, tvShortName, tvTitleEvent, viewSeparator);
    }
    // getResourceName turns the id left by the break into its resource name. The resulting
    // NullPointerException therefore reports only the first missing child in lookup order, even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
