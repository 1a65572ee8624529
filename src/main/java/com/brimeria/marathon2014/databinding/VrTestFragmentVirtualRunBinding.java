/*
 * Declares the typed view handles and the two view-model variables for the
 * vr_test_fragment_virtual_run layout, plus static entry points that either inflate that layout or
 * wrap an already inflated view. Callers get an instance only through the inflate or bind methods,
 * which pass the layout id to the AndroidX data binding runtime. That runtime builds the concrete
 * subclass, which hands each located view to the protected constructor. View fields are final once
 * constructed, while the view-model references change through the abstract setters that the
 * subclass implements and the getters read back.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.VirtualRunViewModel_TestRun;
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London;

public abstract class VrTestFragmentVirtualRunBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnStart;

  /**
   * Nested binding for an included layout, so the views inside it are reached through this object
   * rather than as fields of this class.
   */
  @NonNull
  public final VrProfileRunnerDetailsBinding incRunner;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llDescription;

  /**
   * PieChart from the MPAndroidChart library; this class only exposes it, so entries and styling
   * are left to the code holding the binding.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Another nested binding for an included layout, wrapped the same way as incRunner.
   */
  @NonNull
  public final VrRaceFeatureBinding raceFeatureContainer;

  @NonNull
  public final ConstraintLayout rlPiechart;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final TextView tvActiveTimeLabel;

  @NonNull
  public final TextView tvAveragePace;

  @NonNull
  public final TextView tvAveragePaceLabel;

  @NonNull
  public final TextView tvElapsedTimeLabel;

  @NonNull
  public final TextView tvLapValue;

  @NonNull
  public final TextView tvLapValueElapsed;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeLabel;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueUnit;

  @NonNull
  public final View viewDisable;

  @NonNull
  public final View viewDisableTiming;

  /**
   * Read during the subclass's binding pass; written by setVirtualRunViewModel, returned by
   * getVirtualRunViewModel, and null until a view model is supplied.
   */
  @Bindable
  protected VirtualRunViewModel_TestRun mVirtualRunViewModel;

  /**
   * Second layout variable, of the _London view-model type, held separately from
   * mVirtualRunViewModel.
   */
  @Bindable
  protected VirtualRunViewModel_TestRun_London mVirtualRunViewModelLondon;

  /**
   * Receives every view already located in the inflated hierarchy; _localFieldCount tells the
   * runtime how many observable fields the subclass tracks.
   */
  protected VrTestFragmentVirtualRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFinish, Button btnStart, VrProfileRunnerDetailsBinding incRunner, ImageView ivLogo,
      LinearLayout llBottomLayout, LinearLayout llDesc, LinearLayout llDescription,
      PieChart pieChart, ProgressBar progressbar, VrRaceFeatureBinding raceFeatureContainer,
      ConstraintLayout rlPiechart, TextView tvActiveTime, TextView tvActiveTimeLabel,
      TextView tvAveragePace, TextView tvAveragePaceLabel, TextView tvElapsedTimeLabel,
      TextView tvLapValue, TextView tvLapValueElapsed, TextView tvStartTime,
      TextView tvStartTimeLabel, TextView tvValue, TextView tvValueUnit, View viewDisable,
      View viewDisableTiming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.btnStart = btnStart;
    this.incRunner = incRunner;
    this.ivLogo = ivLogo;
    this.llBottomLayout = llBottomLayout;
    this.llDesc = llDesc;
    this.llDescription = llDescription;
    this.pieChart = pieChart;
    this.progressbar = progressbar;
    this.raceFeatureContainer = raceFeatureContainer;
    this.rlPiechart = rlPiechart;
    this.tvActiveTime = tvActiveTime;
    this.tvActiveTimeLabel = tvActiveTimeLabel;
    this.tvAveragePace = tvAveragePace;
    this.tvAveragePaceLabel = tvAveragePaceLabel;
    this.tvElapsedTimeLabel = tvElapsedTimeLabel;
    this.tvLapValue = tvLapValue;
    this.tvLapValueElapsed = tvLapValueElapsed;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeLabel = tvStartTimeLabel;
    this.tvValue = tvValue;
    this.tvValueUnit = tvValueUnit;
    this.viewDisable = viewDisable;
    this.viewDisableTiming = viewDisableTiming;
  }

  /**
   * Implementations store the reference and may schedule a rebind; null is accepted and clears the
   * variable.
   */
  public abstract void setVirtualRunViewModel(@Nullable VirtualRunViewModel_TestRun virtualRunViewModel);

  @Nullable
  public VirtualRunViewModel_TestRun getVirtualRunViewModel() {
    return mVirtualRunViewModel;
  }

  public abstract void setVirtualRunViewModelLondon(@Nullable VirtualRunViewModel_TestRun_London virtualRunViewModelLondon);

  @Nullable
  public VirtualRunViewModel_TestRun_London getVirtualRunViewModelLondon() {
    return mVirtualRunViewModelLondon;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated view is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static VrTestFragmentVirtualRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VrTestFragmentVirtualRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate paths end here, naming the fixed layout resource so the runtime can return the
    // binding class registered for it.
    return ViewDataBinding.<VrTestFragmentVirtualRunBinding>inflateInternal(inflater, R.layout.vr_test_fragment_virtual_run, root, attachToRoot, component);
  }

  @NonNull
  public static VrTestFragmentVirtualRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VrTestFragmentVirtualRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and without parent layout parameters,
    // and the caller must add getRoot() to a container itself.
    return ViewDataBinding.<VrTestFragmentVirtualRunBinding>inflateInternal(inflater, R.layout.vr_test_fragment_virtual_run, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from vr_test_fragment_virtual_run instead of inflating
   * a new one.
   */
  public static VrTestFragmentVirtualRunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VrTestFragmentVirtualRunBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning the binding class registered for this layout id.
    return (VrTestFragmentVirtualRunBinding)bind(component, view, R.layout.vr_test_fragment_virtual_run);
  }
}
