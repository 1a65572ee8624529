/*
 * Binds a view model to the run screen layout in both directions, keeping three LiveData text
 * values and four text views in step. Construction maps the inflated views into an array, picks
 * them out by index, clears their binding tags and invalidates everything. Setting a view model,
 * or any change in one of the three observed LiveData, sets a bit in mDirtyFlags and schedules a
 * rebind. executeBindings then re-reads only the values whose bits are set, re-registers the
 * LiveData observers, and writes the text. The other direction runs through text watchers,
 * attached on full invalidation, which copy a view's text back into the matching LiveData through
 * the current view model.
 */
package com.brimeria.marathon2014.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.brimeria.marathon2014.BR;
import com.brimeria.marathon2014.R;

public class VrTestFragmentVirtualRunLondonBindingImpl extends VrTestFragmentVirtualRunLondonBinding  {

    /**
     * No include table is used here. The included layouts are reached by their index in the
     * bindings array and wrapped with their own bind methods instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 5 and 7 to 9 are not listed
        // here, so mapBindings fills them from tagged views, which is why the constructor later
        // clears those tags.
        sViewsWithIds = new SparseIntArray();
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
    /**
     * Sits at slot 1 of the bindings array. Only its tag is touched after construction.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The three divider include bindings come from slots 7, 8 and 9. Each stays null when its slot
     * is empty.
     */
    @NonNull
    private final com.brimeria.marathon2014.databinding.IncludeDividerBinding mboundView11;
    @NonNull
    private final com.brimeria.marathon2014.databinding.IncludeDividerBinding mboundView12;
    @NonNull
    private final com.brimeria.marathon2014.databinding.IncludeDividerBinding mboundView13;
    // Inverse Binding Event Handlers
    private InverseBindingListener btnStartandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.btnStartText.getValue()
            //         is viewModel.btnStartText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnStart);
            // localize variables for thread safety
            // viewModel.btnStartText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBtnStartText = null;
            // viewModel
            com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London viewModel = mVirtualRunViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.btnStartText != null
            boolean viewModelBtnStartTextJavaLangObjectNull = false;



            // Checking nulls at both levels means an edit made before a model is set, or while its
            // LiveData is null, is dropped instead of throwing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBtnStartText = viewModel.getBtnStartText();

