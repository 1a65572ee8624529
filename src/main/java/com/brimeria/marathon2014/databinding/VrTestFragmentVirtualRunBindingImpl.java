/*
 * Implements the binding for the virtual run test layout. It locates the views in the inflated
 * tree, keeps the btnStart, tvActiveTime, tvLapValue and tvLapValueElapsed texts in step with
 * three MutableLiveData<String> values of VirtualRunViewModel_TestRun, and writes text changes
 * back. A bitmask in mDirtyFlags records what changed: setVirtualRunViewModel, invalidateAll and
 * the LiveData callbacks routed through onFieldChange set bits and request a rebind.
 * executeBindings then reads and clears the mask, re-reads only the affected LiveData and pushes
 * their values to the views. The four InverseBindingListener fields run the other way, copying
 * text from a view into the matching LiveData, while the _London view model is only stored for the
 * inherited getter.
 */
package com.brimeria.marathon2014.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brimeria.marathon2014.BR;
import com.brimeria.marathon2014.R;

public class VrTestFragmentVirtualRunBindingImpl extends VrTestFragmentVirtualRunBinding  {

    /**
     * Null because no include metadata is passed to mapBindings; the included runner, race-feature
     * and divider layouts are wrapped in the constructor with their own bind methods instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view id to its slot in the 29-entry array filled by mapBindings; for
        // example R.id.btn_finish lands in slot 28, which the constructor casts to the btnFinish
        // Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inc_runner, 6);
        sViewsWithIds.put(R.id.race_feature_container, 10);
        sViewsWithIds.put(R.id.rl_piechart, 11);
        sViewsWithIds.put(R.id.pie_chart, 12);
        sViewsWithIds.put(R.id.tv_value, 13);
        sViewsWithIds.put(R.id.tv_value_unit, 14);
        sViewsWithIds.put(R.id.view_disable, 15);
        sViewsWithIds.put(R.id.iv_logo, 16);
        sViewsWithIds.put(R.id.ll_description, 17);
        sViewsWithIds.put(R.id.tv_active_time_label, 18);
        sViewsWithIds.put(R.id.tv_elapsed_time_label, 19);
        sViewsWithIds.put(R.id.ll_desc, 20);
        sViewsWithIds.put(R.id.tv_start_time_label, 21);
        sViewsWithIds.put(R.id.tv_start_time, 22);
        sViewsWithIds.put(R.id.tv_average_pace_label, 23);
        sViewsWithIds.put(R.id.tv_average_pace, 24);
        sViewsWithIds.put(R.id.view_disable_timing, 25);
        sViewsWithIds.put(R.id.progressbar, 26);
        sViewsWithIds.put(R.id.ll_bottom_layout, 27);
        sViewsWithIds.put(R.id.btn_finish, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Divider include bindings taken from slots 7, 8 and 9; each is null when its slot is empty,
     * and nothing in this class dereferences them.
     */
    @Nullable
    private final com.brimeria.marathon2014.databinding.IncludeDividerBinding mboundView11;
    @Nullable
    private final com.brimeria.marathon2014.databinding.IncludeDividerBinding mboundView12;
    @Nullable
    private final com.brimeria.marathon2014.databinding.IncludeDividerBinding mboundView13;
    /**
     * Runs when btnStart's text changes: it reads the current text and stores it in the view
     * model's btnStartText, so observers of that LiveData see it. If the view model or the
     * LiveData is null, the text is dropped.
     */
    private androidx.databinding.InverseBindingListener btnStartandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of virtualRunViewModel.btnStartText.getValue()
            //         is virtualRunViewModel.btnStartText.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnStart);
            // localize variables for thread safety
            // virtualRunViewModel.btnStartText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVirtualRunViewModelBtnStartText = null;
            // virtualRunViewModel
            com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.VirtualRunViewModel_TestRun viewModelVirtualRunViewModel = mVirtualRunViewModel;
            // virtualRunViewModel != null
            boolean viewModelVirtualRunViewModelJavaLangObjectNull = false;
            // virtualRunViewModel.btnStartText != null
            boolean viewModelVirtualRunViewModelBtnStartTextJavaLangObjectNull = false;



