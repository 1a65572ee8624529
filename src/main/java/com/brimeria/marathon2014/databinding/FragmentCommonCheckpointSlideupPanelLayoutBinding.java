/*
 * Binds the views of the checkpoint slide-up panel layout to typed final fields, so callers reach
 * each view without looking it up again. Both inflate overloads end in bind, and a caller may also
 * pass an already inflated root straight to bind. bind finds each required child by resource id in
 * a fixed order. It throws a NullPointerException that names the first id it cannot find, and
 * otherwise hands every view to the private constructor. The root RelativeLayout is returned by
 * getRoot and is also exposed as rlDragView.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * Instances come only from bind, so every public field of a returned binding is set, final and
 * non-null, and refers to the hierarchy as it stood when bind ran.
 */
public final class FragmentCommonCheckpointSlideupPanelLayoutBinding implements ViewBinding {
  /**
   * Holds the layout root that bind casts to RelativeLayout; it is the same object as rlDragView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBasic;

  @NonNull
  public final LinearLayout llBasicDetails;

  @NonNull
  public final LinearLayout llBib;

  @NonNull
  public final LinearLayout llBibGenderParent;

  @NonNull
  public final LinearLayout llCheckpointListHeading;

  @NonNull
  public final LinearLayout llCheckpointPanelContainer;

  @NonNull
  public final LinearLayout llCheckpointsDetails;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final LinearLayout llEvent;

  @NonNull
  public final LinearLayout llEventParent;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llLastCrossed;

  @NonNull
  public final LinearLayout llNationality;

  @NonNull
  public final RelativeLayout rlCheckpointPanelError;

  @NonNull
  public final RelativeLayout rlCheckpointPanelProgress;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return one
   * instance.
   */
  @NonNull
  public final RelativeLayout rlDragView;

  /**
   * Only the view is bound; bind sets no adapter or layout manager, so whoever uses the binding
   * must attach them.
   */
  @NonNull
  public final RecyclerView rvCheckpointDetails;

  @NonNull
  public final TextView tvBibText;

  @NonNull
  public final TextView tvBibValue;

  @NonNull
  public final TextView tvCitizenshipText;

  @NonNull
  public final TextView tvCitizenshipValue;

  @NonNull
  public final TextView tvCompletedData;

  @NonNull
  public final TextView tvEstimatedData;

  @NonNull
  public final TextView tvGenderText;

  @NonNull
  public final TextView tvGenderValue;

  @NonNull
  public final TextView tvLastCrossedText;

  @NonNull
  public final TextView tvLastCrossedTime;

  @NonNull
  public final TextView tvLastCrossedValue;

  @NonNull
  public final TextView tvMissedData;

  @NonNull
  public final TextView tvRaceName;

  /**
   * Declared as plain View, like viewLiveData and viewMissedData, so any view class with this id
   * passes the lookup without a cast failure.
   */
  @NonNull
  public final View viewEstimatedData;

  @NonNull
  public final ViewFlipper viewFlipperCheckpointPanel;

  @NonNull
  public final View viewLiveData;

  @NonNull
  public final View viewMissedData;

