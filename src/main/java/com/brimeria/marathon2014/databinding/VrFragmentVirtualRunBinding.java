/*
 * Declares the data-binding holder for the virtual run screen. It has final fields for its
 * buttons, pie chart, progress bar, timing and pace text views, two overlay views and two nested
 * bindings, plus two bindable view model slots. The static inflate and bind methods pass the
 * vr_fragment_virtual_run layout id to ViewDataBinding and cast the result to this abstract type.
 * The concrete object returned implements the abstract setters, which fill the protected model
 * fields that the getters read back.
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
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.VirtualRunViewModel;
import com.brimeria.marathon2014.virtualrun_London.vr.viewmodel.VirtualRunViewModelLondon;

public abstract class VrFragmentVirtualRunBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnStart;

  /**
   * A nested binding object rather than a plain view, so its own children are reached through its
   * fields.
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

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Also a nested binding; its views are reached through it, not through fields of this class.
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
   * Starts out null, and getVirtualRunViewModel returns it as stored. Its setter is abstract, so
   * assigning it is left to the concrete binding.
   */
  @Bindable
  protected VirtualRunViewModel mVirtualRunViewModel;

  /**
   * Kept apart from mVirtualRunViewModel, with its own abstract setter and its own getter, so the
   * layout can take either model type.
   */
  @Bindable
  protected VirtualRunViewModelLondon mVirtualRunViewModelLondon;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; the view
   * arguments are only stored in the final fields.
   */
  protected VrFragmentVirtualRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * The concrete binding decides how the model is stored and when the bound views refresh.
   */
  public abstract void setVirtualRunViewModel(@Nullable VirtualRunViewModel virtualRunViewModel);

  @Nullable
  public VirtualRunViewModel getVirtualRunViewModel() {
    return mVirtualRunViewModel;
  }

  /**
   * Same arrangement as setVirtualRunViewModel, but for the London model slot.
   */
  public abstract void setVirtualRunViewModelLondon(
      @Nullable VirtualRunViewModelLondon virtualRunViewModelLondon);

  @Nullable
  public VirtualRunViewModelLondon getVirtualRunViewModelLondon() {
    return mVirtualRunViewModelLondon;
  }

  @NonNull
  public static VrFragmentVirtualRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil and then delegates to the
    // overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VrFragmentVirtualRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id into root and creates the binding for it; the type
    // argument sets the return type to this class.
    return ViewDataBinding.<VrFragmentVirtualRunBinding>inflateInternal(inflater, R.layout.vr_fragment_virtual_run, root, attachToRoot, component);
  }

  @NonNull
  public static VrFragmentVirtualRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VrFragmentVirtualRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is left detached.
    return ViewDataBinding.<VrFragmentVirtualRunBinding>inflateInternal(inflater, R.layout.vr_fragment_virtual_run, null, false, component);
  }

  @NonNull
  public static VrFragmentVirtualRunBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VrFragmentVirtualRunBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout id and casts its result to
    // this type.
    return (VrFragmentVirtualRunBinding)bind(component, view, R.layout.vr_fragment_virtual_run);
  }
}
