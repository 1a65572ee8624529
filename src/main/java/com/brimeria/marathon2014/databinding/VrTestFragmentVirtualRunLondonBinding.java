/*
 * Wraps the vr_test_fragment_virtual_run_london layout in a typed handle with one final field per
 * view that has an id, plus the view model the layout is bound to. The static inflate and bind
 * methods pass the layout resource to the ViewDataBinding base. The base builds the concrete
 * subclass, and that subclass fills these fields through the protected constructor. The view model
 * lives in mVirtualRunViewModel. The abstract setter stores it there and marks the binding dirty,
 * so the next binding pass pushes its values into the views. The getter returns that field
 * unchanged.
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
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London;

public abstract class VrTestFragmentVirtualRunLondonBinding extends ViewDataBinding {
    @NonNull
    public final Button btnFinish;

    @NonNull
    public final Button btnStart;

    /**
     * Holds the binding of an included layout rather than a view, and its own fields reach the
     * views inside that include.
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
     * Like incRunner, holds the binding of an included layout, and its fields reach the views
     * inside it.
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

    @Bindable
    protected VirtualRunViewModel_TestRun_London mVirtualRunViewModel;

    /**
     * _localFieldCount is the number of observable slots the base class tracks, and the
     * implementation in this document passes 3, one per LiveData it observes. Each view argument
     * is stored exactly as received, so the caller must supply the views in this parameter order.
     */
    protected VrTestFragmentVirtualRunLondonBinding(Object _bindingComponent, View _root,
          int _localFieldCount, Button btnFinish, Button btnStart, VrProfileRunnerDetailsBinding incRunner,
          ImageView ivLogo, LinearLayout llBottomLayout, LinearLayout llDesc,
          LinearLayout llDescription, PieChart pieChart, ProgressBar progressbar,
          VrRaceFeatureBinding raceFeatureContainer, ConstraintLayout rlPiechart, TextView tvActiveTime,
          TextView tvActiveTimeLabel, TextView tvAveragePace, TextView tvAveragePaceLabel,
          TextView tvElapsedTimeLabel, TextView tvLapValue, TextView tvLapValueElapsed,
          TextView tvStartTime, TextView tvStartTimeLabel, TextView tvValue, TextView tvValueUnit,
          View viewDisable, View viewDisableTiming) {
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
     * The implementation stores the model in mVirtualRunViewModel, sets a dirty bit and requests a
     * rebind. The views change only when that pending pass runs, not during this call.
     */
    public abstract void setVirtualRunViewModel(@Nullable VirtualRunViewModel_TestRun_London VirtualRunViewModel);

    @Nullable
    public VirtualRunViewModel_TestRun_London getVirtualRunViewModel() {
        return mVirtualRunViewModel;
    }

    /**
     * attachToRoot is passed straight through to inflation, and the default binding component
     * stands in for the explicit one that the four-argument overload takes.
     */
    @NonNull
    public static VrTestFragmentVirtualRunLondonBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VrTestFragmentVirtualRunLondonBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource, maps it to its binding through the given
        // component and casts the result to this type.
        return ViewDataBinding.<VrTestFragmentVirtualRunLondonBinding>inflateInternal(inflater, R.layout.vr_test_fragment_virtual_run_london, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    public static VrTestFragmentVirtualRunLondonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VrTestFragmentVirtualRunLondonBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        return ViewDataBinding.<VrTestFragmentVirtualRunLondonBinding>inflateInternal(inflater, R.layout.vr_test_fragment_virtual_run_london, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static VrTestFragmentVirtualRunLondonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VrTestFragmentVirtualRunLondonBinding bind(@NonNull View view,
          @Nullable Object component) {
        // bind looks up the binding registered for this layout id on the view and casts it to this
        // type.
        return (VrTestFragmentVirtualRunLondonBinding)bind(component, view, R.layout.vr_test_fragment_virtual_run_london);
    }
}