  private FragmentCommonCheckpointSlideupPanelLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBasic, @NonNull LinearLayout llBasicDetails,
      @NonNull LinearLayout llBib, @NonNull LinearLayout llBibGenderParent,
      @NonNull LinearLayout llCheckpointListHeading,
      @NonNull LinearLayout llCheckpointPanelContainer,
      @NonNull LinearLayout llCheckpointsDetails, @NonNull LinearLayout llDisclaimer,
      @NonNull LinearLayout llDots, @NonNull LinearLayout llEvent,
      @NonNull LinearLayout llEventParent, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llLastCrossed, @NonNull LinearLayout llNationality,
      @NonNull RelativeLayout rlCheckpointPanelError,
      @NonNull RelativeLayout rlCheckpointPanelProgress, @NonNull RelativeLayout rlDragView,
      @NonNull RecyclerView rvCheckpointDetails, @NonNull TextView tvBibText,
      @NonNull TextView tvBibValue, @NonNull TextView tvCitizenshipText,
      @NonNull TextView tvCitizenshipValue, @NonNull TextView tvCompletedData,
      @NonNull TextView tvEstimatedData, @NonNull TextView tvGenderText,
      @NonNull TextView tvGenderValue, @NonNull TextView tvLastCrossedText,
      @NonNull TextView tvLastCrossedTime, @NonNull TextView tvLastCrossedValue,
      @NonNull TextView tvMissedData, @NonNull TextView tvRaceName,
      @NonNull View viewEstimatedData, @NonNull ViewFlipper viewFlipperCheckpointPanel,
      @NonNull View viewLiveData, @NonNull View viewMissedData) {
    this.rootView = rootView;
    this.llBasic = llBasic;
    this.llBasicDetails = llBasicDetails;
    this.llBib = llBib;
    this.llBibGenderParent = llBibGenderParent;
    this.llCheckpointListHeading = llCheckpointListHeading;
    this.llCheckpointPanelContainer = llCheckpointPanelContainer;
    this.llCheckpointsDetails = llCheckpointsDetails;
    this.llDisclaimer = llDisclaimer;
    this.llDots = llDots;
    this.llEvent = llEvent;
    this.llEventParent = llEventParent;
    this.llGender = llGender;
    this.llLastCrossed = llLastCrossed;
    this.llNationality = llNationality;
    this.rlCheckpointPanelError = rlCheckpointPanelError;
    this.rlCheckpointPanelProgress = rlCheckpointPanelProgress;
    this.rlDragView = rlDragView;
    this.rvCheckpointDetails = rvCheckpointDetails;
    this.tvBibText = tvBibText;
    this.tvBibValue = tvBibValue;
    this.tvCitizenshipText = tvCitizenshipText;
    this.tvCitizenshipValue = tvCitizenshipValue;
    this.tvCompletedData = tvCompletedData;
    this.tvEstimatedData = tvEstimatedData;
    this.tvGenderText = tvGenderText;
    this.tvGenderValue = tvGenderValue;
    this.tvLastCrossedText = tvLastCrossedText;
    this.tvLastCrossedTime = tvLastCrossedTime;
    this.tvLastCrossedValue = tvLastCrossedValue;
    this.tvMissedData = tvMissedData;
    this.tvRaceName = tvRaceName;
    this.viewEstimatedData = viewEstimatedData;
    this.viewFlipperCheckpointPanel = viewFlipperCheckpointPanel;
    this.viewLiveData = viewLiveData;
    this.viewMissedData = viewMissedData;
  }

  /**
   * Returns the inflated root itself, the same instance as rlDragView, so a change made through
   * either reference affects one view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Without a parent, the root's layout attributes
   * produce no LayoutParams, so the caller supplies them when adding the view.
   */
  @NonNull
  public static FragmentCommonCheckpointSlideupPanelLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonCheckpointSlideupPanelLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of the
    // parent's type. Attach stays false because inflating with attach true would return the
    // parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_common_checkpoint_slideup_panel_layout, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is called on
    // null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any root, inflated here or elsewhere, as long as it is a RelativeLayout and has all 34
   * child ids looked up below.
   */
  @NonNull
  public static FragmentCommonCheckpointSlideupPanelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in alphabetical order of name, so when several views are absent, the message
    // names the earliest one. For example, with both ll_dots and tv_race_name missing, id still
    // holds ll_dots when the block is left.
    missingId: {
      id = R.id.ll_basic;
      // findChildViewById returns null when no child has the id. A view that has the id but is
      // another class fails with ClassCastException at this assignment, not through the break.
      LinearLayout llBasic = ViewBindings.findChildViewById(rootView, id);
      if (llBasic == null) {
        break missingId;
      }

      id = R.id.ll_basic_details;
      LinearLayout llBasicDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBasicDetails == null) {
        break missingId;
      }

      id = R.id.ll_bib;
      LinearLayout llBib = ViewBindings.findChildViewById(rootView, id);
      if (llBib == null) {
        break missingId;
      }

      id = R.id.ll_bib_gender_parent;
      LinearLayout llBibGenderParent = ViewBindings.findChildViewById(rootView, id);
      if (llBibGenderParent == null) {
        break missingId;
      }

      id = R.id.ll_checkpoint_list_heading;
      LinearLayout llCheckpointListHeading = ViewBindings.findChildViewById(rootView, id);
      if (llCheckpointListHeading == null) {
        break missingId;
      }

      id = R.id.ll_checkpoint_panel_container;
      LinearLayout llCheckpointPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCheckpointPanelContainer == null) {
        break missingId;
      }

      id = R.id.ll_checkpoints_details;
      LinearLayout llCheckpointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (llCheckpointsDetails == null) {
        break missingId;
      }

      id = R.id.ll_disclaimer;
      LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.ll_dots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.ll_event;
      LinearLayout llEvent = ViewBindings.findChildViewById(rootView, id);
      if (llEvent == null) {
        break missingId;
      }

      id = R.id.ll_event_parent;
      LinearLayout llEventParent = ViewBindings.findChildViewById(rootView, id);
      if (llEventParent == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_last_crossed;
      LinearLayout llLastCrossed = ViewBindings.findChildViewById(rootView, id);
      if (llLastCrossed == null) {
        break missingId;
      }

      id = R.id.ll_nationality;
      LinearLayout llNationality = ViewBindings.findChildViewById(rootView, id);
      if (llNationality == null) {
        break missingId;
      }

      id = R.id.rl_checkpoint_panel_error;
      RelativeLayout rlCheckpointPanelError = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckpointPanelError == null) {
        break missingId;
      }

      id = R.id.rl_checkpoint_panel_progress;
      RelativeLayout rlCheckpointPanelProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckpointPanelProgress == null) {
        break missingId;
      }

      // The drag view is the root, so it is taken by a cast rather than a lookup, and id is not
      // reassigned. A root that is not a RelativeLayout throws ClassCastException here, after the
      // first 16 lookups have succeeded.
      RelativeLayout rlDragView = (RelativeLayout) rootView;

      id = R.id.rv_checkpoint_details;
      RecyclerView rvCheckpointDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckpointDetails == null) {
        break missingId;
      }

      id = R.id.tv_bib_text;
      TextView tvBibText = ViewBindings.findChildViewById(rootView, id);
      if (tvBibText == null) {
        break missingId;
      }

      id = R.id.tv_bib_value;
      TextView tvBibValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBibValue == null) {
        break missingId;
      }

      id = R.id.tv_citizenship_text;
      TextView tvCitizenshipText = ViewBindings.findChildViewById(rootView, id);
      if (tvCitizenshipText == null) {
        break missingId;
      }

      id = R.id.tv_citizenship_value;
      TextView tvCitizenshipValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCitizenshipValue == null) {
        break missingId;
      }

      id = R.id.tv_completed_data;
      TextView tvCompletedData = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedData == null) {
        break missingId;
      }

      id = R.id.tv_estimated_data;
      TextView tvEstimatedData = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedData == null) {
        break missingId;
      }

      id = R.id.tv_gender_text;
      TextView tvGenderText = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderText == null) {
        break missingId;
      }

      id = R.id.tv_gender_value;
      TextView tvGenderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderValue == null) {
        break missingId;
      }

      id = R.id.tv_last_crossed_text;
      TextView tvLastCrossedText = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCrossedText == null) {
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

      id = R.id.tv_missed_data;
      TextView tvMissedData = ViewBindings.findChildViewById(rootView, id);
      if (tvMissedData == null) {
        break missingId;
      }

      id = R.id.tv_race_name;
      TextView tvRaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceName == null) {
        break missingId;
      }

      id = R.id.view_estimated_data;
      View viewEstimatedData = ViewBindings.findChildViewById(rootView, id);
      if (viewEstimatedData == null) {
        break missingId;
      }

      id = R.id.view_flipper_checkpoint_panel;
      ViewFlipper viewFlipperCheckpointPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperCheckpointPanel == null) {
        break missingId;
      }

      id = R.id.view_live_data;
      View viewLiveData = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveData == null) {
        break missingId;
      }

      id = R.id.view_missed_data;
      View viewMissedData = ViewBindings.findChildViewById(rootView, id);
      if (viewMissedData == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; this yields the same instance stored in
      // rlDragView.
      return new FragmentCommonCheckpointSlideupPanelLayoutBinding((RelativeLayout) rootView,
          llBasic, llBasicDetails, llBib, llBibGenderParent, llCheckpointListHeading,
          llCheckpointPanelContainer, llCheckpointsDetails, llDisclaimer, llDots, llEvent,
          llEventParent, llGender, llLastCrossed, llNationality, rlCheckpointPanelError,
          rlCheckpointPanelProgress, rlDragView, rvCheckpointDetails, tvBibText, tvBibValue,
          tvCitizenshipText, tvCitizenshipValue, tvCompletedData, tvEstimatedData, tvGenderText,
          tvGenderValue, tvLastCrossedText, tvLastCrossedTime, tvLastCrossedValue, tvMissedData,
          tvRaceName, viewEstimatedData, viewFlipperCheckpointPanel, viewLiveData, viewMissedData);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing ll_bib produces a message ending in :id/ll_bib.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a null field, so the @NonNull promise
    // on every field holds for any instance a caller receives.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
