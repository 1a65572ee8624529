/*
 * Binds the virtual-run fragment layout to a VirtualRunViewModel and keeps three LiveData strings
 * in sync with the start button and three text views, in both directions. The constructors map the
 * layout's views into a bindings array and hand them to the base class. setVirtualRunViewModel, or
 * any change to an observed LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-reads only the flagged LiveData, moves its
 * observers onto them and writes the text. Edits made in the views flow back through the four
 * InverseBindingListener fields into the same LiveData.
 */
package com.brimeria.marathon2014.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.VirtualRunViewModel;
import com.brimeria.marathon2014.virtualrun_London.vr.viewmodel.VirtualRunViewModelLondon;

/**
 * Bit layout of mDirtyFlags: 0x1 btnStartText, 0x2 tvLapValueText, 0x4 tvLapValueElapsedText, 0x8
 * a new view model, 0x20 a full invalidate.
 */
public class VrFragmentVirtualRunBindingImpl extends VrFragmentVirtualRunBinding  {

    /**
     * Null here, so included layouts get no mapping entries of their own; the constructor binds
     * them from their slots with each layout's static bind.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view id to its index in the bindings array filled by mapBindings; for
        // example R.id.btn_finish goes to slot 28, which the private constructor casts to Button.
        // Slots not listed here (0–5 and 7–9) are filled by mapBindings from the layout's other
        // views.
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
     * Root content container, filled from bindings[1]; it has no binding expressions, and its tag
     * is cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.brimeria.marathon2014.databinding.IncludeDividerBinding mboundView11;
    /**
     * Filled from bindings[8]; null when that slot is empty.
     */
    @Nullable
    private final com.brimeria.marathon2014.databinding.IncludeDividerBinding mboundView12;
    /**
     * Filled from bindings[9]; null when that slot is empty.
     */
    @Nullable
    private final com.brimeria.marathon2014.databinding.IncludeDividerBinding mboundView13;
    // Inverse Binding Event Handlers
    private InverseBindingListener btnStartandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher on btnStart: reads the button's current text and stores it
        // with setValue, but only when both the view model and its btnStartText are non-null;
        // otherwise the edit is dropped. setValue notifies the observer in slot 0, which sets 0x1
        // and rebinds. The rebind writes the same string back, and the adapter's setText returns
        // early when the text is unchanged, so the cycle ends there.
        @Override
        public void onChange() {
            // Inverse of virtualRunViewModel.btnStartText.get()
            //         is virtualRunViewModel.btnStartText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(btnStart);
            // localize variables for thread safety
            // virtualRunViewModel
            VirtualRunViewModel virtualRunViewModel = mVirtualRunViewModel;
            // virtualRunViewModel != null
            boolean virtualRunViewModelJavaLangObjectNull = false;
            // virtualRunViewModel.btnStartText.set((java.lang.String) callbackArg_0)
            boolean virtualRunViewModelBtnStartTextJavaLangObjectNull = false;
            // virtualRunViewModel.btnStartText
            androidx.lifecycle.MutableLiveData<java.lang.String> virtualRunViewModelBtnStartText = null;



            // Works on a local copy of mVirtualRunViewModel, so a concurrent
            // setVirtualRunViewModel cannot swap the model between this null check and its use.
            virtualRunViewModelJavaLangObjectNull = (virtualRunViewModel) != (null);
            if (virtualRunViewModelJavaLangObjectNull) {


                virtualRunViewModelBtnStartText = virtualRunViewModel.getBtnStartText();

                virtualRunViewModelBtnStartTextJavaLangObjectNull = (virtualRunViewModelBtnStartText) != (null);
                if (virtualRunViewModelBtnStartTextJavaLangObjectNull) {




                    virtualRunViewModelBtnStartText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes tvActiveTime's text into tvLapValueText, the same LiveData that tvLapValue's listener
     * writes. An edit in either view therefore flags 0x2, and the rebind sets both views to that
     * text.
     */
    private InverseBindingListener tvActiveTimeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of virtualRunViewModel.tvLapValueText.get()
            //         is virtualRunViewModel.tvLapValueText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvActiveTime);
            // localize variables for thread safety
            // virtualRunViewModel != null
            boolean virtualRunViewModelJavaLangObjectNull = false;
            // virtualRunViewModel.tvLapValueText
            androidx.lifecycle.MutableLiveData<java.lang.String> virtualRunViewModelTvLapValueText = null;
            // virtualRunViewModel.tvLapValueText.set((java.lang.String) callbackArg_0)
            boolean virtualRunViewModelTvLapValueTextJavaLangObjectNull = false;
            // virtualRunViewModel
            VirtualRunViewModel virtualRunViewModel = mVirtualRunViewModel;



            virtualRunViewModelJavaLangObjectNull = (virtualRunViewModel) != (null);
            if (virtualRunViewModelJavaLangObjectNull) {


                // Re-fetches the LiveData from the model on each change instead of caching it, so
                // a replaced LiveData is picked up.
                virtualRunViewModelTvLapValueText = virtualRunViewModel.getTvLapValueText();

                virtualRunViewModelTvLapValueTextJavaLangObjectNull = (virtualRunViewModelTvLapValueText) != (null);
                if (virtualRunViewModelTvLapValueTextJavaLangObjectNull) {




                    virtualRunViewModelTvLapValueText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes tvLapValue's text into tvLapValueText; with a null model or a null LiveData, nothing
     * is stored.
     */
    private InverseBindingListener tvLapValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of virtualRunViewModel.tvLapValueText.get()
            //         is virtualRunViewModel.tvLapValueText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvLapValue);
            // localize variables for thread safety
            // virtualRunViewModel != null
            boolean virtualRunViewModelJavaLangObjectNull = false;
            // virtualRunViewModel.tvLapValueText
            androidx.lifecycle.MutableLiveData<java.lang.String> virtualRunViewModelTvLapValueText = null;
            // virtualRunViewModel.tvLapValueText.set((java.lang.String) callbackArg_0)
            boolean virtualRunViewModelTvLapValueTextJavaLangObjectNull = false;
            // virtualRunViewModel
            VirtualRunViewModel virtualRunViewModel = mVirtualRunViewModel;



            virtualRunViewModelJavaLangObjectNull = (virtualRunViewModel) != (null);
            if (virtualRunViewModelJavaLangObjectNull) {


                virtualRunViewModelTvLapValueText = virtualRunViewModel.getTvLapValueText();

                virtualRunViewModelTvLapValueTextJavaLangObjectNull = (virtualRunViewModelTvLapValueText) != (null);
                if (virtualRunViewModelTvLapValueTextJavaLangObjectNull) {




                    virtualRunViewModelTvLapValueText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes tvLapValueElapsed's text into tvLapValueElapsedText, observed in slot 2 and marked
     * with 0x4.
     */
    private InverseBindingListener tvLapValueElapsedandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of virtualRunViewModel.tvLapValueElapsedText.get()
            //         is virtualRunViewModel.tvLapValueElapsedText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvLapValueElapsed);
            // localize variables for thread safety
            // virtualRunViewModel != null
            boolean virtualRunViewModelJavaLangObjectNull = false;
            // virtualRunViewModel
            VirtualRunViewModel virtualRunViewModel = mVirtualRunViewModel;
            // virtualRunViewModel.tvLapValueElapsedText.set((java.lang.String) callbackArg_0)
            boolean virtualRunViewModelTvLapValueElapsedTextJavaLangObjectNull = false;
            // virtualRunViewModel.tvLapValueElapsedText
            androidx.lifecycle.MutableLiveData<java.lang.String> virtualRunViewModelTvLapValueElapsedText = null;



            virtualRunViewModelJavaLangObjectNull = (virtualRunViewModel) != (null);
            if (virtualRunViewModelJavaLangObjectNull) {


                virtualRunViewModelTvLapValueElapsedText = virtualRunViewModel.getTvLapValueElapsedText();

                virtualRunViewModelTvLapValueElapsedTextJavaLangObjectNull = (virtualRunViewModelTvLapValueElapsedText) != (null);
                if (virtualRunViewModelTvLapValueElapsedTextJavaLangObjectNull) {




                    virtualRunViewModelTvLapValueElapsedText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Use a long for _dirtyFlags (which can have 6 states)
    // so in most cases we should be compare that with 0L instead
    // of using individual bit
    // since vars & values are packed that way.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills an array of 29 slots; 29 has to exceed
     * the highest slot used, which is 28 for btn_finish.
     */
    public VrFragmentVirtualRunBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {

        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 29,
                        sIncludes, sViewsWithIds));
    }

    /**
     * The 3 passed to super is the number of observed local fields, slots 0 to 2, which
     * updateLiveDataRegistration and onFieldChange use. Included layouts are bound only if their
     * slot is non-null, which leaves the matching field null otherwise.
     */
    private VrFragmentVirtualRunBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[28]
                , (android.widget.Button) bindings[5]
                , bindings[6] != null ? com.brimeria.marathon2014.databinding.VrProfileRunnerDetailsBinding.bind((android.view.View) bindings[6]) : null
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[17]
                , (com.github.mikephil.charting.charts.PieChart) bindings[12]
                , (android.widget.ProgressBar) bindings[26]
                , bindings[10] != null ? com.brimeria.marathon2014.databinding.VrRaceFeatureBinding.bind((android.view.View) bindings[10]) : null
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
        // Clears the tags on the views that carry bindings once they have been captured.
        this.btnStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = bindings[7] != null ? com.brimeria.marathon2014.databinding.IncludeDividerBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView12 = bindings[8] != null ? com.brimeria.marathon2014.databinding.IncludeDividerBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView13 = bindings[9] != null ? com.brimeria.marathon2014.databinding.IncludeDividerBinding.bind((android.view.View) bindings[9]) : null;
        this.tvActiveTime.setTag(null);
        this.tvLapValue.setTag(null);
        this.tvLapValueElapsed.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the full-invalidate bit, so the first executeBindings both reads all three LiveData
        // and attaches the text watchers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x20 alone is part of every mask that executeBindings tests
     * (0x29, 0x2a, 0x2c, 0x2f). For example, 0x20 & 0x2a = 0x20, which is non-zero, so every view
     * is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, meaning a rebind has been requested but not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 23 goes to setVirtualRunViewModel and 24 to setVirtualRunViewModelLondon; any
     * other id changes nothing and returns false. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setVirtualRunViewModel((VirtualRunViewModel) variable);
        }
        else if (24 == variableId) {
            setVirtualRunViewModelLondon((VirtualRunViewModelLondon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in all three read masks, so a new model re-reads all three LiveData and moves the
     * observers onto them. With a null model, each slot is registered with null, which drops
     * observation, and the views receive null text.
     */
    public void setVirtualRunViewModel(@Nullable VirtualRunViewModel VirtualRunViewModel) {
        this.mVirtualRunViewModel = VirtualRunViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Only stores the field. It sets no dirty bit, sends no notification and requests no rebind,
     * so this call alone changes nothing on screen.
     */
    public void setVirtualRunViewModelLondon(@Nullable VirtualRunViewModelLondon VirtualRunViewModelLondon) {
        this.mVirtualRunViewModelLondon = VirtualRunViewModelLondon;
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for btnStartText, 1 for
     * tvLapValueText and 2 for tvLapValueElapsedText. Returning true tells the base class that a
     * rebind is needed, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only fieldId 0 is handled; it ORs in 0x1, so the next pass rewrites btnStart and nothing
     * else.
     */
    private boolean onChangeVirtualRunViewModelBtnStartText(androidx.lifecycle.MutableLiveData<java.lang.String> VirtualRunViewModelBtnStartText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 ORs in 0x2, which refreshes both tvActiveTime and tvLapValue.
     */
    private boolean onChangeVirtualRunViewModelTvLapValueText(androidx.lifecycle.MutableLiveData<java.lang.String> VirtualRunViewModelTvLapValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 ORs in 0x4, which refreshes only tvLapValueElapsed.
     */
    private boolean onChangeVirtualRunViewModelTvLapValueElapsedText(androidx.lifecycle.MutableLiveData<java.lang.String> VirtualRunViewModelTvLapValueElapsedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags and clears them under the lock, so a change that arrives during this pass
     * sets new bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String virtualRunViewModelBtnStartTextGet = null;
        java.lang.String virtualRunViewModelTvLapValueElapsedTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> virtualRunViewModelTvLapValueText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> virtualRunViewModelBtnStartText1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> virtualRunViewModelTvLapValueElapsedText = null;
        java.lang.String virtualRunViewModelTvLapValueTextGet = null;
        com.brimeria.marathon2014.virtualrun.vr.viewmodel.VirtualRunViewModel virtualRunViewModel = mVirtualRunViewModel;

        // 0x2f is the union of bits 0x1, 0x2, 0x4, 0x8 and 0x20; if none of them is set, no
        // LiveData needs to be read.
        if ((dirtyFlags & 0x2fL) != 0) {


                // 0x29 is btnStartText (0x1), the model (0x8) or a full invalidate (0x20).
                if ((dirtyFlags & 0x29L) != 0) {
                    if (virtualRunViewModel != null) {
                        // read virtualRunViewModel.btnStartText
                        virtualRunViewModelBtnStartText1 = virtualRunViewModel.getBtnStartText();
                    }
                    // Moves the slot 0 observer onto the current LiveData, or removes it when the
                    // model gives null. The value read below is then null, and the button shows no
                    // text.
                    updateLiveDataRegistration(0, virtualRunViewModelBtnStartText1);


                    if (virtualRunViewModelBtnStartText1 != null) {
                        // read virtualRunViewModel.btnStartText.get()
                        virtualRunViewModelBtnStartTextGet = virtualRunViewModelBtnStartText1.getValue();
                    }
                }
                // 0x2a is tvLapValueText (0x2), the model or a full invalidate; the same
                // read-and-register steps as above, for slot 1.
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (virtualRunViewModel != null) {
                        // read virtualRunViewModel.tvLapValueText
                        virtualRunViewModelTvLapValueText = virtualRunViewModel.getTvLapValueText();
                    }
                    updateLiveDataRegistration(1, virtualRunViewModelTvLapValueText);


                    if (virtualRunViewModelTvLapValueText != null) {
                        // read virtualRunViewModel.tvLapValueText.get()
                        virtualRunViewModelTvLapValueTextGet = virtualRunViewModelTvLapValueText.getValue();
                    }
                }
                // 0x2c is tvLapValueElapsedText (0x4), the model or a full invalidate; the same
                // steps, for slot 2.
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (virtualRunViewModel != null) {
                        // read virtualRunViewModel.tvLapValueElapsedText
                        virtualRunViewModelTvLapValueElapsedText = virtualRunViewModel.getTvLapValueElapsedText();
                    }
                    updateLiveDataRegistration(2, virtualRunViewModelTvLapValueElapsedText);


                    if (virtualRunViewModelTvLapValueElapsedText != null) {
                        // read virtualRunViewModel.tvLapValueElapsedText.get()
                        virtualRunViewModelTvLapValueElapsedTextGet = virtualRunViewModelTvLapValueElapsedText.getValue();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {
            // Runs under the same mask as the read above, so the value written here is always the
            // one just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStart, virtualRunViewModelBtnStartTextGet);
        }
        // Only runs on a full invalidate, which the constructor makes, so the watchers are
        // attached once. Each watcher passes null for the before, on and after callbacks, so only
        // the inverse listener reacts to text edits.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnStart, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnStartandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvActiveTime, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvActiveTimeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLapValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLapValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLapValueElapsed, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLapValueElapsedandroidTextAttrChanged);
        }
        // Both views show the same tvLapValueText value.
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActiveTime, virtualRunViewModelTvLapValueTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapValue, virtualRunViewModelTvLapValueTextGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapValueElapsed, virtualRunViewModelTvLapValueElapsedTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): virtualRunViewModel.btnStartText
        flag 1 (0x2L): virtualRunViewModel.tvLapValueText
        flag 2 (0x4L): virtualRunViewModel.tvLapValueElapsedText
        flag 3 (0x8L): virtualRunViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