            // The null checks act on the local copy taken above, so a view model replaced on
            // another thread between the check and the getter call cannot cause a null
            // dereference.
            viewModelVirtualRunViewModelJavaLangObjectNull = (viewModelVirtualRunViewModel) != (null);
            if (viewModelVirtualRunViewModelJavaLangObjectNull) {


                viewModelVirtualRunViewModelBtnStartText = viewModelVirtualRunViewModel.getBtnStartText();

                viewModelVirtualRunViewModelBtnStartTextJavaLangObjectNull = (viewModelVirtualRunViewModelBtnStartText) != (null);
                if (viewModelVirtualRunViewModelBtnStartTextJavaLangObjectNull) {




                    viewModelVirtualRunViewModelBtnStartText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached to tvActiveTime, yet it writes into tvLapValueText, the same LiveData that
     * tvLapValue is bound to; a text change in either view therefore updates that one value.
     */
    private androidx.databinding.InverseBindingListener tvActiveTimeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of virtualRunViewModel.tvLapValueText.getValue()
            //         is virtualRunViewModel.tvLapValueText.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvActiveTime);
            // localize variables for thread safety
            // virtualRunViewModel
            com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.VirtualRunViewModel_TestRun viewModelVirtualRunViewModel = mVirtualRunViewModel;
            // virtualRunViewModel != null
            boolean viewModelVirtualRunViewModelJavaLangObjectNull = false;
            // virtualRunViewModel.tvLapValueText != null
            boolean viewModelVirtualRunViewModelTvLapValueTextJavaLangObjectNull = false;
            // virtualRunViewModel.tvLapValueText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVirtualRunViewModelTvLapValueText = null;



            viewModelVirtualRunViewModelJavaLangObjectNull = (viewModelVirtualRunViewModel) != (null);
            if (viewModelVirtualRunViewModelJavaLangObjectNull) {


                viewModelVirtualRunViewModelTvLapValueText = viewModelVirtualRunViewModel.getTvLapValueText();

                viewModelVirtualRunViewModelTvLapValueTextJavaLangObjectNull = (viewModelVirtualRunViewModelTvLapValueText) != (null);
                if (viewModelVirtualRunViewModelTvLapValueTextJavaLangObjectNull) {




                    viewModelVirtualRunViewModelTvLapValueText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tvLapValue, also writing to tvLapValueText; the edit is discarded when the
     * view model or LiveData is null.
     */
    private androidx.databinding.InverseBindingListener tvLapValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of virtualRunViewModel.tvLapValueText.getValue()
            //         is virtualRunViewModel.tvLapValueText.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLapValue);
            // localize variables for thread safety
            // virtualRunViewModel
            com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.VirtualRunViewModel_TestRun viewModelVirtualRunViewModel = mVirtualRunViewModel;
            // virtualRunViewModel != null
            boolean viewModelVirtualRunViewModelJavaLangObjectNull = false;
            // virtualRunViewModel.tvLapValueText != null
            boolean viewModelVirtualRunViewModelTvLapValueTextJavaLangObjectNull = false;
            // virtualRunViewModel.tvLapValueText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVirtualRunViewModelTvLapValueText = null;



            viewModelVirtualRunViewModelJavaLangObjectNull = (viewModelVirtualRunViewModel) != (null);
            if (viewModelVirtualRunViewModelJavaLangObjectNull) {


                viewModelVirtualRunViewModelTvLapValueText = viewModelVirtualRunViewModel.getTvLapValueText();

                viewModelVirtualRunViewModelTvLapValueTextJavaLangObjectNull = (viewModelVirtualRunViewModelTvLapValueText) != (null);
                if (viewModelVirtualRunViewModelTvLapValueTextJavaLangObjectNull) {




                    viewModelVirtualRunViewModelTvLapValueText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvLapValueElapsed's text into tvLapValueElapsedText, with the same null handling as
     * the other listeners.
     */
    private androidx.databinding.InverseBindingListener tvLapValueElapsedandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of virtualRunViewModel.tvLapValueElapsedText.getValue()
            //         is virtualRunViewModel.tvLapValueElapsedText.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLapValueElapsed);
            // localize variables for thread safety
            // virtualRunViewModel
            com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.VirtualRunViewModel_TestRun viewModelVirtualRunViewModel = mVirtualRunViewModel;
            // virtualRunViewModel != null
            boolean viewModelVirtualRunViewModelJavaLangObjectNull = false;
            // virtualRunViewModel.tvLapValueElapsedText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVirtualRunViewModelTvLapValueElapsedText = null;
            // virtualRunViewModel.tvLapValueElapsedText != null
            boolean viewModelVirtualRunViewModelTvLapValueElapsedTextJavaLangObjectNull = false;



            viewModelVirtualRunViewModelJavaLangObjectNull = (viewModelVirtualRunViewModel) != (null);
            if (viewModelVirtualRunViewModelJavaLangObjectNull) {


                viewModelVirtualRunViewModelTvLapValueElapsedText = viewModelVirtualRunViewModel.getTvLapValueElapsedText();

                viewModelVirtualRunViewModelTvLapValueElapsedTextJavaLangObjectNull = (viewModelVirtualRunViewModelTvLapValueElapsedText) != (null);
                if (viewModelVirtualRunViewModelTvLapValueElapsedTextJavaLangObjectNull) {




                    viewModelVirtualRunViewModelTvLapValueElapsedText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Entry point used by the runtime after inflation: mapBindings walks root and fills a 29-slot
     * array (indices 0 to 28) before the private constructor distributes the views.
     */
    public VrTestFragmentVirtualRunBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private VrTestFragmentVirtualRunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the LiveData slots 0, 1 and 2
        // handled in onFieldChange. Slots 6 and 10 are wrapped as nested bindings and become null
        // if absent; the other slots are cast to the view types the base constructor expects.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[5]
            , (bindings[6] != null) ? com.brimeria.marathon2014.databinding.VrProfileRunnerDetailsBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (com.github.mikephil.charting.charts.PieChart) bindings[12]
            , (android.widget.ProgressBar) bindings[26]
            , (bindings[10] != null) ? com.brimeria.marathon2014.databinding.VrRaceFeatureBinding.bind((android.view.View) bindings[10]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[25]
            );
        // Clears the tags these views carried for lookup by mapBindings, so app code reading their
        // tags sees null rather than the lookup marker.
        this.btnStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (bindings[7] != null) ? com.brimeria.marathon2014.databinding.IncludeDividerBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView12 = (bindings[8] != null) ? com.brimeria.marathon2014.databinding.IncludeDividerBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView13 = (bindings[9] != null) ? com.brimeria.marathon2014.databinding.IncludeDividerBinding.bind((android.view.View) bindings[9]) : null;
        this.tvActiveTime.setTag(null);
        this.tvLapValue.setTag(null);
        this.tvLapValueElapsed.setTag(null);
        // Marks the root as belonging to this binding, so a later lookup on the same view can find
        // this instance.
        setRootTag(root);
        // Schedules the first full binding pass; until it runs, no text and no text watcher is set
        // on the bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: 0x20 alone satisfies every mask tested in executeBindings
        // (0x29, 0x2a, 0x2c and 0x20), so other bits would add nothing. It also replaces the
        // all-ones initial value.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, from a setter or LiveData change until
        // executeBindings clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 23 and 24 belong to this layout; any other id returns false, so the caller
        // can tell the variable was not accepted. A value of the wrong type for these ids fails
        // the cast with ClassCastException.
        if (23 == variableId) {
            setVirtualRunViewModel((com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.VirtualRunViewModel_TestRun) variable);
        }
        else if (24 == variableId) {
            setVirtualRunViewModelLondon((com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVirtualRunViewModel(@Nullable com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.VirtualRunViewModel_TestRun VirtualRunViewModel) {
        // Flag 0x8 is part of every per-LiveData mask, so the next pass re-reads all three
        // LiveData from the new view model and moves the observers onto them. With null, the
        // observers are dropped and the three views get null text.
        this.mVirtualRunViewModel = VirtualRunViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners on this binding of property 23 before the rebind is requested.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setVirtualRunViewModelLondon(@Nullable com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London VirtualRunViewModelLondon) {
        // Stores the reference only: no flag is set, no rebind is requested, and executeBindings
        // does not read this field.
        this.mVirtualRunViewModelLondon = VirtualRunViewModelLondon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (0 btnStartText, 1
        // tvLapValueText, 2 tvLapValueElapsedText); returning true tells the runtime that a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVirtualRunViewModelBtnStartText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVirtualRunViewModelTvLapValueText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVirtualRunViewModelTvLapValueElapsedText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVirtualRunViewModelBtnStartText(androidx.lifecycle.MutableLiveData<java.lang.String> VirtualRunViewModelBtnStartText, int fieldId) {
        // LiveData changes arrive with BR._all, and only then is 0x1 set. Example: btnStartText
        // gets a new value, so the flags become 0x1 and executeBindings matches only the 0x29
        // mask, updating btnStart alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1: flag 0x2 leads to the 0x2a branch, which refreshes tvActiveTime and
     * tvLapValue.
     */
    private boolean onChangeVirtualRunViewModelTvLapValueText(androidx.lifecycle.MutableLiveData<java.lang.String> VirtualRunViewModelTvLapValueText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets flag 0x4, which only the 0x2c branch tests, refreshing tvLapValueElapsed.
     */
    private boolean onChangeVirtualRunViewModelTvLapValueElapsedText(androidx.lifecycle.MutableLiveData<java.lang.String> VirtualRunViewModelTvLapValueElapsedText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the mask under the lock, so a change made while binding sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String virtualRunViewModelBtnStartTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> virtualRunViewModelBtnStartText = null;
        java.lang.String virtualRunViewModelTvLapValueTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> virtualRunViewModelTvLapValueText = null;
        // Read once, so every branch in this pass sees the same view model.
        com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.VirtualRunViewModel_TestRun viewModel = mVirtualRunViewModel;
        java.lang.String virtualRunViewModelTvLapValueElapsedTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> virtualRunViewModelTvLapValueElapsedText = null;

        // 0x2f is the union of bits 0 to 3 and bit 5; if none of them is set, there is nothing to
        // read.
        if ((dirtyFlags & 0x2fL) != 0) {



            // 0x29 = 0x20 | 0x8 | 0x1, that is, a full rebind, a new view model, or a btnStartText
            // change.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read virtualRunViewModel.btnStartText
                        virtualRunViewModelBtnStartText = viewModel.getBtnStartText();
                    }
                    // Registers an observer on the current LiveData in slot 0 and replaces any
                    // earlier one; null removes it, so a cleared view model stops delivering
                    // updates.
                    updateLiveDataRegistration(0, virtualRunViewModelBtnStartText);


                    // When the view model or LiveData is null, the value stays null, and setText
                    // below writes that null to btnStart.
                    if (virtualRunViewModelBtnStartText != null) {
                        // read virtualRunViewModel.btnStartText.getValue()
                        virtualRunViewModelBtnStartTextGetValue = virtualRunViewModelBtnStartText.getValue();
                    }
            }
            // 0x2a = 0x20 | 0x8 | 0x2 selects tvLapValueText, observed in slot 1.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read virtualRunViewModel.tvLapValueText
                        virtualRunViewModelTvLapValueText = viewModel.getTvLapValueText();
                    }
                    updateLiveDataRegistration(1, virtualRunViewModelTvLapValueText);


                    if (virtualRunViewModelTvLapValueText != null) {
                        // read virtualRunViewModel.tvLapValueText.getValue()
                        virtualRunViewModelTvLapValueTextGetValue = virtualRunViewModelTvLapValueText.getValue();
                    }
            }
            // 0x2c = 0x20 | 0x8 | 0x4 selects tvLapValueElapsedText, observed in slot 2.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read virtualRunViewModel.tvLapValueElapsedText
                        virtualRunViewModelTvLapValueElapsedText = viewModel.getTvLapValueElapsedText();
                    }
                    updateLiveDataRegistration(2, virtualRunViewModelTvLapValueElapsedText);


                    if (virtualRunViewModelTvLapValueElapsedText != null) {
                        // read virtualRunViewModel.tvLapValueElapsedText.getValue()
                        virtualRunViewModelTvLapValueElapsedTextGetValue = virtualRunViewModelTvLapValueElapsedText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStart, virtualRunViewModelBtnStartTextGetValue);
        }
        // Watchers are attached only on a full pass (0x20), that is, the first binding or after
        // invalidateAll. On that pass the text is set just above, before the watcher exists, so
        // the initial value is not written back into the LiveData.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnStart, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnStartandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvActiveTime, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvActiveTimeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLapValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLapValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLapValueElapsed, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLapValueElapsedandroidTextAttrChanged);
        }
        // Both tvActiveTime and tvLapValue show the same tvLapValueText value.
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActiveTime, virtualRunViewModelTvLapValueTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapValue, virtualRunViewModelTvLapValueTextGetValue);
        }
        // Only tvLapValueElapsed depends on flag 0x4, so a change to tvLapValueElapsedText leaves
        // the other views untouched.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapValueElapsed, virtualRunViewModelTvLapValueElapsedTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): virtualRunViewModel.btnStartText
        flag 1 (0x2L): virtualRunViewModel.tvLapValueText
        flag 2 (0x4L): virtualRunViewModel.tvLapValueElapsedText
        flag 3 (0x8L): virtualRunViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
