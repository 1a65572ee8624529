/*
 * Wraps one inflated row layout whose root is a SwipeRevealLayout and gives callers direct, typed
 * references to its buttons, text fields, progress bar and containers. Callers either call
 * inflate, which builds the view tree from R.layout.row_track_runner_swipedelete and passes it on,
 * or call bind on a view they already have. bind resolves every view by ID beneath the root and
 * then calls the private constructor, so a finished binding holds no null field. If any ID is
 * absent, bind throws a NullPointerException naming that ID instead of returning a partly filled
 * object.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brimeria.marathon2014.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so a binding keeps pointing at the same views for its whole life.
 */
public final class RowTrackRunnerSwipedeleteBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; it is the same object as swipeRevealLayout.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ConstraintLayout clBib;

  @NonNull
  public final ConstraintLayout clGender;

  @NonNull
  public final ConstraintLayout clNationality;

  @NonNull
  public final ConstraintLayout clRunnerData;

  @NonNull
  public final ConstraintLayout clShortName;

  @NonNull
  public final FrameLayout flRemoveButton;

  @NonNull
  public final ImageButton ibDelete1;

  @NonNull
  public final ImageButton ibMap;

  @NonNull
  public final ImageButton ibPhoto;

  /**
   * Held as a TextView; bind assigns the lookup to a TextView local, so the layout must use that
   * class under this ID.
   */
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final ProgressBar progressberName;

  @NonNull
  public final ConstraintLayout rlActionsExtra;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlViewMain;

  /**
   * Not found by ID: bind takes it from the root view itself, so this field and getRoot() return
   * one object.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView tvBib;

  @NonNull
  public final TextView tvBringTop;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLastCrossedTime;

  @NonNull
  public final TextView tvLastCrossedValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNationality;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final TextView tvTitleBib;

  @NonNull
  public final TextView tvTitleEvent;

  @NonNull
  public final TextView tvTitleGender;

  @NonNull
  public final TextView tvTitleLastCrossed;

  @NonNull
  public final TextView tvTitleNationality;

  /**
   * Stores the references without checking them; bind, the only caller, reaches this call only
   * after every lookup has succeeded, which is what keeps the fields non-null.
   */
  private RowTrackRunnerSwipedeleteBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ConstraintLayout clBib, @NonNull ConstraintLayout clGender,
      @NonNull ConstraintLayout clNationality, @NonNull ConstraintLayout clRunnerData,
      @NonNull ConstraintLayout clShortName, @NonNull FrameLayout flRemoveButton,
      @NonNull ImageButton ibDelete1, @NonNull ImageButton ibMap, @NonNull ImageButton ibPhoto,
      @NonNull TextView ivDelete, @NonNull ProgressBar progressberName,
      @NonNull ConstraintLayout rlActionsExtra, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlViewMain, @NonNull SwipeRevealLayout swipeRevealLayout,
      @NonNull TextView tvBib, @NonNull TextView tvBringTop, @NonNull TextView tvEvent,
      @NonNull TextView tvGender, @NonNull TextView tvLastCrossedTime,
      @NonNull TextView tvLastCrossedValue, @NonNull TextView tvName, @NonNull TextView tvNationality,
      @NonNull TextView tvShortName, @NonNull TextView tvTitleBib, @NonNull TextView tvTitleEvent,
      @NonNull TextView tvTitleGender, @NonNull TextView tvTitleLastCrossed,
      @NonNull TextView tvTitleNationality) {
    this.rootView = rootView;
    this.clBib = clBib;
    this.clGender = clGender;
    this.clNationality = clNationality;
    this.clRunnerData = clRunnerData;
    this.clShortName = clShortName;
    this.flRemoveButton = flRemoveButton;
    this.ibDelete1 = ibDelete1;
    this.ibMap = ibMap;
    this.ibPhoto = ibPhoto;
    this.ivDelete = ivDelete;
    this.progressberName = progressberName;
    this.rlActionsExtra = rlActionsExtra;
    this.rlName = rlName;
    this.rlViewMain = rlViewMain;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvBib = tvBib;
    this.tvBringTop = tvBringTop;
    this.tvEvent = tvEvent;
    this.tvGender = tvGender;
    this.tvLastCrossedTime = tvLastCrossedTime;
    this.tvLastCrossedValue = tvLastCrossedValue;
    this.tvName = tvName;
    this.tvNationality = tvNationality;
    this.tvShortName = tvShortName;
    this.tvTitleBib = tvTitleBib;
    this.tvTitleEvent = tvTitleEvent;
    this.tvTitleGender = tvTitleGender;
    this.tvTitleLastCrossed = tvTitleLastCrossed;
    this.tvTitleNationality = tvTitleNationality;
  }

  /**
   * Typed as SwipeRevealLayout rather than View, so callers can use that class's own methods
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so the layout_
   * attributes on the root element are ignored.
   */
  @NonNull
  public static RowTrackRunnerSwipedeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTrackRunnerSwipedeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the row's own root; with
    // attach true, LayoutInflater would return the parent and bind would search the wrong tree. A
    // non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.row_track_runner_swipedelete, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each ID in the order written below and stops at the first one not found, so only that
   * ID is reported even if several are missing. For example, with cl_bib present but cl_gender
   * absent, control leaves the block with id set to R.id.cl_gender. ViewBindings.findChildViewById
   * searches the root's children and their descendants but never matches the root itself.
   */
  @NonNull
  public static RowTrackRunnerSwipedeleteBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.cl_bib;
      // The generic result is cast to the local's type on assignment, so a view of another class
      // under this ID throws ClassCastException here rather than the error at the end.
      ConstraintLayout clBib = ViewBindings.findChildViewById(rootView, id);
      if (clBib == null) {
        break missingId;
      }

      id = R.id.cl_gender;
      ConstraintLayout clGender = ViewBindings.findChildViewById(rootView, id);
      if (clGender == null) {
        break missingId;
      }

      id = R.id.cl_nationality;
      ConstraintLayout clNationality = ViewBindings.findChildViewById(rootView, id);
      if (clNationality == null) {
        break missingId;
      }

      id = R.id.cl_runner_data;
      ConstraintLayout clRunnerData = ViewBindings.findChildViewById(rootView, id);
      if (clRunnerData == null) {
        break missingId;
      }

      id = R.id.cl_short_name;
      ConstraintLayout clShortName = ViewBindings.findChildViewById(rootView, id);
      if (clShortName == null) {
        break missingId;
      }

      id = R.id.fl_remove_button;
      FrameLayout flRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (flRemoveButton == null) {
        break missingId;
      }

      id = R.id.ib_delete1;
      ImageButton ibDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete1 == null) {
        break missingId;
      }

      id = R.id.ib_map;
      ImageButton ibMap = ViewBindings.findChildViewById(rootView, id);
      if (ibMap == null) {
        break missingId;
      }

      id = R.id.ib_photo;
      ImageButton ibPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ibPhoto == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      TextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.progressber_name;
      ProgressBar progressberName = ViewBindings.findChildViewById(rootView, id);
      if (progressberName == null) {
        break missingId;
      }

      id = R.id.rl_actions_extra;
      ConstraintLayout rlActionsExtra = ViewBindings.findChildViewById(rootView, id);
      if (rlActionsExtra == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_view_main;
      RelativeLayout rlViewMain = ViewBindings.findChildViewById(rootView, id);
      if (rlViewMain == null) {
        break missingId;
      }

      // The root is taken by cast because the lookup skips the root; a root that is not a
      // SwipeRevealLayout throws ClassCastException here, but only after the fourteen lookups
      // above have all succeeded.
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

      id = R.id.tv_last_crossed_time;
      TextView tvLastCrossedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCrossedTime == null) {
        break missingId;
      }

      id = R.id.tv_last_crossed_value;
      TextView tvLastCrossedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCrossedValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nationality;
      TextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      id = R.id.tv_title_bib;
      TextView tvTitleBib = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBib == null) {
        break missingId;
      }

      id = R.id.tv_title_event;
      TextView tvTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEvent == null) {
        break missingId;
      }

      id = R.id.tv_title_gender;
      TextView tvTitleGender = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGender == null) {
        break missingId;
      }

      id = R.id.tv_title_last_crossed;
      TextView tvTitleLastCrossed = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLastCrossed == null) {
        break missingId;
      }

      id = R.id.tv_title_nationality;
      TextView tvTitleNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNationality == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as swipeRevealLayout.
      return new RowTrackRunnerSwipedeleteBinding((SwipeRevealLayout) rootView, clBib, clGender,
          clNationality, clRunnerData, clShortName, flRemoveButton, ibDelete1, ibMap, ibPhoto,
          ivDelete, progressberName, rlActionsExtra, rlName, rlViewMain, swipeRevealLayout, tvBib,
          tvBringTop, tvEvent, tvGender, tvLastCrossedTime, tvLastCrossedValue, tvName, tvNationality,
          tvShortName, tvTitleBib, tvTitleEvent, tvTitleGender, tvTitleLastCrossed,
          tvTitleNationality);
    }
    // Reached only through a break, so id holds the first missing ID; getResourceName turns it
    // into a name of the form package:id/entry, so the example above gives a message ending in
    // id/cl_gender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
