/*
 * Binds the runner splits layout, whose root is a LinearLayout, to one object that exposes each
 * named child view as a typed final field, plus a nested CommonLayoutErrorBinding for the error
 * panel. Many fields come in pairs whose second member ends in Estimated or 2 and has the same
 * type, so most widgets exist twice under parallel names. inflate turns the layout resource into
 * views and defers to bind. bind resolves every id in sequence, wraps the error panel, and
 * constructs the binding only when nothing is missing; otherwise it throws with the first missing
 * id's name.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentTrackingRunnerSplitsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, and getRoot hands it back
   * with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and non-null for the life of the binding, since bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final TextView headerSplits;

  /**
   * A nested binding built over the found view rather than a View itself, so callers reach the
   * panel's children through that object's fields.
   */
  @NonNull
  public final CommonLayoutErrorBinding icCheckpointPanelError;

  @NonNull
  public final LinearLayout llEstimatedSplits;

  @NonNull
  public final LinearLayout llRunnerSplits;

  @NonNull
  public final LinearLayout lytCheckpointheader;

  @NonNull
  public final LinearLayout lytCheckpointheader2;

  @NonNull
  public final LinearLayout lytCompareRunners;

  /**
   * This class sets no adapter or layout manager on either RecyclerView, so callers must attach
   * both before any rows can show.
   */
  @NonNull
  public final RecyclerView rvCheckpointDetails;

  @NonNull
  public final RecyclerView rvCheckpointDetailsEstimated;

  @NonNull
  public final TextView splitTimeofday;

  @NonNull
  public final TextView trackingCheckpointPaceHeader;

  @NonNull
  public final TextView trackingCheckpointSplitHeader;

  @NonNull
  public final TextView trackingPaceHeader;

  @NonNull
  public final TextView trackingSplitHeader;

  @NonNull
  public final TextView tvCompletedData;

  @NonNull
  public final TextView tvCompletedDataEstimated;

  @NonNull
  public final TextView tvEstimatedData;

  @NonNull
  public final TextView tvEstimatedDataEstimated;

  @NonNull
  public final TextView tvPacenew;

  @NonNull
  public final TextView tvPacenew2;

  /**
   * Field names follow the layout ids, so tv_runer1 maps to tvRuner1. Renaming either side means
   * changing the id and every use of the field.
   */
  @NonNull
  public final TextView tvRuner1;

  @NonNull
  public final TextView tvRunner2;

  @NonNull
  public final TextView tvTimenew;

  @NonNull
  public final TextView tvTimenew2;

  /**
   * Typed as plain View, so only base View operations such as visibility changes are available
   * without a cast.
   */
  @NonNull
  public final View viewChkSeparator;

  @NonNull
  public final View viewEstimatedData;

  @NonNull
  public final View viewEstimatedDataEstimated;

  /**
   * A ViewFlipper shows one child at a time; bind only locates the flipper, and which child is
   * displayed is left to callers.
   */
  @NonNull
  public final ViewFlipper viewFlipperCheckpointPanel;

  @NonNull
  public final ViewFlipper viewFlipperCheckpointPanelEstimated;

  /**
   * The two ImageViews follow the same plain and Estimated pairing as the flippers and lists
   * above.
   */
  @NonNull
  public final ImageView viewLiveData;

  @NonNull
  public final ImageView viewLiveDataEstimated;

  @NonNull
  public final View viewSeparator;

  /**
   * Takes every view positionally in the order bind finds them. Many neighbours share the TextView
   * type, so swapping two arguments still compiles and silently crosses fields, for example
   * tvPacenew and tvPacenew2.
   */
  private FragmentTrackingRunnerSplitsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerSplits, @NonNull CommonLayoutErrorBinding icCheckpointPanelError,
      @NonNull LinearLayout llEstimatedSplits, @NonNull LinearLayout llRunnerSplits,
      @NonNull LinearLayout lytCheckpointheader, @NonNull LinearLayout lytCheckpointheader2,
      @NonNull LinearLayout lytCompareRunners, @NonNull RecyclerView rvCheckpointDetails,
      @NonNull RecyclerView rvCheckpointDetailsEstimated, @NonNull TextView splitTimeofday,
      @NonNull TextView trackingCheckpointPaceHeader,
      @NonNull TextView trackingCheckpointSplitHeader, @NonNull TextView trackingPaceHeader,
      @NonNull TextView trackingSplitHeader, @NonNull TextView tvCompletedData,
      @NonNull TextView tvCompletedDataEstimated, @NonNull TextView tvEstimatedData,
      @NonNull TextView tvEstimatedDataEstimated, @NonNull TextView tvPacenew,
      @NonNull TextView tvPacenew2, @NonNull TextView tvRuner1, @NonNull TextView tvRunner2,
      @NonNull TextView tvTimenew, @NonNull TextView tvTimenew2, @NonNull View viewChkSeparator,
      @NonNull View viewEstimatedData, @NonNull View viewEstimatedDataEstimated,
      @NonNull ViewFlipper viewFlipperCheckpointPanel,
      @NonNull ViewFlipper viewFlipperCheckpointPanelEstimated, @NonNull ImageView viewLiveData,
      @NonNull ImageView viewLiveDataEstimated, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.headerSplits = headerSplits;
    this.icCheckpointPanelError = icCheckpointPanelError;
    this.llEstimatedSplits = llEstimatedSplits;
    this.llRunnerSplits = llRunnerSplits;
    this.lytCheckpointheader = lytCheckpointheader;
    this.lytCheckpointheader2 = lytCheckpointheader2;
    this.lytCompareRunners = lytCompareRunners;
    this.rvCheckpointDetails = rvCheckpointDetails;
    this.rvCheckpointDetailsEstimated = rvCheckpointDetailsEstimated;
    this.splitTimeofday = splitTimeofday;
    this.trackingCheckpointPaceHeader = trackingCheckpointPaceHeader;
    this.trackingCheckpointSplitHeader = trackingCheckpointSplitHeader;
    this.trackingPaceHeader = trackingPaceHeader;
    this.trackingSplitHeader = trackingSplitHeader;
    this.tvCompletedData = tvCompletedData;
    this.tvCompletedDataEstimated = tvCompletedDataEstimated;
    this.tvEstimatedData = tvEstimatedData;
    this.tvEstimatedDataEstimated = tvEstimatedDataEstimated;
    this.tvPacenew = tvPacenew;
    this.tvPacenew2 = tvPacenew2;
    this.tvRuner1 = tvRuner1;
    this.tvRunner2 = tvRunner2;
    this.tvTimenew = tvTimenew;
    this.tvTimenew2 = tvTimenew2;
    this.viewChkSeparator = viewChkSeparator;
    this.viewEstimatedData = viewEstimatedData;
    this.viewEstimatedDataEstimated = viewEstimatedDataEstimated;
    this.viewFlipperCheckpointPanel = viewFlipperCheckpointPanel;
    this.viewFlipperCheckpointPanelEstimated = viewFlipperCheckpointPanelEstimated;
    this.viewLiveData = viewLiveData;
    this.viewLiveDataEstimated = viewLiveDataEstimated;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingRunnerSplitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the root then has no layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingRunnerSplitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The inflater only borrows parent to build
    // matching layout params and returns the layout's own root, not parent.
    View root = inflater.inflate(R.layout.fragment_tracking_runner_splits, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, and a non-null parent is required whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingRunnerSplitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search the views beneath rootView in the order listed. With tv_pacenew and
      // tv_timenew both absent, the exception names tv_pacenew.
      id = R.id.header_splits;
      TextView headerSplits = ViewBindings.findChildViewById(rootView, id);
      if (headerSplits == null) {
        break missingId;
      }

      id = R.id.ic_checkpoint_panel_error;
      // Looked up as a plain View; its concrete type is left to CommonLayoutErrorBinding.bind.
      View icCheckpointPanelError = ViewBindings.findChildViewById(rootView, id);
      if (icCheckpointPanelError == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never receives null. An exception
      // thrown inside the nested bind leaves this method directly instead of going through the
      // missingId path below.
      CommonLayoutErrorBinding binding_icCheckpointPanelError = CommonLayoutErrorBinding.bind(icCheckpointPanelError);

      id = R.id.ll_estimated_splits;
      LinearLayout llEstimatedSplits = ViewBindings.findChildViewById(rootView, id);
      if (llEstimatedSplits == null) {
        break missingId;
      }

      id = R.id.ll_runner_splits;
      LinearLayout llRunnerSplits = ViewBindings.findChildViewById(rootView, id);
      if (llRunnerSplits == null) {
        break missingId;
      }

      id = R.id.lyt_checkpointheader;
      LinearLayout lytCheckpointheader = ViewBindings.findChildViewById(rootView, id);
      if (lytCheckpointheader == null) {
        break missingId;
      }

      id = R.id.lyt_checkpointheader2;
      LinearLayout lytCheckpointheader2 = ViewBindings.findChildViewById(rootView, id);
      if (lytCheckpointheader2 == null) {
        break missingId;
      }

      id = R.id.lyt_compare_runners;
      LinearLayout lytCompareRunners = ViewBindings.findChildViewById(rootView, id);
      if (lytCompareRunners == null) {
        break missingId;
      }

      id = R.id.rv_checkpoint_details;
      // The assignment casts to the androidx RecyclerView, so the layout must declare that class
      // or a subclass under this id.
      RecyclerView rvCheckpointDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckpointDetails == null) {
        break missingId;
      }

      id = R.id.rv_checkpoint_details_estimated;
      RecyclerView rvCheckpointDetailsEstimated = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckpointDetailsEstimated == null) {
        break missingId;
      }

      id = R.id.split_timeofday;
      TextView splitTimeofday = ViewBindings.findChildViewById(rootView, id);
      if (splitTimeofday == null) {
        break missingId;
      }

      id = R.id.tracking_checkpoint_pace_header;
      TextView trackingCheckpointPaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (trackingCheckpointPaceHeader == null) {
        break missingId;
      }

      // The id keeps its capital S, and Java names are case-sensitive, so this reference must
      // match the layout id exactly.
      id = R.id.tracking_checkpoint_Split_header;
      TextView trackingCheckpointSplitHeader = ViewBindings.findChildViewById(rootView, id);
      if (trackingCheckpointSplitHeader == null) {
        break missingId;
      }

      id = R.id.tracking_pace_header;
      TextView trackingPaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (trackingPaceHeader == null) {
        break missingId;
      }

      id = R.id.tracking_split_header;
      TextView trackingSplitHeader = ViewBindings.findChildViewById(rootView, id);
      if (trackingSplitHeader == null) {
        break missingId;
      }

      id = R.id.tv_completed_data;
      TextView tvCompletedData = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedData == null) {
        break missingId;
      }

      id = R.id.tv_completed_data_estimated;
      TextView tvCompletedDataEstimated = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedDataEstimated == null) {
        break missingId;
      }

      id = R.id.tv_estimated_data;
      TextView tvEstimatedData = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedData == null) {
        break missingId;
      }

      id = R.id.tv_estimated_data_estimated;
      TextView tvEstimatedDataEstimated = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedDataEstimated == null) {
        break missingId;
      }

      id = R.id.tv_pacenew;
      TextView tvPacenew = ViewBindings.findChildViewById(rootView, id);
      if (tvPacenew == null) {
        break missingId;
      }

      id = R.id.tv_pacenew2;
      TextView tvPacenew2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPacenew2 == null) {
        break missingId;
      }

      id = R.id.tv_runer1;
      TextView tvRuner1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRuner1 == null) {
        break missingId;
      }

      id = R.id.tv_runner2;
      TextView tvRunner2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRunner2 == null) {
        break missingId;
      }

      id = R.id.tv_timenew;
      TextView tvTimenew = ViewBindings.findChildViewById(rootView, id);
      if (tvTimenew == null) {
        break missingId;
      }

      id = R.id.tv_timenew2;
      TextView tvTimenew2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimenew2 == null) {
        break missingId;
      }

      id = R.id.view_chk_separator;
      // These plain View lookups accept any widget class under their ids, so the layout can change
      // those views' types without touching this code.
      View viewChkSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewChkSeparator == null) {
        break missingId;
      }

      id = R.id.view_estimated_data;
      View viewEstimatedData = ViewBindings.findChildViewById(rootView, id);
      if (viewEstimatedData == null) {
        break missingId;
      }

      id = R.id.view_estimated_data_estimated;
      View viewEstimatedDataEstimated = ViewBindings.findChildViewById(rootView, id);
      if (viewEstimatedDataEstimated == null) {
        break missingId;
      }

      id = R.id.view_flipper_checkpoint_panel;
      // Assigning to ViewFlipper casts the result. If the layout declares another class under this
      // id, the method fails with ClassCastException rather than the missing-view exception.
      ViewFlipper viewFlipperCheckpointPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperCheckpointPanel == null) {
        break missingId;
      }

      id = R.id.view_flipper_checkpoint_panel_estimated;
      ViewFlipper viewFlipperCheckpointPanelEstimated = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperCheckpointPanelEstimated == null) {
        break missingId;
      }

      id = R.id.view_live_data;
      ImageView viewLiveData = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveData == null) {
        break missingId;
      }

      id = R.id.view_live_data_estimated;
      ImageView viewLiveDataEstimated = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveDataEstimated == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast then requires the root to be a
      // LinearLayout, and the nested error binding is passed in place of its raw view.
      return new FragmentTrackingRunnerSplitsBinding((LinearLayout) rootView, headerSplits,
          binding_icCheckpointPanelError, llEstimatedSplits, llRunnerSplits, lytCheckpointheader,
          lytCheckpointheader2, lytCompareRunners, rvCheckpointDetails,
          rvCheckpointDetailsEstimated, splitTimeofday, trackingCheckpointPaceHeader,
          trackingCheckpointSplitHeader, trackingPaceHeader, trackingSplitHeader, tvCompletedData,
          tvCompletedDataEstimated, tvEstimatedData, tvEstimatedDataEstimated, tvPacenew,
          tvPacenew2, tvRuner1, tvRunner2, tvTimenew, tvTimenew2, viewChkSeparator,
          viewEstimatedData, viewEstimatedDataEstimated, viewFlipperCheckpointPanel,
          viewFlipperCheckpointPanelEstimated, viewLiveData, viewLiveDataEstimated, viewSeparator);
    }
    // id holds the last lookup tried, which is the failing one because each earlier lookup
    // succeeded. getResourceName renders it as package:id/name, for example ending in
    // id/view_separator when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
