/*
 * Collects the fifteen child views of the view_tracking_runner_details layout under one
 * LinearLayout root: two image views, a progress bar, two containers, nine text views and a plain
 * separator view. inflate creates the layout and passes its root to bind. bind looks up every
 * child by id in a fixed order and builds the holder only once all fifteen are found. Callers then
 * attach getRoot themselves unless the inflate call already did.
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

public final class ViewTrackingRunnerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gpsIcon;

  @NonNull
  public final ImageView ivRunnerEmoji;

  @NonNull
  public final ProgressBar progressBarName;

  /**
   * rlNationality is a RelativeLayout while rlRunnernam below is a LinearLayout. bind assigns each
   * lookup to its declared type, so a mismatch between the layout tag and this type raises
   * ClassCastException there.
   */
  @NonNull
  public final RelativeLayout rlNationality;

  @NonNull
  public final LinearLayout rlRunnernam;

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
  public final TextView tvNotRunner;

  @NonNull
  public final TextView tvRunnerName;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final TextView tvTitleEvent;

  /**
   * Typed only as View, so any widget carrying the view_separator id satisfies bind.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private, so instances come only from bind, which passes every argument non-null after its
   * checks.
   */
  private ViewTrackingRunnerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gpsIcon, @NonNull ImageView ivRunnerEmoji,
      @NonNull ProgressBar progressBarName, @NonNull RelativeLayout rlNationality,
      @NonNull LinearLayout rlRunnernam, @NonNull TextView tvBib, @NonNull TextView tvEvent,
      @NonNull TextView tvGender, @NonNull TextView tvGenderNationalitySeparator,
      @NonNull TextView tvNationality, @NonNull TextView tvNotRunner,
      @NonNull TextView tvRunnerName, @NonNull TextView tvShortName,
      @NonNull TextView tvTitleEvent, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.gpsIcon = gpsIcon;
    this.ivRunnerEmoji = ivRunnerEmoji;
    this.progressBarName = progressBarName;
    this.rlNationality = rlNationality;
    this.rlRunnernam = rlRunnernam;
    this.tvBib = tvBib;
    this.tvEvent = tvEvent;
    this.tvGender = tvGender;
    this.tvGenderNationalitySeparator = tvGenderNationalitySeparator;
    this.tvNationality = tvNationality;
    this.tvNotRunner = tvNotRunner;
    this.tvRunnerName = tvRunnerName;
    this.tvShortName = tvShortName;
    this.tvTitleEvent = tvTitleEvent;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackingRunnerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root: nothing is added to any parent, and the root carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackingRunnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, because addView below handles it. As a
    // result, attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_tracking_runner_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackingRunnerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with its id saved.
    // Control cannot fall off the end of the block, because its last statement returns.
    missingId: {
      // The order of these checks decides which id is reported. For example, if gps_icon and
      // tv_bib are both absent, id becomes gps_icon and tv_bib is never searched.
      ImageView gpsIcon = ViewBindings.findChildViewById(rootView, R.id.gps_icon);
      if (gpsIcon == null) {
        id = R.id.gps_icon;
        break missingId;
      }

      ImageView ivRunnerEmoji = ViewBindings.findChildViewById(rootView, R.id.iv_runner_emoji);
      if (ivRunnerEmoji == null) {
        id = R.id.iv_runner_emoji;
        break missingId;
      }

      ProgressBar progressBarName = ViewBindings.findChildViewById(rootView, R.id.progress_bar_name);
      if (progressBarName == null) {
        id = R.id.progress_bar_name;
        break missingId;
      }

      RelativeLayout rlNationality = ViewBindings.findChildViewById(rootView, R.id.rl_nationality);
      if (rlNationality == null) {
        id = R.id.rl_nationality;
        break missingId;
      }

      LinearLayout rlRunnernam = ViewBindings.findChildViewById(rootView, R.id.rl_runnernam);
      if (rlRunnernam == null) {
        id = R.id.rl_runnernam;
        break missingId;
      }

      TextView tvBib = ViewBindings.findChildViewById(rootView, R.id.tv_bib);
      if (tvBib == null) {
        id = R.id.tv_bib;
        break missingId;
      }

      TextView tvEvent = ViewBindings.findChildViewById(rootView, R.id.tv_event);
      if (tvEvent == null) {
        id = R.id.tv_event;
        break missingId;
      }

      TextView tvGender = ViewBindings.findChildViewById(rootView, R.id.tv_gender);
      if (tvGender == null) {
        id = R.id.tv_gender;
        break missingId;
      }

      TextView tvGenderNationalitySeparator = ViewBindings.findChildViewById(rootView, R.id.tv_gender_nationality_separator);
      if (tvGenderNationalitySeparator == null) {
        id = R.id.tv_gender_nationality_separator;
        break missingId;
      }

      TextView tvNationality = ViewBindings.findChildViewById(rootView, R.id.tv_nationality);
      if (tvNationality == null) {
        id = R.id.tv_nationality;
        break missingId;
      }

      TextView tvNotRunner = ViewBindings.findChildViewById(rootView, R.id.tv_not_runner);
      if (tvNotRunner == null) {
        id = R.id.tv_not_runner;
        break missingId;
      }

      TextView tvRunnerName = ViewBindings.findChildViewById(rootView, R.id.tv_runner_name);
      if (tvRunnerName == null) {
        id = R.id.tv_runner_name;
        break missingId;
      }

      TextView tvShortName = ViewBindings.findChildViewById(rootView, R.id.tv_short_name);
      if (tvShortName == null) {
        id = R.id.tv_short_name;
        break missingId;
      }

      TextView tvTitleEvent = ViewBindings.findChildViewById(rootView, R.id.tv_title_event);
      if (tvTitleEvent == null) {
        id = R.id.tv_title_event;
        break missingId;
      }

      // This is the last check, so reaching the return below means all fifteen views were found.
      View viewSeparator = ViewBindings.findChildViewById(rootView, R.id.view_separator);
      if (viewSeparator == null) {
        id = R.id.view_separator;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new ViewTrackingRunnerDetailsBinding((LinearLayout) rootView, gpsIcon, ivRunnerEmoji,
          progressBarName, rlNationality, rlRunnernam, tvBib, tvEvent, tvGender,
          tvGenderNationalitySeparator, tvNationality, tvNotRunner, tvRunnerName, tvShortName,
          tvTitleEvent, viewSeparator);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. The message
    // therefore reads, for example, "Missing required view with ID: package:id/tv_bib" rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
