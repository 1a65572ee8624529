/*
 * Binds the pr_fragment_event_information view tree. Its ScrollView root holds containers, a QR
 * image, label and value text views, five included sub-layouts and an included progress bar. bind
 * looks up each required view by id in a fixed order. For each include it finds the included root
 * and passes it straight to that include's own bind, so each nested holder is built before the
 * next lookup. A null lookup breaks out with id naming the missing view, which becomes the
 * NullPointerException message. The returned holder exposes the nested holders as fields, and
 * callers reach the included children through them.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class PrFragmentEventInformationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout cl1;

  /**
   * Typed as LinearLayout, so the view with id cl_2 must be a LinearLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout cl2;

  /**
   * A nested holder, built by its own bind from the view with id
   * inc_baggage_collection_crate_number. What that include must contain is decided there.
   */
  @NonNull
  public final IncludePrBaggageCollectionCrateNumberBinding incBaggageCollectionCrateNumber;

  @NonNull
  public final IncludePrStartColorStartWaveBinding incStartColorStartWave;

  @NonNull
  public final IncludePrStartPenOpenCloseBinding incStartPenOpenClose;

  @NonNull
  public final IncludePrStartTimeBinding incStartTime;

  @NonNull
  public final IncludePrTransportHubBinding incTransportHub;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llStrip1;

  @NonNull
  public final LinearLayout llStrip2;

  /**
   * A nested NewLoadingLayoutBinding, whose bind casts the view with id progress_bar to
   * RelativeLayout. That view must therefore be a RelativeLayout.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBaggageDropHall;

  @NonNull
  public final TextView tvBaggageDropHallValue;

  @NonNull
  public final TextView tvExcelHallValue;

  @NonNull
  public final TextView tvExcellHall;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvRunNumber;

  @NonNull
  public final TextView tvRunningNumber;

  @NonNull
  public final TextView tvRunningNumberValue;

  private PrFragmentEventInformationBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout cl1, @NonNull LinearLayout cl2,
      @NonNull IncludePrBaggageCollectionCrateNumberBinding incBaggageCollectionCrateNumber,
      @NonNull IncludePrStartColorStartWaveBinding incStartColorStartWave,
      @NonNull IncludePrStartPenOpenCloseBinding incStartPenOpenClose,
      @NonNull IncludePrStartTimeBinding incStartTime,
      @NonNull IncludePrTransportHubBinding incTransportHub, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llStrip1, @NonNull LinearLayout llStrip2,
      @NonNull NewLoadingLayoutBinding progressBar, @NonNull TextView tv,
      @NonNull TextView tvBaggageDropHall, @NonNull TextView tvBaggageDropHallValue,
      @NonNull TextView tvExcelHallValue, @NonNull TextView tvExcellHall, @NonNull TextView tvInfo,
      @NonNull TextView tvRunNumber, @NonNull TextView tvRunningNumber,
      @NonNull TextView tvRunningNumberValue) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.incBaggageCollectionCrateNumber = incBaggageCollectionCrateNumber;
    this.incStartColorStartWave = incStartColorStartWave;
    this.incStartPenOpenClose = incStartPenOpenClose;
    this.incStartTime = incStartTime;
    this.incTransportHub = incTransportHub;
    this.ivQrCode = ivQrCode;
    this.llStrip1 = llStrip1;
    this.llStrip2 = llStrip2;
    this.progressBar = progressBar;
    this.tv = tv;
    this.tvBaggageDropHall = tvBaggageDropHall;
    this.tvBaggageDropHallValue = tvBaggageDropHallValue;
    this.tvExcelHallValue = tvExcelHallValue;
    this.tvExcellHall = tvExcellHall;
    this.tvInfo = tvInfo;
    this.tvRunNumber = tvRunNumber;
    this.tvRunningNumber = tvRunningNumber;
    this.tvRunningNumberValue = tvRunningNumberValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrFragmentEventInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrFragmentEventInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's ScrollView root; attaching happens by
    // hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.pr_fragment_event_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrFragmentEventInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_2;
      LinearLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.inc_baggage_collection_crate_number;
      // Looked up as a plain View, because only the nested holder's bind decides what type its
      // root must be.
      View incBaggageCollectionCrateNumber = ViewBindings.findChildViewById(rootView, id);
      if (incBaggageCollectionCrateNumber == null) {
        break missingId;
      }
      // The nested bind runs at once. Any exception it throws leaves this method immediately, is
      // not turned into the missing-view message below, and skips all later lookups.
      IncludePrBaggageCollectionCrateNumberBinding binding_incBaggageCollectionCrateNumber = IncludePrBaggageCollectionCrateNumberBinding.bind(incBaggageCollectionCrateNumber);

      id = R.id.inc_start_color_start_wave;
      View incStartColorStartWave = ViewBindings.findChildViewById(rootView, id);
      if (incStartColorStartWave == null) {
        break missingId;
      }
      IncludePrStartColorStartWaveBinding binding_incStartColorStartWave = IncludePrStartColorStartWaveBinding.bind(incStartColorStartWave);

      id = R.id.inc_start_pen_open_close;
      View incStartPenOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (incStartPenOpenClose == null) {
        break missingId;
      }
      IncludePrStartPenOpenCloseBinding binding_incStartPenOpenClose = IncludePrStartPenOpenCloseBinding.bind(incStartPenOpenClose);

      id = R.id.inc_start_time;
      View incStartTime = ViewBindings.findChildViewById(rootView, id);
      if (incStartTime == null) {
        break missingId;
      }
      IncludePrStartTimeBinding binding_incStartTime = IncludePrStartTimeBinding.bind(incStartTime);

      id = R.id.inc_transport_hub;
      View incTransportHub = ViewBindings.findChildViewById(rootView, id);
      if (incTransportHub == null) {
        break missingId;
      }
      IncludePrTransportHubBinding binding_incTransportHub = IncludePrTransportHubBinding.bind(incTransportHub);

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_strip1;
      LinearLayout llStrip1 = ViewBindings.findChildViewById(rootView, id);
      if (llStrip1 == null) {
        break missingId;
      }

      id = R.id.ll_strip2;
      LinearLayout llStrip2 = ViewBindings.findChildViewById(rootView, id);
      if (llStrip2 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // NewLoadingLayoutBinding.bind casts this view to RelativeLayout, so a progress_bar of
      // another type throws ClassCastException here.
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Resource ids are matched exactly, so this lookup uses the id with its capital letter as
      // written.
      id = R.id.tv_baggage_Drop_hall;
      TextView tvBaggageDropHall = ViewBindings.findChildViewById(rootView, id);
      if (tvBaggageDropHall == null) {
        break missingId;
      }

      id = R.id.tv_baggage_drop_hall_value;
      TextView tvBaggageDropHallValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBaggageDropHallValue == null) {
        break missingId;
      }

      id = R.id.tv_excel_hall_value;
      TextView tvExcelHallValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExcelHallValue == null) {
        break missingId;
      }

      id = R.id.tv_excell_hall;
      TextView tvExcellHall = ViewBindings.findChildViewById(rootView, id);
      if (tvExcellHall == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_run_number;
      TextView tvRunNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRunNumber == null) {
        break missingId;
      }

      id = R.id.tv_running_number;
      TextView tvRunningNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningNumber == null) {
        break missingId;
      }

      id = R.id.tv_running_number_value;
      TextView tvRunningNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningNumberValue == null) {
        break missingId;
      }

      // The ScrollView cast comes last, after every child and nested holder exists. A wrong root
      // type shows up here as ClassCastException.
      return new PrFragmentEventInformationBinding((ScrollView) rootView, cl1, cl2,
          binding_incBaggageCollectionCrateNumber, binding_incStartColorStartWave,
          binding_incStartPenOpenClose, binding_incStartTime, binding_incTransportHub, ivQrCode,
          llStrip1, llStrip2, binding_progressBar, tv, tvBaggageDropHall, tvBaggageDropHallValue,
          tvExcelHallValue, tvExcellHall, tvInfo, tvRunNumber, tvRunningNumber,
          tvRunningNumberValue);
    }
    // Example: if every view through ll_strip2 is found but progress_bar is absent, id is
    // R.id.progress_bar. The message names it, and none of the text views after it are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