                viewModelBtnStartTextJavaLangObjectNull = (viewModelBtnStartText) != (null);
                if (viewModelBtnStartTextJavaLangObjectNull) {




                    viewModelBtnStartText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvActiveTime writes into tvLapValueText, the same LiveData that tvLapValue writes to. An
     * edit in either view therefore sets bit 0x2, and the next pass copies the text into both
     * views.
     */
    private InverseBindingListener tvActiveTimeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tvLapValueText.getValue()
            //         is viewModel.tvLapValueText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvActiveTime);
            // localize variables for thread safety
            // viewModel.tvLapValueText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTvLapValueText = null;
            // viewModel.tvLapValueText != null
            boolean viewModelTvLapValueTextJavaLangObjectNull = false;
            // viewModel
            com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London viewModel = mVirtualRunViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTvLapValueText = viewModel.getTvLapValueText();

                viewModelTvLapValueTextJavaLangObjectNull = (viewModelTvLapValueText) != (null);
                if (viewModelTvLapValueTextJavaLangObjectNull) {




                    viewModelTvLapValueText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Sends tvLapValue edits into tvLapValueText with the same two null checks as the listeners
     * above.
     */
    private InverseBindingListener tvLapValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tvLapValueText.getValue()
            //         is viewModel.tvLapValueText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLapValue);
            // localize variables for thread safety
            // viewModel.tvLapValueText != null
            boolean viewModelTvLapValueTextJavaLangObjectNull = false;
            // viewModel.tvLapValueText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTvLapValueText = null;
            // viewModel
            com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London viewModel = mVirtualRunViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTvLapValueText = viewModel.getTvLapValueText();

                viewModelTvLapValueTextJavaLangObjectNull = (viewModelTvLapValueText) != (null);
                if (viewModelTvLapValueTextJavaLangObjectNull) {




                    viewModelTvLapValueText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Sends tvLapValueElapsed edits into tvLapValueElapsedText, whose observer sets bit 0x4.
     */
    private InverseBindingListener tvLapValueElapsedandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tvLapValueElapsedText.getValue()
            //         is viewModel.tvLapValueElapsedText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLapValueElapsed);
            // localize variables for thread safety
            // viewModel
            com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London viewModel = mVirtualRunViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tvLapValueElapsedText != null
            boolean viewModelTvLapValueElapsedTextJavaLangObjectNull = false;
            // viewModel.tvLapValueElapsedText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTvLapValueElapsedText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTvLapValueElapsedText = viewModel.getTvLapValueElapsedText();

                viewModelTvLapValueElapsedTextJavaLangObjectNull = (viewModelTvLapValueElapsedText) != (null);
                if (viewModelTvLapValueElapsedTextJavaLangObjectNull) {




                    viewModelTvLapValueElapsedText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Field id constants
    private static final int FIELD_BTNSTARTTEXT = 0;
    /**
     * The slot ids 0 to 2 match the count of 3 given to the base constructor. They key the
     * LiveData registrations and the switch in onFieldChange.
     */
    private static final int FIELD_TVLAPVALUETEXT = 1;
    private static final int FIELD_TVLAPVALUEELAPSEDTEXT = 2;
    // Field dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root once and fills a 29-slot array, indices 0 to 28, from the id
     * table and from tagged views. The private constructor then picks the views out of it by
     * index.
     */
    public VrTestFragmentVirtualRunLondonBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 3 as the local field count. The included layouts at slots 6 and 10 are wrapped with
     * their own bind only when the view exists, and otherwise the field is null.
     */
    private VrTestFragmentVirtualRunLondonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[5]
            , (com.brimeria.marathon2014.databinding.VrProfileRunnerDetailsBinding) (bindings[6] != null ? com.brimeria.marathon2014.databinding.VrProfileRunnerDetailsBinding.bind((android.view.View) bindings[6]) : null)
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (com.github.mikephil.charting.charts.PieChart) bindings[12]
            , (android.widget.ProgressBar) bindings[26]
            , (com.brimeria.marathon2014.databinding.VrRaceFeatureBinding) (bindings[10] != null ? com.brimeria.marathon2014.databinding.VrRaceFeatureBinding.bind((android.view.View) bindings[10]) : null)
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
        // Clears the tags on the views that were found by tag, slots 0 to 5, so they no longer
        // carry binding markers. Views found by id need no such step.
        this.btnStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.brimeria.marathon2014.databinding.IncludeDividerBinding) (bindings[7] != null ? com.brimeria.marathon2014.databinding.IncludeDividerBinding.bind((android.view.View) bindings[7]) : null);
        this.mboundView12 = (com.brimeria.marathon2014.databinding.IncludeDividerBinding) (bindings[8] != null ? com.brimeria.marathon2014.databinding.IncludeDividerBinding.bind((android.view.View) bindings[8]) : null);
        this.mboundView13 = (com.brimeria.marathon2014.databinding.IncludeDividerBinding) (bindings[9] != null ? com.brimeria.marathon2014.databinding.IncludeDividerBinding.bind((android.view.View) bindings[9]) : null);
        this.tvActiveTime.setTag(null);
        this.tvLapValue.setTag(null);
        this.tvLapValueElapsed.setTag(null);
        // Links the root view to this binding so that the library can find the binding again from
        // the view.
        setRootTag(root);
        // Sets bit 0x10 and schedules the first pass, which attaches the text watchers and writes
        // every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags instead of ORing them. 0x10 alone already
                // selects every block in executeBindings, because each mask there (0x19, 0x1a,
                // 0x1c and 0x10) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. That includes the all-ones starting value, which the
            // constructor's call to invalidateAll replaces with 0x10.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 23 is the only variable id handled here. Any other id returns false, so the caller can
        // tell the variable was not applied.
        boolean variableSet = true;
        // 23: variable id of virtualRunViewModel
        if (23 == variableId) {
            setVirtualRunViewModel((com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVirtualRunViewModel(@Nullable com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London VirtualRunViewModel) {
        this.mVirtualRunViewModel = VirtualRunViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new model. Every value mask (0x19, 0x1a and 0x1c) contains it, so
            // all three LiveData are re-read from the new model and re-registered.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners on this binding's virtualRunViewModel property, and requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when a LiveData registered under one of the FIELD_ ids
        // changes. Returning true makes the base schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case FIELD_BTNSTARTTEXT :
                return onChangeVirtualRunViewModelBtnStartText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case FIELD_TVLAPVALUETEXT :
                return onChangeVirtualRunViewModelTvLapValueText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case FIELD_TVLAPVALUEELAPSEDTEXT :
                return onChangeVirtualRunViewModelTvLapValueElapsedText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVirtualRunViewModelBtnStartText(androidx.lifecycle.MutableLiveData<java.lang.String> VirtualRunViewModelBtnStartText, int fieldId) {
        // LiveData changes arrive as BR._all, so only that id sets bit 0x1. Any other id is
        // ignored and returns false, as in the two handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVirtualRunViewModelTvLapValueText(androidx.lifecycle.MutableLiveData<java.lang.String> VirtualRunViewModelTvLapValueText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
        // The dirty bits are 0x1 for btnStartText, 0x2 for tvLapValueText, 0x4 for
        // tvLapValueElapsedText, 0x8 for a replaced model and 0x10 for full invalidation. The
        // flags are copied and cleared under the lock, so a change that arrives mid-pass sets a
        // fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBtnStartTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTvLapValueText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBtnStartText = null;
        java.lang.String viewModelTvLapValueElapsedTextGetValue = null;
        java.lang.String viewModelTvLapValueTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTvLapValueElapsedText = null;
        com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London viewModel = mVirtualRunViewModel;

        // 0x1f is the union of all five bits. This outer check skips every read when nothing is
        // dirty, and each inner mask narrows further.
        if ((dirtyFlags & 0x1fL) != 0) {


            // For example, if only btnStartText changed, dirtyFlags is 0x1. 0x1 & 0x19 is nonzero,
            // so this block runs, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so the lap text views
            // are left untouched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnStartText
                        viewModelBtnStartText = viewModel.getBtnStartText();
                    }
                    // This runs even when the model is null. Registering null drops the old
                    // observer, so the LiveData of a replaced model stops marking this binding
                    // dirty.
                    updateLiveDataRegistration(FIELD_BTNSTARTTEXT, viewModelBtnStartText);


                    // With no model or no LiveData, the value stays null and null text is written
                    // to the button.
                    if (viewModelBtnStartText != null) {
                        // read viewModel.btnStartText.getValue()
                        viewModelBtnStartTextGetValue = viewModelBtnStartText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvLapValueText
                        viewModelTvLapValueText = viewModel.getTvLapValueText();
                    }
                    updateLiveDataRegistration(FIELD_TVLAPVALUETEXT, viewModelTvLapValueText);


                    if (viewModelTvLapValueText != null) {
                        // read viewModel.tvLapValueText.getValue()
                        viewModelTvLapValueTextGetValue = viewModelTvLapValueText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvLapValueElapsedText
                        viewModelTvLapValueElapsedText = viewModel.getTvLapValueElapsedText();
                    }
                    // Registering under slot 2 is what lets later changes to this LiveData reach
                    // onFieldChange as bit 0x4.
                    updateLiveDataRegistration(FIELD_TVLAPVALUEELAPSEDTEXT, viewModelTvLapValueElapsedText);


                    if (viewModelTvLapValueElapsedText != null) {
                        // read viewModel.tvLapValueElapsedText.getValue()
                        viewModelTvLapValueElapsedTextGetValue = viewModelTvLapValueElapsedText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStart, viewModelBtnStartTextGetValue);
        }
        // Watchers are attached only on full invalidation (0x10). A model swap (0x8) reuses them,
        // because each listener reads mVirtualRunViewModel when it fires.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnStart, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnStartandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvActiveTime, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvActiveTimeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLapValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLapValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLapValueElapsed, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLapValueElapsedandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // tvActiveTime and tvLapValue both display tvLapValueText, so both views are refreshed
            // whenever bit 0x2 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActiveTime, viewModelTvLapValueTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapValue, viewModelTvLapValueTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapValueElapsed, viewModelTvLapValueElapsedTextGetValue);
        }
    }
}
