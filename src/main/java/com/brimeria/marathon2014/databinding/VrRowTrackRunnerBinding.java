/*
 * Holds typed references into the vr_row_track_runner layout, whose root is a SwipeRevealLayout
 * from the swipereveallayout library. Rows are created through inflate, which inflates the layout
 * and passes it to bind, or by calling bind directly on an existing root. bind checks twenty-two
 * child IDs in a fixed order, also exposes the root itself as swipeRevealLayout, and throws naming
 * the first ID it cannot find. The public fields are final and set once in the private
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brimeria.marathon2014.R;

public final class VrRowTrackRunnerBinding implements ViewBinding {
  /**
   * Same object as the public swipeRevealLayout field. getRoot returns it with the
   * SwipeRevealLayout type so callers need no cast.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout flRemoveButton;

  /**
   * Typed LinearLayout, as are ivGpsSource and ivMap. The generic result of findChildViewById is
   * cast to that type on assignment in bind, so a view of another class under this ID raises
   * ClassCastException there rather than a missing-view error.
   */
  @NonNull
  public final LinearLayout ivDonate;

  @NonNull
  public final LinearLayout ivGpsSource;

  @NonNull
  public final LinearLayout ivMap;

  @NonNull
  public final ProgressBar progressBarName;

  @NonNull
  public final RelativeLayout rlNationality;

  @NonNull
  public final RelativeLayout rlSelector;

  @NonNull
  public final RelativeLayout rlTrackedRunnrMainLayout;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field and getRoot always refer
   * to the same view.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView tvBib;

  @NonNull
  public final TextView tvBringTop;

  @NonNull
  public final TextView tvDelete;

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
   * Private, so instances come only from bind after every lookup has passed. It stores the
   * twenty-four arguments and does nothing else.
   */
  private VrRowTrackRunnerBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout flRemoveButton, @NonNull LinearLayout ivDonate,
      @NonNull LinearLayout ivGpsSource, @NonNull LinearLayout ivMap,
      @NonNull ProgressBar progressBarName, @NonNull RelativeLayout rlNationality,
      @NonNull RelativeLayout rlSelector, @NonNull RelativeLayout rlTrackedRunnrMainLayout,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull TextView tvBib,
      @NonNull TextView tvBringTop, @NonNull TextView tvDelete, @NonNull TextView tvEvent,
      @NonNull TextView tvGender, @NonNull TextView tvGenderNationalitySeparator,
      @NonNull TextView tvLastCrossed, @NonNull TextView tvLastCrossedTime,
      @NonNull TextView tvNationality, @NonNull TextView tvRunnerName,
      @NonNull TextView tvSeparator, @NonNull TextView tvShortName, @NonNull TextView tvTitleEvent,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.flRemoveButton = flRemoveButton;
    this.ivDonate = ivDonate;
    this.ivGpsSource = ivGpsSource;
    this.ivMap = ivMap;
    this.progressBarName = progressBarName;
    this.rlNationality = rlNationality;
    this.rlSelector = rlSelector;
    this.rlTrackedRunnrMainLayout = rlTrackedRunnrMainLayout;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvBib = tvBib;
    this.tvBringTop = tvBringTop;
    this.tvDelete = tvDelete;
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
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrRowTrackRunnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container. Whoever adds
    // the row later must supply params or accept the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrRowTrackRunnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the inflater returns the SwipeRevealLayout
    // row itself, which bind then casts. With true, the inflater would return the parent, and bind
    // would search and cast the wrong view. parent must be non-null when attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.vr_row_track_runner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrRowTrackRunnerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a jump target. On a null lookup, control leaves it with id still
    // set to that ID. Checks run from fl_remove_button and iv_donate onward to view_separator, so
    // if both tv_delete and tv_last_crossed are missing, the exception names tv_delete.
    missingId: {
      id = R.id.fl_remove_button;
      FrameLayout flRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (flRemoveButton == null) {
        break missingId;
      }

      id = R.id.iv_donate;
      LinearLayout ivDonate = ViewBindings.findChildViewById(rootView, id);
      if (ivDonate == null) {
        break missingId;
      }

      id = R.id.iv_gps_source;
      LinearLayout ivGpsSource = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsSource == null) {
        break missingId;
      }

      id = R.id.iv_map;
      LinearLayout ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.progress_bar_name;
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

      id = R.id.rl_tracked_runnr_main_layout;
      RelativeLayout rlTrackedRunnrMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackedRunnrMainLayout == null) {
        break missingId;
      }

      // The root itself is the swipe layout, so no lookup is needed. Because the cast sits
      // mid-sequence, it runs only if the eight earlier IDs were found, and a root of another type
      // then throws ClassCastException, not the missing-view error.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.tv_bib;
      TextView tvBib = ViewBindings.findChildViewById(rootView, id);
      if (tvBib == null) {
        break missingId;
      }

      id = R.id.tv_bring_top;
      TextView tvBringTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBringTop == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      // All twenty-two lookups succeeded. The root is cast again for the rootView argument, so
      // rootView and swipeRevealLayout receive the same object.
      return new VrRowTrackRunnerBinding((SwipeRevealLayout) rootView, flRemoveButton, ivDonate,
          ivGpsSource, ivMap, progressBarName, rlNationality, rlSelector, rlTrackedRunnrMainLayout,
          swipeRevealLayout, tvBib, tvBringTop, tvDelete, tvEvent, tvGender,
          tvGenderNationalitySeparator, tvLastCrossed, tvLastCrossedTime, tvNationality,
          tvRunnerName, tvSeparator, tvShortName, tvTitleEvent, viewSeparator);
    }
    // Converts the ID left in id by the failed lookup into its resource name. For example, a
    // missing tv_last_crossed_time gives a message ending in id/tv_last_crossed_time rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
