/*
 * Gives typed access to the views of one leaderboard runner row: rank, name, bib, gender,
 * nationality, last crossed time, a selector area, an add-runner icon and a separator. Either
 * inflate overload inflates row_leaderboard_runner_new and hands the result to bind. bind looks up
 * eleven child ids in a fixed order. It takes the main layout reference directly from the root
 * instead of looking it up. It returns a fully populated holder or throws on the first missing id.
 * Every field is final and non-null once construction succeeds.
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

public final class RowLeaderboardRunnerNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddRunner;

  /**
   * This refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout rlLeaderboardRunnerMainLayout;

  @NonNull
  public final RelativeLayout rlNationality;

  @NonNull
  public final RelativeLayout rlSelector;

  @NonNull
  public final TextView tvBib;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderNationalitySeparator;

  @NonNull
  public final TextView tvLastCrossedTime;

  @NonNull
  public final TextView tvNationality;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRunnerName;

  @NonNull
  public final TextView tvTitleTimeTaken;

  @NonNull
  public final View viewSeparator;

  /**
   * This constructor is private, so instances come only from bind, and only after every required
   * view has been found.
   */
  private RowLeaderboardRunnerNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddRunner, @NonNull RelativeLayout rlLeaderboardRunnerMainLayout,
      @NonNull RelativeLayout rlNationality, @NonNull RelativeLayout rlSelector,
      @NonNull TextView tvBib, @NonNull TextView tvGender,
      @NonNull TextView tvGenderNationalitySeparator, @NonNull TextView tvLastCrossedTime,
      @NonNull TextView tvNationality, @NonNull TextView tvRank, @NonNull TextView tvRunnerName,
      @NonNull TextView tvTitleTimeTaken, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivAddRunner = ivAddRunner;
    this.rlLeaderboardRunnerMainLayout = rlLeaderboardRunnerMainLayout;
    this.rlNationality = rlNationality;
    this.rlSelector = rlSelector;
    this.tvBib = tvBib;
    this.tvGender = tvGender;
    this.tvGenderNationalitySeparator = tvGenderNationalitySeparator;
    this.tvLastCrossedTime = tvLastCrossedTime;
    this.tvNationality = tvNationality;
    this.tvRank = tvRank;
    this.tvRunnerName = tvRunnerName;
    this.tvTitleTimeTaken = tvTitleTimeTaken;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLeaderboardRunnerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLeaderboardRunnerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done below, so the value passed to bind is
    // always the row root.
    View root = inflater.inflate(R.layout.row_leaderboard_runner_new, parent, false);
    // parent is only required when attaching; if attachToParent is true and parent is null,
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLeaderboardRunnerNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in declaration order, and the first null ends the block. For example, if
      // tv_bib and tv_rank are both absent, the break happens at tv_bib and the message names only
      // tv_bib.
      id = R.id.iv_add_runner;
      ImageView ivAddRunner = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRunner == null) {
        break missingId;
      }

      // The main layout is the root itself, so it has no id to check and can never be reported as
      // missing. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlLeaderboardRunnerMainLayout = (RelativeLayout) rootView;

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

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_runner_name;
      TextView tvRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunnerName == null) {
        break missingId;
      }

      id = R.id.tv_title_time_taken;
      TextView tvTitleTimeTaken = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimeTaken == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView and rlLeaderboardRunnerMainLayout receive the same view. A change through either
      // one affects both.
      return new RowLeaderboardRunnerNewBinding((RelativeLayout) rootView, ivAddRunner,
          rlLeaderboardRunnerMainLayout, rlNationality, rlSelector, tvBib, tvGender,
          tvGenderNationalitySeparator, tvLastCrossedTime, tvNationality, tvRank, tvRunnerName,
          tvTitleTimeTaken, viewSeparator);
    }
    // getResourceName maps the id left by the break to its resource name, so the exception says
    // which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
